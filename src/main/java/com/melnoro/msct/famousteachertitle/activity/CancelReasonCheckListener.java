/*
 * Records which of five cancel-reason radio buttons is checked into the owning activity, storing
 * the button's visible text as the reason title and a fixed numeric id from 1 to 5.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.widget.RadioGroup;

class CancelReasonCheckListener implements android.widget.RadioGroup.OnCheckedChangeListener {
    final CancelAttentionReasonActivity activity;

    CancelReasonCheckListener(CancelAttentionReasonActivity cancelattentionreasonactivity)
    {
        super();
        activity = cancelattentionreasonactivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radiogroup, int i)
    {
        // Reset first so that an id matching none of the five buttons, such as the -1 RadioGroup
        // passes when the check is cleared, leaves cancelReasonId at 0; the title keeps its
        // previous value in that case.
        activity.cancelReasonId = 0;
        if (i == activity.rb_suggest_one.getId())
        {
            // The title is the button's text, so changing a label in the layout changes what is
            // stored, while the id stays tied to the button's place in this chain.
            activity.cancelReasonTitle = activity.rb_suggest_one.getText().toString();
            activity.cancelReasonId = 1;
        } else
        if (i == activity.rb_suggest_two.getId())
        {
            activity.cancelReasonTitle = activity.rb_suggest_two.getText().toString();
            activity.cancelReasonId = 2;
        } else
        if (i == activity.rb_suggest_three.getId())
        {
            activity.cancelReasonTitle = activity.rb_suggest_three.getText().toString();
            activity.cancelReasonId = 3;
        } else
        if (i == activity.rb_suggest_four.getId())
        {
            activity.cancelReasonTitle = activity.rb_suggest_four.getText().toString();
            activity.cancelReasonId = 4;
        }
        else if(i == activity.rb_suggest_five.getId()){
          activity.cancelReasonTitle = activity.rb_suggest_five.getText().toString();
          activity.cancelReasonId = 5;
        }
    }
}
