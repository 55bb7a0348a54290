/*
 * Returns the tapped video topic to the screen that started VedioTextBookActivity: its name and id
 * go into the result intent, and the activity finishes.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class VedioSpecialItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
    final VedioSpecialListCallback callback;

    VedioSpecialItemClickListener(VedioSpecialListCallback vedioSpecialListCallback)
    {
        super();
        callback = vedioSpecialListCallback;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // The list is read through the callback that installed this listener, so index i matches
        // vedioSpecials, including the entry at 0 that VedioSpecialListCallback adds.
        String s = callback.activity.vedioSpecials.get(i).getName();
        int j = callback.activity.vedioSpecials.get(i).getId();
        Intent intent = new Intent();
        intent.putExtra("vedioSpecialName", s);
        intent.putExtra("vedioSpecialId", j);
    
        intent.putExtra("source", 0);
        // Id 0 is the entry VedioSpecialListCallback puts at the top, and it returns result code
        // 1003; every other topic returns 1002.
        if(j == 0){
            callback.activity.setResult(1003, intent);
        } else {
            callback.activity.setResult(1002, intent);
        }
        callback.activity.finish();
    }
}
