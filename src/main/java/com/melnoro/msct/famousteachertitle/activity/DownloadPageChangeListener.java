/*
 * Keeps MyDownloadActivity in step with its two-page ViewPager, with the downloading list on page
 * 0 and the downloaded list on page 1. On each page change it shows the delete button only if the
 * new page's adapter has items, leaves edit mode and clears that page's selection. It then records
 * the index in the static currIndex and slides the cursor under the tabs with a 300 ms translate
 * animation.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.melnoro.msct.famousteachertitle.R;

public class DownloadPageChangeListener implements ViewPager.OnPageChangeListener {
	final MyDownloadActivity activity;
	int secondTabOffset;//Tab左移的偏移量
		/**
		 * @param activity
		 */
		public DownloadPageChangeListener(MyDownloadActivity activity) {
			this.activity=activity;
			// With offset 10 and bmpW 60 this is 10*2+60 = 80, the cursor's x position under the
			// second tab.
			secondTabOffset = activity.offset * 2 + activity.bmpW;//Tab左移的偏移量
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {}

		@Override
		public void onPageSelected(int arg0) {
			Animation anim = null;//定义动画变量
			switch (arg0) {
			case 0:
				// 第一个页卡
				if(MyDownloadActivity.isDownloadingAdapter.rests != null && MyDownloadActivity.isDownloadingAdapter.rests.size()>0){
					//如果有数据,编辑,删除按钮显示,否则隐藏
					activity.iv_btn_list.setVisibility(View.VISIBLE);
				}else{
					activity.iv_btn_list.setVisibility(View.GONE);
				}
				if(activity.isDownloadShowCheckBox){//如果改过,重置成原来状态
					activity.isDownloadShowCheckBox = false;//选中框隐藏
					MyDownloadActivity.isDownloadingAdapter.setEditMode(false);
				}
				MyDownloadActivity.isDownloadingAdapter.checkedRests.clear();//清空第一个页面存放待删除项的集合
				anim = new TranslateAnimation(secondTabOffset, 0, 0, 0);//创建初始动画管理对象
				break;
			case 1:
				// 第二个页卡
				if(MyDownloadActivity.downloadedAdapter.items != null && MyDownloadActivity.downloadedAdapter.items.size()>0){
					activity.iv_btn_list.setVisibility(View.VISIBLE);
				}else{
					activity.iv_btn_list.setVisibility(View.GONE);
				}
				if(activity.downloadedShowCheckBox){//如果改过,重置成原来状态
					activity.downloadedShowCheckBox = false;
					MyDownloadActivity.downloadedAdapter.setEditMode(false);
				}
				MyDownloadActivity.downloadedAdapter.selected.clear();//清空第二个页面存放待删除项的集合
				anim = new TranslateAnimation(activity.offset, secondTabOffset, 0, 0);//创建向右移动的动画管理对象
				break;
			}
			MyDownloadActivity.currIndex = arg0;
			// Only pages 0 and 1 assign anim, so the pager must have just those two pages.
			// Fill-after keeps the cursor at its end position instead of snapping back.
			anim.setFillAfter(true);
			anim.setDuration(300);
			activity.cursor.startAnimation(anim);
			//恢复删除的小按钮为初始删除状态
			activity.iv_btn_list.setImageResource(R.drawable.delete_download);
		}

	}
