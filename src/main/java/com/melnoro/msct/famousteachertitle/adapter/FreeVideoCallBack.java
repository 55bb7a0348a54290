/*
 * Receives the reply to the free-viewing record request sent by VideoListAdapter.addFreeVideo,
 * which starts the spinner that both outcomes stop here. A numeric reply becomes the shared count
 * in GloableParams, and that count decides between the flower prompt and opening the video at the
 * saved index.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.app.Activity;
import android.content.Intent;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.activity.NewVedioDetailActivity;
import com.melnoro.msct.famousteachertitle.util.AnimationHelper;
import com.melnoro.msct.famousteachertitle.util.DebugLog;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

class FreeVideoCallBack extends AjaxCallBack<Object>
{

	final VideoListAdapter owner;
	private final int position ;
	FreeVideoCallBack(VideoListAdapter owner, int position)
	{
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onSuccess(Object t)
	{
		onFreeVideoSuccess((String)t);
	}
	
	public void onFreeVideoSuccess(String result)
	{
		AnimationHelper.stopRotate(owner.progressIcon);
		DebugLog.log("记录用户免费观看视频记录t---->" + result);
		
			// 服务器返回的就是用户观看课程视频的计数
			int count;
			try
			{
				// A non-numeric body counts as a network failure: toast and return without
				// touching the count or opening anything.
				count = Integer.parseInt(result);
			} catch (NumberFormatException e)
			{
				ToastUtil.showQuickToast(owner.context, R.string.net_failure);
				return;
			}
			// 更新Params的计数
			owner.params.setCount(count);
			// Example: a reply of 3 opens the video and 4 shows the flower dialog;
			// VideoItemClickListener checks the same count before asking the server again.
			if (count > 3)
			{
				// 如果计数大于3，那么请赠送花
				owner.showFlowerDialog();
			}else
			{
				owner.intent = new Intent(owner.context,NewVedioDetailActivity.class);
				// position is already an index into videos, because the click listener removed the
				// title row's offset before calling addFreeVideo.
				owner.intent.putExtra("video", VideoListAdapter.videos.get(position));
				((Activity) owner.context).startActivityForResult(owner.intent, 1200);
			}
	
	}
	
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg)
	{
		AnimationHelper.stopRotate(owner.progressIcon);
		ToastUtil.showQuickToast(owner.context, R.string.net_failure);
	}

}
