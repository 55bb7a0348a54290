/*
 * Shows the about screen: it hides the list button, sets the title, shows a new-version marker
 * when the application-wide GloableParams flag ready is set, and displays the installed version
 * name. Click handlers bound through ViewInject open the web and weibo pages in a browser, open
 * the dialer, or start an update check. The update check first tests the network, then shows a
 * small waiting dialog and hands off to UmengUpdateAgent with listeners that each receive this
 * activity. MobclickAgent is told of every pause and resume so analytics sessions stay paired.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.DensityUtil;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import net.tsz.afinal.annotation.view.ViewInject;

public class AboutUsActivity extends BaseActivity {
    @ViewInject(id = R.id.rl_btn_list)
    RelativeLayout rl_btn_list;
    @ViewInject(id = R.id.tv_title)
    TextView tv_title;
    @ViewInject(id = R.id.about_verison)
    TextView about_verison;
    @ViewInject(id = R.id.iv_newversion)
    ImageView iv_newversion;
    /**
     * The click attribute names a public method with that name and a View parameter, so renaming a
     * handler without changing its annotation leaves the tap unhandled.
     */
    @ViewInject(click = "ll_btn_back", id = R.id.ll_btn_back)
    LinearLayout ll_btn_back;
    @ViewInject(click = "tv_ok", id = R.id.tv_ok)
    TextView tv_ok;
    /**
     * Assigned in onCreate from the application context; init reads params.ready, so init must run
     * after that assignment.
     */
    GloableParams params;
    @ViewInject(click = "rl_gotojytnet", id = R.id.rl_my_web)
    RelativeLayout rl_gotojytnet;
    @ViewInject(click = "rl_gotosina", id = R.id.rl_my_weibo)
    RelativeLayout rl_gotosina;
    @ViewInject(click = "rl_updatversion", id = R.id.rl_my_update)
    RelativeLayout rl_updatversion;
    @ViewInject(click = "tv_phone", id = R.id.tv_phone)
    TextView tv_phone;

    private void init() {
        rl_btn_list.setVisibility(View.GONE);
        tv_title.setText("关于我们");
        if (params.ready) {
            iv_newversion.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the marker's space, so the row layout does not
            // shift between the two states.
            iv_newversion.setVisibility(View.INVISIBLE);
        }
        try {
            params.isLoggedIn();
            String pkName = this.getPackageName();
            // Flags 0 reads this app's own package info; if it fails, the exception is caught
            // below and the label keeps its layout text.
            String versionName = this.getPackageManager().getPackageInfo(pkName, 0).versionName;
            if (versionName != null) {
                    // No separator is added, so a versionName of 2.1 shows as Version2.1.
                    about_verison.setText("Version" + versionName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void ll_btn_back(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        params = (GloableParams) getApplicationContext();
        init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void rl_gotojytnet(View v) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse("http://www.company.example");
        intent.setData(content_url);
        startActivity(intent);
    }

    public void rl_gotosina(View v) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse("http://weibo.com/example_account");
        intent.setData(content_url);
        startActivity(intent);
    }

    public void rl_updatversion(View v) {
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            ToastUtil.showQuickToast(this, getString(R.string.no_net));
        } else {
            // The waiting dialog is shown before update() is called, so it is already on screen
            // while the check runs.
            shouAlertDialog(1, true);
            // Allowing updates on any network and turning off delta updates means a full package
            // may be offered over mobile data as well.
            UmengUpdateAgent.setUpdateOnlyWifi(false);
            UmengUpdateAgent.setDeltaUpdate(false);
            UmengUpdateAgent.update(this);
            UmengUpdateAgent.setUpdateListener(new AboutUsUpdateListener(this));
            UmengUpdateAgent.setDialogListener(new AboutUsDialogListener(this));
        }
    }

    /**
     * Holds the most recently built dialog so a later call with isShow false can dismiss it; each
     * showing call replaces the reference.
     */
    private AlertDialog zidongbofangDialog;

    /**
     * With isShow false and a held dialog, it only dismisses; every other call builds and shows a
     * new dialog, and only type 1 with isShow true gets the fixed 280 by 75 dp size and the
     * inflated waiting layout.
     */
    public void shouAlertDialog(int type, boolean isShow) {
        if (!isShow&&zidongbofangDialog!=null){
            zidongbofangDialog.dismiss();
        }else{
            zidongbofangDialog = new android.app.AlertDialog.Builder(this).create();
            // show() comes before the window calls because the dialog's window content is set up
            // when it is first shown.
            zidongbofangDialog.show();
            zidongbofangDialog.getWindow().setGravity(Gravity.CENTER);
            if (type == 1&&isShow) {
                zidongbofangDialog.getWindow().setLayout(DensityUtil.dip2px(this, 280), DensityUtil.dip2px(this, 75));
                View view = LayoutInflater.from(this).inflate(R.layout.activity_aboutusobtains3, null);
                zidongbofangDialog.getWindow().setContentView(view);
            }

        }

    }
    public void tv_phone(View v){
        Intent intent=new Intent();
        intent.setAction("android.intent.action.DIAL");
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        intent.setData(Uri.parse("tel:"+"4000000000"));
        startActivity(intent);
    }
}
