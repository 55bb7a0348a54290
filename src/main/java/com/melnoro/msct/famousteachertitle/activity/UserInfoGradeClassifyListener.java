/*
 * Stores the grade-classification wheel's current index in user_info_gradeClassify whenever the
 * wheel changes, without touching the subject wheel.
 */
package com.melnoro.msct.famousteachertitle.activity;

import com.melnoro.msct.famousteachertitle.pickview.OnWheelChangedListener;
import com.melnoro.msct.famousteachertitle.pickview.WheelView;

class UserInfoGradeClassifyListener implements OnWheelChangedListener {
    final UserRegisterInfoActivity activity;

    UserInfoGradeClassifyListener(UserRegisterInfoActivity activity1)
    {
        super();
        activity = activity1;
    }

    @Override
    public void onChanged(WheelView wheelview, int i, int j)
    {
        // ClassifyWheelListener writes the same field, but unlike it this listener does not
        // replace the subject list, so the subject wheel keeps its adapter and selection.
        activity.user_info_gradeClassify = wheelview.getCurrentItem();
        if (!activity.timeScrolled)
        {
            activity.timeChanged = true;
            activity.timeChanged = false;
        }
    }
}
