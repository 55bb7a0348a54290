/*
 * Forwards a click on the player's back view to the detail activity's pressBackKey, through the
 * owning DetailPlayerListener.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final DetailPlayerListener listener;

    BackClickListener(DetailPlayerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.activity.pressBackKey();
    }
}
