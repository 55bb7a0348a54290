/*
 * Handler for ZhiJinCommentView. Message 1, which ZhiJinCommentLoadListener posts with a
 * one-second delay when it finds the device offline, ends the list's pull animations; any other
 * message is ignored.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.os.Handler;
import android.os.Message;

class ZhiJinCommentHandler extends Handler {
    final ZhiJinCommentView zhiJinView;

    ZhiJinCommentHandler(ZhiJinCommentView zhiJinCommentView) {
        zhiJinView = zhiJinCommentView;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1://上拉加载的handler消息
                zhiJinView.stopRefresh();
                break;
        }
    }
}
