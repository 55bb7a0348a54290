/*
 * Reacts to tab switches in MyCollectionActivityReplace. When the tab tagged "video" or "zhijin"
 * is chosen, it starts the activity's iv_loading animation and requests garbage collection. Any
 * other tag does nothing.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.widget.TabHost;

import com.melnoro.msct.famousteachertitle.util.AnimationHelper;

class CollectionTabChangeListener implements TabHost.OnTabChangeListener {
    final MyCollectionActivityReplace activity;
	CollectionTabChangeListener(MyCollectionActivityReplace activity) {
		this.activity=activity;
		}
	@Override
	public void onTabChanged(String tabId) {
			
			if(tabId.equals("video")){
				//设置图标为旋转状态
				AnimationHelper.startLoadingAnimation(activity.iv_loading);
				System.gc();
				
			}
			if(tabId.equals("zhijin")){
				//设置图标为旋转状态
				AnimationHelper.startLoadingAnimation(activity.iv_loading);
				System.gc();
			}
			
		}
}
