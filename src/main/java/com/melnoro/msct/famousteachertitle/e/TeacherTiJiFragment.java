/*
 * Reads the picked special from the shared GloableParams, fetches its papers for the teacher's
 * subject, and lists their names. A tap packs the paper, the special name and the teacher mid into
 * a FamousTiJi and opens TiZuDetailActivity with it and the teacher. The papers field feeds both
 * the list and the click handler, so their orders match.
 */
package com.melnoro.msct.famousteachertitle.e;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.activity.TiZuDetailActivity;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacherInfo;
import com.melnoro.msct.famousteachertitle.bean.FamousTiJi;
import com.melnoro.msct.famousteachertitle.bean.Phonepaper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

/**
 * 题集 tab of TeacherActivity1: the question sets (papers) of the special picked in the side menu.
 * A set opens in TiZuDetailActivity. The tab is rebuilt after each pick.
 */
public class TeacherTiJiFragment extends Fragment implements AdapterView.OnItemClickListener {
	private GloableParams params;
	private ListView listView;
	private TextView emptyText;
	/**
	 * Starts empty, so the list has no rows to tap before the first response arrives.
	 */
	private List<Phonepaper> papers = new ArrayList<Phonepaper>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_teacher_tiji, container, false);
		listView = (ListView) view.findViewById(R.id.lv_tiji);
		emptyText = (TextView) view.findViewById(R.id.tv_tiji_empty);
		listView.setOnItemClickListener(this);
		params = (GloableParams) getActivity().getApplication();
		// A special id of 0 means none has been picked yet, so no request is made and a prompt
		// shows instead.
		if (params.getSpecialId() == 0) {
			showEmpty("请从菜单中选择专题");
		} else {
			loadPapers(params.getSpecialId(), params.getTeacherInfo().getSubject());
		}
		return view;
	}

	private void loadPapers(int specialId, String subject) {
		// The subject is encoded with Uri.encode so spaces and non-ASCII characters survive in the
		// query; the special id goes in as a plain integer.
		String url = "http://api.example/service/msct/mteac/phonepaper?specialId=" + specialId + "&subject=" + Uri.encode(subject);
		new FinalHttp().get(url, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String body) {
				// The response may come after the fragment has left its activity; then nothing is
				// drawn.
				if (getActivity() == null) {
					return;
				}
				// Any body not starting with "[", such as an error object or an empty reply,
				// counts as no papers.
				papers = StringUtils.isEmpty(body) || !body.startsWith("[") ? new ArrayList<Phonepaper>()
						: JSON.parseArray(body, Phonepaper.class);
				List<String> names = new ArrayList<String>();
				for (Phonepaper paper : papers) {
					names.add(paper.getPaperName());
				}
				listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names));
				if (papers.isEmpty()) {
					showEmpty("暂无题集");
				} else {
					emptyText.setVisibility(View.GONE);
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// On failure only a toast shows; the list and the empty text keep their previous
				// state.
				if (getActivity() != null) {
					ToastUtil.showQuickToast(getActivity(), R.string.net_failure);
				}
			}
		});
	}

	/**
	 * Does not hide the list; it is reached only when the list shows no rows.
	 */
	private void showEmpty(String text) {
		emptyText.setText(text);
		emptyText.setVisibility(View.VISIBLE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Phonepaper paper = papers.get(position);
		FamousTeacherInfo teacher = params.getTeacherInfo();
		FamousTiJi tiji = new FamousTiJi();
		tiji.setPaperId(paper.getPaperId());
		tiji.setPaperName(paper.getPaperName());
		tiji.setPublishTime(paper.getPublishTime());
		tiji.setSpecialId(paper.getSpecialId());
		// The special name comes from the shared params, not from the paper.
		tiji.setSpecialName(params.getSpecialName());
		tiji.setTeacherId(teacher.getMid());
		Intent intent = new Intent(getActivity(), TiZuDetailActivity.class);
		intent.putExtra("tijis", tiji);
		intent.putExtra("famousTeacherInfo", teacher);
		startActivity(intent);
	}
}
