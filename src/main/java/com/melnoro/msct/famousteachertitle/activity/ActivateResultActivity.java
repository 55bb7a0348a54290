/*
 * Reports the outcome of a study-code activation. onCreate reads flag, codetype, result, user and
 * reason from the intent, and chooseView styles the screen from them. A result of "succeed" shows
 * the success icon and a message naming the teacher given in reason, with a viewing period picked
 * from codetype. Any other result treats reason as a numeric failure code and maps it to a
 * message. The back arrow, the login button and the system back key follow one rule: on success,
 * finish every other registered activity and run AttentionChecker for the user; otherwise, close
 * only this screen.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.User;
import com.melnoro.msct.famousteachertitle.util.AttentionChecker;

import net.tsz.afinal.annotation.view.ViewInject;

public class ActivateResultActivity extends BaseActivity {
    @ViewInject(id = R.id.rl_btn_list)
    RelativeLayout rl_btn_list;
    @ViewInject(id = R.id.tv_title)
    TextView tv_title;
    @ViewInject(click = "ll_btn_back", id = R.id.ll_btn_back)
    LinearLayout ll_btn_back;
    @ViewInject(id = R.id.iv_result)
    ImageView iv_result;
    @ViewInject(id = R.id.tv_result)
    TextView tv_result;
    @ViewInject(id = R.id.tv_reason)
    TextView tv_reason;
    @ViewInject(id = R.id.ll_result)
    LinearLayout ll_result;
    @ViewInject(id = R.id.tv_line)
    TextView tv_line;
    @ViewInject(click = "btn_stulogin", id = R.id.btn_stulogin)
    Button btn_stulogin;
    /**
     * Kept in fields because the three exit handlers need result and user after onCreate, and
     * chooseView reads codetype.
     */
    private String result;
    private int codetype;
    private User user;

    private void initView() {
        ll_btn_back.setVisibility(View.VISIBLE);
        rl_btn_list.setVisibility(View.GONE);
        tv_title.setText("学习码/学号激活");
    }

    /**
     * type, the flag extra, only sets the banner style: 0 gives a blue banner with white text and
     * a divider line, and any other value gives a white banner with blue text and no divider.
     */
    private void chooseView(int type, String result, String reason) {


        if (type == 0) {
            tv_line.setVisibility(View.VISIBLE);
            ll_result.setBackgroundColor(0xFF19A4EF);
            tv_reason.setTextColor(Color.WHITE);
        } else {
            tv_line.setVisibility(View.GONE);
            ll_result.setBackgroundColor(0xFFFFFFFF);
            tv_reason.setTextColor(0xFF22A7F0);
        }

        // Codetypes pair up by viewing period: 1 and 2 a month, 3 and 4 a quarter, 5 and 6 half a
        // year, 7 and 8 a year. Any other value, 0 included, falls back to the one-month text, so
        // codetype 9 reads the same as 1.
        if ("succeed".equals(result)) {
            iv_result.setBackgroundResource(R.drawable.result_success);
            tv_result.setText("激活成功！");
            tv_result.setTextColor(0xFF52CC00);
            if (codetype == 1 || codetype == 2) {
                tv_reason.setText("同学你成功给名师" + reason + "送上鲜花，\n可以在一个月内观看名师" + reason + "的微课了 。");
            } else if (codetype == 3 || codetype == 4) {
                tv_reason.setText("同学你成功给名师" + reason + "送上鲜花，\n可以在一个季度内观看名师" + reason + "的微课了 。");
            } else if (codetype == 5 || codetype == 6) {
                tv_reason.setText("同学你成功给名师" + reason + "送上鲜花，\n可以在半年内观看名师 " + reason + "的微课了 。");
            } else if (codetype == 7 || codetype == 8) {
                tv_reason.setText("同学你成功给名师" + reason + "送上鲜花，\n可以在一年内观看名师" + reason + "的微课了 。");
            } else {
                tv_reason.setText("同学你成功给名师" + reason + "送上鲜花，\n可以在一个月内观看名师" + reason + "的微课了 。");
            }


        } else {
            iv_result.setBackgroundResource(R.drawable.result_fail);
            tv_result.setText("激活失败！");
            tv_result.setTextColor(0xFFC73F20);
            // Only codes 1 to 4 have a message; any other reason, null included, leaves tv_reason
            // with its layout text, still styled by the banner choice above.
            if ("1".equals(reason)) {
                tv_reason.setText("同学你有过送鲜花给该名师的记录，\n则月学习码不能使用");
            } else if ("2".equals(reason)) {
                tv_reason.setText("同学免费的月和年学习码只能使用一种，\n你不能激活该学习码或学号");
            } else if ("3".equals(reason)) {
                tv_reason.setText("亲爱的名师，自己不能给自己送鲜花哦~");
            } else if ("4".equals(reason)) {
                tv_reason.setText("目前系统繁忙，请稍后再试，\n由此给你带来的不便，敬请谅解。");
            }
        }
    }

    public void ll_btn_back(View v) {
        // Putting the literal first sends a null result down the failure path instead of throwing.
        if ("succeed".equals(result)) {
            GloableParams params = (GloableParams) getApplication();
            // Matching on the simple class name closes every registered screen except instances of
            // this class, so this screen stays open while AttentionChecker runs.
            for (Activity activity : params.getActivities()) {
                if (!activity.getClass().getSimpleName().equals("ActivateResultActivity")) {
                    activity.finish();
                }
            }
            AttentionChecker attention = new AttentionChecker(this, user);
            attention.check();

        } else {
            this.finish();
        }
    }

    public void btn_stulogin(View v) {
        if ("succeed".equals(result)) {
            GloableParams params = (GloableParams) getApplication();
            for (Activity activity : params.getActivities()) {
                if (!activity.getClass().getSimpleName().equals("ActivateResultActivity")) {
                    activity.finish();
                }
            }
            AttentionChecker attention = new AttentionChecker(this, user);
            attention.check();
        } else {
            this.finish();
        }
    }

    @Override
    public void onBackPressed() {

        // Same rule as the back arrow and the login button; super.onBackPressed is not called, so
        // on success this screen is not finished here.
        if ("succeed".equals(result)) {
            GloableParams params = (GloableParams) getApplication();
            for (Activity activity : params.getActivities()) {
                if (!activity.getClass().getSimpleName().equals("ActivateResultActivity")) {
                    activity.finish();
                }
            }
            AttentionChecker attention = new AttentionChecker(this, user);
            attention.check();

        } else {
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activate_result);
        params = (GloableParams) getApplication();
        params.addActivity(this);
        initView();
        Intent intent = getIntent();
        // getInt returns 0 for a missing key, so a missing flag selects the blue style and a
        // missing codetype the one-month text.
        int type = intent.getExtras().getInt("flag");
        codetype = intent.getExtras().getInt("codetype");
        result = intent.getExtras().getString("result");
        // The user is read as a Serializable extra and only handed on to AttentionChecker.
        user = (User) intent.getSerializableExtra("user");
        String reason = intent.getExtras().getString("reason");
        chooseView(type, result, reason);

    }
}
