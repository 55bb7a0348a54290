/*
 * Shows a teacher's video showcase: a featured video card (currentVcr) and a grid of videos
 * (vcrList). loadData asks for the teacher's data for this user, and passes the fragment to
 * VideoDetailCallBack, whose shown use is through the package-visible fields. Tapping the card
 * checks the network, sends a play-count update and opens VideoPlayerActivity. The like button
 * sends a praise request only while praised is 0. Grid taps go to VcrItemClickListener, which
 * reads vcrList by position.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melnoro.baidulibrary.activity.VideoPlayerActivity;
import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.adapter.VcrAdapter;
import com.melnoro.msct.famousteachertitle.bean.FamousShowVCR;
import com.melnoro.msct.famousteachertitle.util.AppDataManager;
import com.melnoro.msct.famousteachertitle.util.FinalHttpHolder;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.view.LinearGridView;

import java.util.List;

import net.tsz.afinal.FinalHttp;

public class TeacherShowFragment extends BaseFragment {
	View rootView;
	GloableParams app;
	/**
	 * Must be set before the card image or the like button is tapped, because both read it.
	 */
	FamousShowVCR currentVcr;
	/**
	 * Indexed by grid position in VcrItemClickListener, so it must line up with the grid's items.
	 */
	List<FamousShowVCR> vcrList;
	VcrAdapter vcrAdapter;// 大师风采适配器
	Context context;
	RelativeLayout wifiLayout, dialogLayout;
	LinearLayout contentLayout, vcrLayout, videoLayout;
	private TextView changeNetButton;
	/**
	 * mid is the teacher's id, sent as fmid. userId is the signed-in user's id, sent as umid.
	 */
	private int mid;
	private int userId;
	TextView vcrName,vcrSession,vcrCount, vcrZanButton, vcrZanCount;
	ImageView vcrImage;
	private ImageView loginIcon;
	LinearGridView teacherShowGrid;
	private FinalHttp http = FinalHttpHolder.getHttp();
	int praised = 0;// 0代表当前用户没有给该视频点赞

	private void bindViews() {
		wifiLayout = (RelativeLayout) rootView.findViewById(R.id.rl_wifi);
		dialogLayout = (RelativeLayout) rootView.findViewById(R.id.rl_dialog);
		contentLayout = (LinearLayout) rootView.findViewById(R.id.layout_content);
		vcrLayout = (LinearLayout) rootView.findViewById(R.id.vcr_layout);
		videoLayout = (LinearLayout) rootView.findViewById(R.id.video_layout);
		changeNetButton = (TextView) rootView
				.findViewById(R.id.change_net_btn);
		// Listeners are bound here as each view is found, so bindViews must run before loadData.
		changeNetButton.setOnClickListener(this);
		loginIcon = (ImageView) rootView.findViewById(R.id.sh_logindp);
		vcrImage = (ImageView) rootView.findViewById(R.id.vcrIv);
		vcrName = (TextView) rootView.findViewById(R.id.vcr_nameTv);
		vcrSession = (TextView) rootView.findViewById(R.id.vcr_session);
		vcrCount = (TextView) rootView.findViewById(R.id.vcr_count);
		vcrZanButton = (TextView) rootView.findViewById(R.id.vcr_zan_btn);
		vcrZanCount = (TextView) rootView.findViewById(R.id.vcr_zan_count);
		teacherShowGrid = (LinearGridView) rootView
				.findViewById(R.id.teacher_show_gridView);
		vcrImage.setOnClickListener(this);
		vcrZanButton.setOnClickListener(this);
		teacherShowGrid.setOnItemClickListener(new VcrItemClickListener(this));
	}

    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.change_net_btn:
			loadData();
			break;
		case R.id.vcrIv:
			if (!NetworkUtils.isNetworkAvailable(context.getApplicationContext())) {
				Toast.makeText(context.getApplicationContext(),
						"请开启网络", Toast.LENGTH_SHORT).show();
			} else {
				// The play-count request is sent on its own. The player opens whether or not that
				// request succeeds.
				updateVideoPlayCount();
				Intent intent = new Intent();
				// The stored path is relative, so the host is prefixed to build the playable URL.
				intent.putExtra("videoPath", "http://app.example" + currentVcr.getPath());
				intent.putExtra("videoName",currentVcr.getRname());
				intent.setClass(context, VideoPlayerActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.vcr_zan_btn:
			// Once praised is nonzero, further taps send nothing.
			if (praised == 0) {
				addPraise();
			}
			break;
		}
	}

	public void loadData() {
		// Same three-layout scheme as the profile tab: retry when offline, loading while waiting.
		if (!NetworkUtils.isNetworkAvailable(context.getApplicationContext())) {
			wifiLayout.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.GONE);
			dialogLayout.setVisibility(View.GONE);
		} else {
			wifiLayout.setVisibility(View.GONE);
			dialogLayout.setVisibility(View.VISIBLE);
			Animation operatingAnim = AnimationUtils.loadAnimation(
					getActivity(), R.anim.rotate_loading_anim);
			LinearInterpolator lin = new LinearInterpolator();
			operatingAnim.setInterpolator(lin);
			loginIcon.setAnimation(operatingAnim);
			String url = "http://app.example/service/msct/teacherInfo/getTeacherData?fmid="
					+ mid + "&umid=" + userId;
			http.get(url, new VideoDetailCallBack(this));
		}
	}

	public void addPraise() {
		// The praise is tied to the teacher, the user and the current video's rid.
		String url = "http://app.example/service/msct/teacherInfo/addPraise?fmid="
				+ mid + "&umid=" + userId + "&rid=" + currentVcr.getRid();
		http.get(url, new PraisePostCallBack(this));
	}

	public void updateVideoPlayCount() {
		// The id parameter carries the current video's rid.
		String url = "http://app.example/service/msct/teacherInfo/updateVedioPlayCount?id="
				+ currentVcr.getRid();
		http.get(url, new PlayCountCallBack(this));
	}

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		context = getActivity();
		app = (GloableParams) getActivity().getApplication();
		mid = app.getTeacher().getMid();
		// Read before bindViews and loadData, because loadData's URL needs it.
		userId = AppDataManager.getInstance().getUserMid(context);
		rootView = inflater.inflate(R.layout.fragment_teacher_show, container,
				false);
		bindViews();
		loadData();
		return rootView;
	}
}
