/*
 * Turns a message from the detail-settings screen into a launch of the grade picker. For what 1 it
 * uses request code 100 and re-enables the grade row. For what 2 it also passes the education
 * level, uses code 103 and re-enables the subject row. Other codes are ignored.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class GradeHandler extends Handler {
    final SetDetailActivity activity;

    GradeHandler(SetDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // A new Intent replaces the activity's shared one, so extras from an earlier
                // launch are not carried into this one.
                activity.intent = new Intent(activity, GradeActivity.class);
                activity.intent.putExtra("type", activity.type);
                activity.intent.putExtra("setListIndex", activity.setListIndex);
                activity.startActivityForResult(activity.intent, 100);
                activity.rl_setgrade.setClickable(true);
                break;
            case 2:
                activity.intent = new Intent(activity, GradeActivity.class);
                activity.intent.putExtra("type", activity.type);
                activity.intent.putExtra("education", activity.education);
                activity.intent.putExtra("setListIndex", activity.setListIndex);
                activity.startActivityForResult(activity.intent, 103);
                activity.rl_teach_subject.setClickable(true);
                break;
            default:
                break;
        }

    }

}
