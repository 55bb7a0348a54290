/*
 * Returns the tapped grade string to the caller as the "grade" extra, then closes the screen a
 * moment later through the activity's handler.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class GradeItemClickListener implements AdapterView.OnItemClickListener {
    final GradeActivity activity;

    GradeItemClickListener(GradeActivity gradeActivity) {
        this.activity = gradeActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long j) {
        Intent intent = new Intent();
        intent.putExtra("grade", (String) this.activity.itemList.get(position));
        // The result code is 100 unless type is 2 through 6. For those types it is 102 when
        // currentEduSubject is 1 and 103 otherwise; for example, type 4 with currentEduSubject 0
        // gives 103.
        if (this.activity.type != 2 && this.activity.type != 3 && this.activity.type != 4 && this.activity.type != 5 && this.activity.type != 6) {
            this.activity.setResult(100, intent);
        } else if (this.activity.currentEduSubject == 1) {
            this.activity.setResult(102, intent);
        } else {
            this.activity.setResult(103, intent);
        }
        // Finishing waits 200 ms, until GradeActivityHandler receives message 1 and calls
        // finish().
        this.activity.handler.sendEmptyMessageDelayed(1, 200);
    }
}
