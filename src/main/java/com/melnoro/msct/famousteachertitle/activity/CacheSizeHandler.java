/*
 * Receives the measured cache size on the main thread and shows it as formatted text in the
 * settings screen's cache label.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.melnoro.msct.famousteachertitle.util.FileUtils;

import org.apache.commons.lang3.StringUtils;

class CacheSizeHandler extends Handler {
    final SetActivity activity;

    CacheSizeHandler(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle bundle = msg.getData();
        // This runs before the switch, so the activity's datasize changes for every message. It
        // defaults to 0 when the bundle has no datasize key.
        activity.datasize = bundle.getLong("datasize", 0);
        switch (msg.what) {
            case 0:
                activity.cacheSize = FileUtils.formatSize(activity.datasize);
                // An empty formatted string falls back to the fixed zero label.
                if (!StringUtils.isEmpty(activity.cacheSize)) {
                    activity.tv_cache.setText(activity.cacheSize);
                } else {
                    activity.tv_cache.setText("0.00M");
                }
                break;

            default:
                break;
        }
    }
}
