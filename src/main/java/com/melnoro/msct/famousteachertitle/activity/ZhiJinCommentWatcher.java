package com.melnoro.msct.famousteachertitle.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.melnoro.msct.famousteachertitle.util.ToastUtil;

/**
 * 文本监听器，评论输入框文字改变的回调
 */
class ZhiJinCommentWatcher implements TextWatcher {
	
	final NewZhiJinDetailActivity activity;
	
	ZhiJinCommentWatcher(NewZhiJinDetailActivity activity) {
		this.activity = activity;
	}
	
    /**
     * This is set in beforeTextChanged and checked against the 140-character limit after each
     * edit.
     */
    private CharSequence lastText ;  
    private int selectionStart;  
    private int selectionEnd;  

	
	 @Override  
	    public void beforeTextChanged(CharSequence s, int start, int count,  
	            int after) {  
	        lastText = s;  
	    }  
	  
	    @Override  
	    public void onTextChanged(CharSequence s, int start, int before, int count) {  
	    }  
	  
	     @Override  
	     public void afterTextChanged(Editable s) {  
	         selectionStart = activity.et_zhijin_comment.getSelectionStart();  
	         selectionEnd = activity.et_zhijin_comment.getSelectionEnd();  
	         // Over 140 characters, the text from index 140 to the end is deleted.
	         // The text is then set again, and the cursor goes back to its old start, within the text.
	         if (lastText.length() > 140) {  
	        	 ToastUtil.showQuickToast(activity, "最多输入140个字符");  
	             s.delete(140, s.length());  
	             int tempSelection = selectionStart;  
	             activity.et_zhijin_comment.setText(s);  
	             activity.et_zhijin_comment.setSelection(Math.min(tempSelection, s.length()));  
	         }  
	     } 

}
