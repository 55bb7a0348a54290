/*
 * Closes the vertical pager by showing the send panel and hiding the pager. It then sets iscanBack
 * on the activity, which it reaches through the adapter.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.view.View;

class ReturnToSendClickListener implements View.OnClickListener {
    final GuidePagerAdapter adapter;

    ReturnToSendClickListener(GuidePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.rl_send.setVisibility(View.VISIBLE);
        adapter.activity.verticalViewPager.setVisibility(View.GONE);
        adapter.activity.iscanBack = true;
    }
}
