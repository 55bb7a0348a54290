/*
 * Closes the grade screen when it gets message 1, which GradeItemClickListener posts 200 ms after
 * setting the result; other messages are ignored.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.os.Handler;
import android.os.Message;

class GradeActivityHandler extends Handler {
    final GradeActivity activity;

    GradeActivityHandler(GradeActivity gradeActivity) {
        this.activity = gradeActivity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1) {
            this.activity.finish();
        }
    }
}
