/*
 * Shows the user's trade details. It sets the title, hides the list button, and hands the list
 * view and the empty-state views to a TradeDetailLoader. A loader is created in onCreate and again
 * on each retry, which first checks the network. The back button finishes the screen, and
 * analytics page timing starts in onResume and ends in onPause.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.d.TradeDetailLoader;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

import net.tsz.afinal.annotation.view.ViewInject;

public class TradeDetailActivity extends BaseActivity {

    /**
     * ViewInject binds each field by id. Its click attribute names the method on this activity
     * that handles that view's clicks.
     */
    @ViewInject(click="ll_btn_back",id = R.id.ll_btn_back)
    LinearLayout ll_btn_back;

    @ViewInject(id = R.id.tv_title)
    TextView tv_title;

    @ViewInject(id = R.id.iv_notrade)
    ImageView iv_notrade;

    @ViewInject(id = R.id.rl_btn_list)
    RelativeLayout rl_btn_list;

    @ViewInject(id=R.id.no_trade_detail)
    RelativeLayout no_trade_detail;

    @ViewInject(click="click",id = R.id.tv_again)
    TextView tv_again;

    @ViewInject(id = R.id.lv_trade_detail)
    ListView lv_trade_detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_detail);

        // init uses the injected fields, so it runs after setContentView.
        init();

        initData();

    }

    private void init(){
        tv_title.setText("交易明细");

        rl_btn_list.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name given to onPageStart and onPageEnd must match so the two calls pair up.
        MobclickAgent.onPageStart("SettingScreen");
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SettingScreen");
    }

    private void initData() {
        // Each call builds a new loader with the list, the empty layout and its image.
        new TradeDetailLoader(this,lv_trade_detail,no_trade_detail,iv_notrade);
    }

    public void click(View v){
        switch (v.getId()){

            case R.id.tv_again:
                // With no network, a retry only shows a toast and no loader is created.
                if(!NetworkUtils.isNetworkAvailable(this)){
                    Toast.makeText(TradeDetailActivity.this,"无网络，请检查您的网络连接",Toast.LENGTH_SHORT).show();
                }else{
                    initData();
                }
                break;

            default:break;
        }

    }

    public void ll_btn_back(View view) {
        finish();
    }
}
