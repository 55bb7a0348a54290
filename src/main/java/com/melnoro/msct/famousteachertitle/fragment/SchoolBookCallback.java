/*
 * Handles the teacher's textbook list for VideoFragment. A failed or empty response shows the
 * no-network or no-data layout. Otherwise a book is chosen and its first video list is requested.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.bean.SchoolBook;
import com.melnoro.msct.famousteachertitle.util.AnimationHelper;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

 class SchoolBookCallback extends AjaxCallBack{
	final VideoFragment fragment;

	SchoolBookCallback(VideoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		// Failure only stops the spinner and shows the no-network layout, with no toast.
		AnimationHelper.stopLoading(fragment.loadingView);
		fragment.showNoNet();
	}

	public void handleBookList(String t) {
			if(StringUtils.isEmpty(t)||"[]".equals(t)){
				AnimationHelper.stopLoading(fragment.loadingView);
				fragment.showNoData();
			}else{
				fragment.books = JSON.parseArray(t, SchoolBook.class);
				if(fragment.books == null||fragment.books.size()==0){
					AnimationHelper.stopLoading(fragment.loadingView);
					fragment.showNoData();
				}else{
					// Picks the first book whose isDefault is 1, or else book 0. Example: flags
					// [0,0,1] select index 2, and flags [0,0] select index 0.
					for(int i=0; i<fragment.books.size(); i++){
						if(fragment.books.get(i).getIsDefault() == 1){
							fragment.selectedBook = fragment.books.get(i);
							break;
						}else{
							fragment.selectedBook = fragment.books.get(0);
						}
					}
					
					fragment.loadFirstVideos(fragment.selectedBook);
				}
			}
	}

	@Override
	public void onSuccess(Object t) {
		handleBookList((String) t);
	}

}
