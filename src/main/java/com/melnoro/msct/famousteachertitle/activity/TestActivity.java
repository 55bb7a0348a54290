/*
 * Test screen that shows the flower and follow state of the teacher held in GloableParams, with
 * two buttons that toggle those fields directly on the shared object. No request is sent, so other
 * screens that later read the shared teacher see the changed values. Teachers with mtype 6 are
 * left untouched.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacher;

import net.tsz.afinal.annotation.view.ViewInject;

/***
 *	测试用Activity，显示并修改老师的送花与关注状态
 */
public class TestActivity extends BaseActivity {

	/**
	 * The click attributes name the handler methods below, so renaming a method requires changing
	 * the attribute too.
	 */
	@ViewInject(id = R.id.textView)
	TextView textView;
	@ViewInject(id = R.id.bt_2, click = "bt_2")
	Button bt_2;
	@ViewInject(id = R.id.bt_1, click = "bt_1")
	Button bt_1;
	
	public void bt_1(View view)
	{
		FamousTeacher info = params.getTeacher();
		if(info.getMtype() != 6){
			// Toggles the flower: sending adds one flower and also follows if not yet followed.
			// For example, flowers 2 and followers 7 unfollowed become 3 and 8 followed, and
			// taking the flower back gives 2 again but keeps the follow.
			if(info.getHasFlower() == 1){
				info.setHasFlower(0);
				info.setFlower_time("0");
				info.setFlower_num(info.getFlower_num()-1);
			}else{
				info.setHasFlower(1);
				info.setFlower_time(System.currentTimeMillis()+"");
				info.setFlower_num(info.getFlower_num()+1);
				if(info.getHasAttention() != 1){
					info.setHasAttention(1);
					info.setAttention_time(System.currentTimeMillis()+"");
					info.setAttention_num(info.getAttention_num()+1);
				}
			}
			textView.setText("送花状态-->"+info.getHasFlower()+"送花数量-->"+info.getFlower_num()+"关注状态--->"+info.getHasAttention()+"关注数量-->"+info.getAttention_num());
			
		}
		
		
	}
	
	public void bt_2(View view)
	{
		FamousTeacher info = params.getTeacher();
		if(info.getMtype() != 6){
			// Toggles the follow: unfollowing resets the time to "0" and lowers the count by one,
			// and following stamps the current time and raises it by one.
			if(info.getHasAttention() == 1){
				info.setHasAttention(0);
				info.setAttention_time("0");
				info.setAttention_num(info.getAttention_num()-1);
			}else{
				info.setHasAttention(1);
				info.setAttention_time(System.currentTimeMillis()+"");
				info.setAttention_num(info.getAttention_num()+1);
			}
			textView.setText("送花状态-->"+info.getHasFlower()+"送花数量-->"+info.getFlower_num()+"关注状态--->"+info.getHasAttention()+"关注数量-->"+info.getAttention_num());
			
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test);
		FamousTeacher info = params.getTeacher();
		textView.setText("送花状态-->"+info.getHasFlower()+"送花数量-->"+info.getFlower_num()+"关注状态--->"+info.getHasAttention()+"关注数量-->"+info.getAttention_num());
	}

	@Override
	public void onBackPressed() {
		// Result code 100 is what the caller receives when this screen is closed.
		this.setResult(100);
		super.onBackPressed();
	}
}
