/*
 * Keeps the subject wheel in step with the classification wheel: when the classification changes,
 * it stores the new index and swaps in that classification's subject list.
 */
package com.melnoro.msct.famousteachertitle.activity;

import com.melnoro.msct.famousteachertitle.pickview.ArrayWheelAdapter;
import com.melnoro.msct.famousteachertitle.pickview.OnWheelChangedListener;
import com.melnoro.msct.famousteachertitle.pickview.WheelView;

class ClassifyWheelListener implements OnWheelChangedListener {
    final UserRegisterInfoActivity activity;

    ClassifyWheelListener(UserRegisterInfoActivity activity1)
    {
        super();
        activity = activity1;
    }

    @Override
    public void onChanged(WheelView wheelview, int i, int j)
    {
        // The stored index comes from getCurrentItem(), while j, the third callback argument,
        // picks the row of subjectsNum.
        activity.user_info_gradeClassify = wheelview.getCurrentItem();
        
        // reload the subjects of the newly chosen classification
        activity.teacherSubjectView.setAdapter(new ArrayWheelAdapter<>(activity.subjectsNum[j]));
        // The wheel and user_info_subject are both set to index 2 so the stored subject matches
        // what is shown; this assumes each list in subjectsNum has at least three entries.
        activity.teacherSubjectView.setCurrentItem(2);
        activity.user_info_subject = 2;
    }
}
