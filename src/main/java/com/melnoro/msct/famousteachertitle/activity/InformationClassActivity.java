/*
 * Shows the resource categories passed in by the caller as a list and routes taps to
 * InformationClassItemClickListener, which receives this activity. The list and the position of
 * the current choice come from the intent, and an empty list is replaced by a no-data notice.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.adapter.ClassificationAdapter;
import com.melnoro.msct.famousteachertitle.bean.RestsSpecial;

import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class InformationClassActivity extends BaseActivity {
	@ViewInject(id = R.id.tv_title)
	TextView tv_title;

	@ViewInject(id = R.id.rl_btn_list)
	RelativeLayout rl_btn_list;
	
	@ViewInject(click = "ll_btn_back", id = R.id.ll_btn_back)
	LinearLayout ll_btn_back;
	
	
	/**
	 * listview
	 */
	@ViewInject(id = R.id.listview_content)
	ListView listview_content;
	
	/**
	 * listview中的适配器
	 */
	
	private ClassificationAdapter adapter;
	/**
	 * 资源分类	
	 */
	List<RestsSpecial> restsSpecials;
	/**
	 * 无数据提示
	 */
	@ViewInject(id = R.id.rl_no_data)
	RelativeLayout rl_no_data;
	/**
	 * 当前选中的item的位置
	 */
	private int resultPosition = 0;
	/**
	 * 初始化
	 */
	private void init(){
		// Unchecked cast of the serializable extra; the result is null when the extra is absent.
		restsSpecials = (List<RestsSpecial>) getIntent().getSerializableExtra("restsSpecials");
		resultPosition = getIntent().getIntExtra("resultPosition", 0);
		rl_btn_list.setVisibility(View.GONE);
		tv_title.setText("资料分类");
		// Only a non-null empty list shows the notice; a null list takes the else branch and is
		// handed to the adapter unchanged.
		if(restsSpecials!=null  && restsSpecials.size()==0){
			rl_no_data.setVisibility(View.VISIBLE);
			listview_content.setVisibility(View.GONE);
		}else{
			listview_content.setVisibility(View.VISIBLE);
			rl_no_data.setVisibility(View.GONE);
			adapter = new ClassificationAdapter(InformationClassActivity.this, restsSpecials,resultPosition);
			listview_content.setAdapter(adapter);
		}
		// The click listener is attached in both branches, including when the list is hidden.
		listview_content.setOnItemClickListener(new InformationClassItemClickListener(this));
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_information_class);
		init();
	}
	
	/**
	 * 监听返回按钮，返回上一个activity
	 * @param v
	 */
	public void ll_btn_back(View v){
		finish();
	}
}
