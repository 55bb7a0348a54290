/*
 * Handles the avatar upload reply. On success the reply text becomes the user's photo path, is
 * stored in the global params and persisted through AppDataManager, the temporary JPEG is deleted
 * and the new avatar is loaded. On failure a toast is shown and the previous avatar is reloaded.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import android.util.Log;

import com.melnoro.msct.famousteachertitle.util.AppDataManager;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.squareup.picasso.Picasso;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

class UploadCallBack extends AjaxCallBack{
	final MyFragment fragment;
	private final String avatarPath;
	UploadCallBack(MyFragment fragment,String avatarPath){
		this.fragment = fragment;
		this.avatarPath = avatarPath;
	}
	public void onUploadSuccess(String t) {
		if(StringUtils.isEmpty(t)){
			t = "http://app.example" + t;
		}else{
			if(!t.startsWith("http://")){
				t =  "http://app.example" + t;
			}
		}
		fragment.user.setPhotoPath(t);
		fragment.globalParams.setUser(fragment.user);
		AppDataManager.getInstance()
		.saveUser(fragment.globalParams, fragment.user);

		fragment.deleteCacheFile(avatarPath, "titleTemp.jpg");
		Log.i("TAG", "t-->" + t);
		// The fragment may be detached by the time the reply arrives; the user data is then still
		// saved, but no image is loaded.
		if(fragment.getActivity() == null){
			return;
		}
		// 修改头像
		Picasso.with(fragment.getActivity()).load(t+"").into(fragment.photoTarget);
		
	}
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		ToastUtil.showQuickToast(fragment.context.getApplicationContext(),
				"上传图像失败，请检测网络");
		String url = fragment.user.getPhotoPath();
		if(StringUtils.isEmpty(url) || !url.startsWith("http://")){
			url = "http://app.example"+url;
		}
		fragment.loadAvatar(url);
	}
	
	@Override
	public void onSuccess(Object t) {
		onUploadSuccess((String)t);
	}
}
