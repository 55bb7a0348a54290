/*
 * Maps the tapped row of a fixed subject list to a subject code and display name and passes both
 * to finishByData. Rows 0 to 9 each lead to exactly one subject, and any other row does nothing.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.view.View;
import android.widget.AdapterView;

class MainSubjectItemClickListener implements AdapterView.OnItemClickListener {
    final MainSubjectActivity activity;

    MainSubjectItemClickListener(MainSubjectActivity mainSubjectActivity) {
        this.activity = mainSubjectActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        switch (i) {
            case 0:
                this.activity.finishByData("YW", "语文");
                return;
            case 1:
                this.activity.finishByData("SX", "数学");
                return;
            case 2:
                this.activity.finishByData("YY", "英语");
                return;
            case 3:
                // Row 3 depends on the user's education settings read from the static
                // MainSubjectActivity.params. With currentEdu 0, it picks SP when education is 1
                // and ZZ otherwise; currentEdu 1 always picks SP; any other currentEdu picks ZZ.
                // For example, currentEdu 0 with education 2 gives ZZ.
                if (MainSubjectActivity.params.getUserInfo().getCurrentEdu() == 0) {
                    if (MainSubjectActivity.params.getUserInfo().getEducation() == 1) {
                        this.activity.finishByData("SP", "思想品德");
                        return;
                    } else {
                        this.activity.finishByData("ZZ", "政治");
                        return;
                    }
                } else if (MainSubjectActivity.params.getUserInfo().getCurrentEdu() == 1) {
                    this.activity.finishByData("SP", "思想品德");
                    return;
                } else {
                    this.activity.finishByData("ZZ", "政治");
                    return;
                }
            case 4:
                this.activity.finishByData("HX", "化学");
                return;
            case 5:
                this.activity.finishByData("WL", "物理");
                return;
            case 6:
                this.activity.finishByData("LS", "历史");
                return;
            case 7:
                this.activity.finishByData("SW", "生物");
                return;
            case 8:
                this.activity.finishByData("DL", "地理");
                return;
            case 9:
                this.activity.finishByData("KX", "科学");
                return;
            // Positions past 9 return without calling finishByData.
            default:
                return;
        }
    }
}
