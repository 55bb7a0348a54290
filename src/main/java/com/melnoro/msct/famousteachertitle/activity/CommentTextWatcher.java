package com.melnoro.msct.famousteachertitle.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.melnoro.msct.famousteachertitle.util.ToastUtil;

class CommentTextWatcher implements TextWatcher {

    final NewVedioDetailCollectActivity activity;

    CommentTextWatcher(NewVedioDetailCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        selectionStart = activity.et_vedio_comments.getSelectionStart();
        selectionEnd = activity.et_vedio_comments.getSelectionEnd();
        // The check is on lastText, the content before this edit as captured in beforeTextChanged,
        // not on s.
        if (lastText.length() > 140) {
            ToastUtil.showQuickToast(activity, "最多输入140个字符");
            try {
                // Cuts from index 140 to the end of the text, wherever the cursor lies. With 145
                // characters, 5 are removed and 140 remain. Any exception is only printed.
                s.delete(140, s.length());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // the cursor may lie past the end of the shortened text
            int tempSelection = Math.min(selectionStart, s.length());
            activity.et_vedio_comments.setText(s);
            activity.et_vedio_comments.setSelection(tempSelection);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        lastText = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

    }

    private CharSequence lastText;
    private int selectionStart;
    private int selectionEnd;
}
