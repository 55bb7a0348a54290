/*
 * Shows downloads in a two-page ViewPager: page 0 lists items still downloading and page 1 lists
 * finished ones. Each page is backed by an adapter that also gets the empty-state image, the
 * shared delete button and its tab label. The two adapters and the current page index are public
 * static fields, which onDestroy resets. Per page, the title-bar delete button either enters edit
 * mode, deletes the checked items through a confirmation dialog, or leaves edit mode when nothing
 * is checked.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.adapter.DownloadedAdapter;
import com.melnoro.msct.famousteachertitle.adapter.DownloadingAdapter;
import com.melnoro.msct.famousteachertitle.adapter.ViewPagerAdapter;
import com.melnoro.msct.famousteachertitle.bean.Rests;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.annotation.view.ViewInject;

public class MyDownloadActivity extends BaseActivity {

	@ViewInject(id=R.id.iv_btn_list)
	ImageView iv_btn_list;
	
	@ViewInject(id=R.id.tv_title)
	TextView tv_title;

	@ViewInject(id = R.id.cursor)
	ImageView cursor;

	@ViewInject(click = "tv_isdownload", id = R.id.tv_isdownload)
	TextView tv_isdownload;

	@ViewInject(click = "tv_downloaded", id = R.id.tv_downloaded)
	TextView tv_downloaded;
	
	@ViewInject(id = R.id.viewPager)
	ViewPager viewPager;
	
	@ViewInject(click = "ll_btn_back",id=R.id.ll_btn_back)
	LinearLayout ll_btn_back;
	
	@ViewInject(click = "rl_btn_list",id=R.id.rl_btn_list)
	RelativeLayout rl_btn_list;

	int offset = 0;// 动画图片偏移量
	int bmpW;

	private int mid;
	
	private ListView lv_downloaded;
	private ListView lv_isdownloading;

	FinalDb db;

	private List<View> listViews;

	/**
	 * Static, so it outlives this instance. rl_btn_list reads it to decide which list the delete
	 * button acts on, and onDestroy puts it back to 0.
	 */
	public static int currIndex = 0;// 当前页卡编号
	
	/**
	 * Edit-mode flags for the downloading and downloaded pages, flipped only by rl_btn_list.
	 */
	boolean isDownloadShowCheckBox = false;
	boolean downloadedShowCheckBox = false;
	
	public static DownloadedAdapter downloadedAdapter;
	
	public static DownloadingAdapter isDownloadingAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mydownload); 
		// Read before initView because both adapters are built with the user's mid.
		mid = ((GloableParams) getApplicationContext()).getUserInfo().getMid();
		InitImageView();
		initView();
		initListener();
	} 
	
	
	/**
	 * 初始化头标动画
	 */
	private void InitImageView() {

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;// 获取分辨率宽度

		ViewGroup.LayoutParams lp = cursor.getLayoutParams();
		// The cursor width is half the screen, one slot per page. Since bmpW is also half the
		// screen, offset works out to 0. On a 1080-pixel screen, lp.width and bmpW are 540 and
		// offset is (540 - 540) / 2 = 0, so the initial matrix does not shift the image.
		lp.width = screenW / 2;
		cursor.setLayoutParams(lp);

		bmpW = screenW / 2;
		offset = (screenW / 2 - bmpW) / 2;// 计算偏移量
		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);
		cursor.setImageMatrix(matrix);// 设置动画初始位置

	}

	
	/**
	 * 批量删除
	 * @param checkBoxItem
	 * @param adapter
	 */
	private void deleteFile(Map<Integer,Rests> checkBoxItem, BaseAdapter adapter,boolean isCheckBox){
		// Deletion is handed to a confirmation dialog with request code 1001; this method only
		// builds it from the checked items and their adapter.
		new DeleteConfirmDialog(this,MyDownloadActivity.this,1001,checkBoxItem,adapter);
	}
	
	private void initView() {
		tv_title.setText("我的下载");
		// Removes any background so that only the delete icon shows in the title-bar button.
		iv_btn_list.setBackgroundDrawable(null);
		iv_btn_list.setImageResource(R.drawable.delete_download);

		LayoutInflater mInflater = getLayoutInflater();
		View view2 = mInflater.inflate(R.layout.viewpager_downloaded, null);
		lv_downloaded = (ListView) view2.findViewById(R.id.lv_downloaded);
		ImageView iv_no_downloaded = (ImageView) view2.findViewById(R.id.iv_no_downloaded);

		downloadedAdapter = new DownloadedAdapter(this,lv_downloaded, iv_no_downloaded, iv_btn_list, mid, tv_downloaded);
		
		lv_downloaded.setAdapter(downloadedAdapter);
		View view1 = mInflater.inflate(R.layout.viewpager_isdownloading, null);
		lv_isdownloading = (ListView) view1.findViewById(R.id.lv_isdownloading);
		ImageView iv_no_isdownloading = (ImageView) view1.findViewById(R.id.iv_no_isdownloading);
		
		isDownloadingAdapter = new DownloadingAdapter(this,lv_isdownloading, iv_no_isdownloading,iv_btn_list, mid,tv_isdownload);
		lv_isdownloading.setAdapter(isDownloadingAdapter);
		listViews = new ArrayList<View>();
		
		// Page order comes from this list, not from inflation order: view1 (downloading) is page 0
		// and view2 (downloaded) is page 1, matching tv_isdownload and tv_downloaded.
		listViews.add(view1);
		listViews.add(view2);
		viewPager.setAdapter(new ViewPagerAdapter(listViews));
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new DownloadPageChangeListener(this));
	}

	
	private void initListener(){
		lv_isdownloading.setOnItemLongClickListener(new DownloadingLongClickListener(this));
		lv_downloaded.setOnItemLongClickListener(new DownloadedLongClickListener(this));
		lv_downloaded.setOnItemClickListener(new DownloadedItemClickListener(this));
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	public void ll_btn_back(View v){//返回
		finish();
	}
	
	public void tv_isdownload(View v) {// 正在下载
		viewPager.setCurrentItem(0);
	}

	public void tv_downloaded(View v) {// 已下载
		viewPager.setCurrentItem(1);
	}

	public void rl_btn_list(View v) {
		// On a non-empty list, the first tap enters edit mode. A later tap opens the delete dialog
		// when at least one item is checked, or leaves edit mode when none is checked. An empty
		// list ignores the tap.
		if(currIndex==0){
			if(isDownloadingAdapter.rests.size()!=0){
				if(isDownloadShowCheckBox){
					if(isDownloadingAdapter.checkedRests.size()>0){//将map传过去
						deleteFile(isDownloadingAdapter.checkedRests,isDownloadingAdapter,isDownloadShowCheckBox);
					}else{
						isDownloadShowCheckBox=false;
						isDownloadingAdapter.setEditMode(false);
					}
				}else{
					isDownloadShowCheckBox = true;
					isDownloadingAdapter.setEditMode(true);
				}
			}
		}else if(currIndex == 1){//下载完成
			if(downloadedAdapter.items.size()!=0){
				if(downloadedShowCheckBox){
					if(downloadedAdapter.selected.size()>0){//将map传过去
						deleteFile(downloadedAdapter.selected,downloadedAdapter,downloadedShowCheckBox);
					}else{
						downloadedShowCheckBox=false;
						downloadedAdapter.setEditMode(false);
					}
				}else{
					downloadedShowCheckBox = true;
					downloadedAdapter.setEditMode(true);
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Resets the static page index so that a new instance, which opens on page 0, starts in
		// step with it.
		currIndex = 0;
		// Drop the static adapters if they still belong to this instance.
		if (downloadedAdapter == lv_downloaded.getAdapter()) {
			downloadedAdapter = null;
		}
		if (isDownloadingAdapter == lv_isdownloading.getAdapter()) {
			isDownloadingAdapter = null;
		}
	}
	
}
