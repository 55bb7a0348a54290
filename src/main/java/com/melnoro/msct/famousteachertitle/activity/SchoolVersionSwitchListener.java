/*
 * Any change of the switch disables it and starts changeSchoolVersion. EducationSwitchCallBack
 * re-enables the same switch when its request ends.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.widget.CompoundButton;

class SchoolVersionSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SetActivity activity;

    SchoolVersionSwitchListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.switch_main_1.setEnabled(false);
        activity.changeSchoolVersion();
    }

}
