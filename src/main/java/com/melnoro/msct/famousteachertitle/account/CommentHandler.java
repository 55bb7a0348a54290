/*
 * Main-thread Handler that stops the owner's refresh and load-more indicators on message 1, which
 * CommentListLoadListener posts with a one-second delay; other message codes are ignored.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.os.Handler;
import android.os.Message;

/***
 * 加载结束处理器handler
 */
class CommentHandler extends Handler {
    
    final ZhiJinCommentController owner;

    CommentHandler(ZhiJinCommentController commentController) {
        this.owner = commentController;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                owner.stopLoading();
                break;
        }

    }

}
