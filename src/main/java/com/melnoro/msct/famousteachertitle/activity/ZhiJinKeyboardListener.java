/*
 * Restores the comment field's hint in NewZhiJinDetailActivity on a keyboard change. The hint is
 * set only when the new top exceeds the old top, the field has one line, and its trimmed text is
 * empty.
 */
package com.melnoro.msct.famousteachertitle.activity;

import com.melnoro.msct.famousteachertitle.view.CustomRelativeLayout.KeyboardChangeListener;

/**
 * 键盘弹起和隐藏的监听
 *
 */
class ZhiJinKeyboardListener implements KeyboardChangeListener {
	
	final NewZhiJinDetailActivity activity;
	ZhiJinKeyboardListener(NewZhiJinDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onKeyboardChange(int l, int t, int oldl, int oldt) {
		 if(t > oldt && activity.et_zhijin_comment.getLineCount()==1 && "".equals(activity.et_zhijin_comment.getText().toString().trim())){
			 //键盘隐藏
			 activity.et_zhijin_comment.setHint("说些什么吧...");
		 }
	}

}
