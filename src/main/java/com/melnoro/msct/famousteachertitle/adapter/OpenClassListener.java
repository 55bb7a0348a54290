/*
 * Opens InformationClassActivity for the adapter's specials when a network is available, passing
 * the list and the selected position; the result returns to the hosting activity under request
 * code 1001.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.content.Intent;
import android.view.View;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.activity.InformationClassActivity;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import java.io.Serializable;

class OpenClassListener implements View.OnClickListener {
    final RestsAdapter adapter;

    OpenClassListener(RestsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // 检查当前网络是否可用
        if (!NetworkUtils.isNetworkAvailable(adapter.activity)) {
            ToastUtil.showQuickToast(adapter.activity, R.string.net_failure);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(adapter.activity, InformationClassActivity.class);
        // The cast needs the list's runtime class to be Serializable, or it throws
        // ClassCastException here.
        intent.putExtra("restsSpecials", (Serializable) adapter.specials);
        intent.putExtra("resultPosition", adapter.resultPosition);
        adapter.activity.startActivityForResult(intent, 1001);
    }
}
