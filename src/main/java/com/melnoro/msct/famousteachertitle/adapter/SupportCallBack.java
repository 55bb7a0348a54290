/*
 * Applies the server reply to a support request for one video, sent by
 * VideoListAdapter.addSupport. On success it updates that video in the shared static list and
 * refreshes the adapter. On failure it re-enables the support layout that addSupport disabled, and
 * it shows a toast.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.FamousVideo;
import com.melnoro.msct.famousteachertitle.util.DebugLog;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.math.NumberUtils;

class SupportCallBack  extends AjaxCallBack<Object>
{
	final VideoListAdapter owner;
	private final int position;
	private final PanelViewHolder holder;

	SupportCallBack(VideoListAdapter owner, int position,PanelViewHolder holder) {
		this.owner = owner;
		this.position = position;
		this.holder=holder;
	}
	
	@Override
	public void onSuccess(Object t)
	{
		onSupportSuccess((String)t);
	}
	
	public void onSupportSuccess(String result)
	{
			DebugLog.log("t------>" + result);
			// A reply of "1" marks success and any other reply changes nothing.
			if (NumberUtils.toInt(result, -1) == 1){
				//更新集合中的数据
					FamousVideo video=VideoListAdapter.videos.get(position);
					// Example: a supportcount of 7 becomes 8, and hasSupport 1 makes getView keep
					// the support layout unclickable and attach no support listener on the next
					// refresh.
					video.setSupportcount((VideoListAdapter.videos.get(position).getSupportcount()+1));
					video.setHasSupport(1);
					VideoListAdapter.videos.remove(position);
					VideoListAdapter.videos.add(position, video);
					// 刷新适配器
					owner.notifyDataSetChanged();
			}
	}
	
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg)
	{
		// Restores the tap target so the user can try again after a failed request.
		holder.addVideoLayout.setClickable(true);
		ToastUtil.showQuickToast(owner.context, R.string.net_failure);
	}
	
}
