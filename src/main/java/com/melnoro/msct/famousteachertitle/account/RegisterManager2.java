/*
 * Drives account registration and third-party login against the service. register builds the
 * registration form into the params field, then POSTs only the user name to the verification
 * endpoint. VerifyCallback later calls submitRegistration with that same list, which hands it to
 * RegisterTask2. thirdLogin POSTs caller-supplied params and lets ThirdLoginCallback store the
 * returned user. The callbacks and RegisterMessageHandler read this object's context,
 * progressDialog, db, app and user fields directly, and they cast context to Activity, so the
 * manager must be built with an Activity.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.bean.User;
import com.melnoro.msct.famousteachertitle.util.CryptoUtil;
import com.melnoro.msct.famousteachertitle.util.DbHelper;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RegisterManager2 {
    String pendingName;
    String pendingValue;
    /**
     * Opened by VerifyCallback.onStart; the callbacks and RegisterMessageHandler dismiss it.
     */
    ProgressDialog progressDialog;
    FinalDb db;
    /**
     * Holds the registration form built by register; VerifyCallback passes it to
     * submitRegistration once the name is confirmed free.
     */
    List<NameValuePair> params;
    boolean isBusy;
    User user;
    Handler messageHandler;
    Context context;
    String username;
    FinalHttp http;
    SharedPreferences prefs;
    GloableParams app;

    public RegisterManager2(Context context1) {
        pendingName = "";
        pendingValue = "";
        isBusy = false;
        messageHandler = new RegisterMessageHandler(this);
        context = context1;
        http = new FinalHttp();
        prefs = context1.getSharedPreferences("config", 0);
        db = DbHelper.getDatabase(context1);
        // The application object must be a GloableParams, or this cast throws ClassCastException.
        app = (GloableParams) context1.getApplicationContext();
    }

    void submitRegistration(List<NameValuePair> list) {
        (new RegisterTask2(this, list)).execute(new String[]{
                "http://service.example/service/user/member/appAddusers"
        });
    }

    /**
     * secondType 1 sends mtype "1" with the grade and a fixed "0" for science, subject and
     * education, and ignores the subject and education arguments. Any other secondType sends mtype
     * "2" with a subject code and the education value, and ignores grade. Both send source "20"
     * and the AES-encrypted, hex-encoded password.
     */
    public void register(String username, String s1, int secondType,
                         int education, int grade, int subject) {
        params = new ArrayList<NameValuePair>();
        this.username = username;
        if (secondType == 1) {
            String encryptedPassword = "";
            try {
                encryptedPassword = CryptoUtil.bytesToHex(CryptoUtil.encryptAes(s1));
            } catch (Exception e) {
                e.printStackTrace();
            }
            params.add(new BasicNameValuePair("userName", username));
            params.add(new BasicNameValuePair("passWord", encryptedPassword));
            params.add(new BasicNameValuePair("mtype", "1"));
            params.add(new BasicNameValuePair("grade", (new StringBuilder(String.valueOf(grade))).toString()));
            params.add(new BasicNameValuePair("science", "0"));
            params.add(new BasicNameValuePair("subject", "0"));
            params.add(new BasicNameValuePair("education", "0"));
            params.add(new BasicNameValuePair("source", "20"));
        } else {
            String encryptedPassword = "";
            try {
                encryptedPassword = CryptoUtil.bytesToHex(CryptoUtil.encryptAes(s1));
            } catch (Exception e) {
                e.printStackTrace();
            }
            params.add(new BasicNameValuePair("userName", username));
            params.add(new BasicNameValuePair("passWord", encryptedPassword));
            params.add(new BasicNameValuePair("mtype", "2"));
            // subject 1 to 10 picks a code, and for 8 the code also depends on education.
            // register(name, pw, 2, 1, 0, 8) sends subject "SP" and education "1", while education
            // 2 gives "ZZ". A subject outside 1 to 10 adds no subject pair at all.
            if (subject == 1) {
                params.add(new BasicNameValuePair("subject", "YW"));
            } else if (subject == 2) {
                params.add(new BasicNameValuePair("subject", "SX"));
            } else if (subject == 3) {
                params.add(new BasicNameValuePair("subject", "YY"));
            } else if (subject == 4) {
                params.add(new BasicNameValuePair("subject", "WL"));
            } else if (subject == 5) {
                params.add(new BasicNameValuePair("subject", "HX"));
            } else if (subject == 6) {
                params.add(new BasicNameValuePair("subject", "SW"));
            } else if (subject == 7) {
                params.add(new BasicNameValuePair("subject", "DL"));
            } else if (subject == 8) {
                if (education == 1) {
                    params.add(new BasicNameValuePair("subject", "SP"));
                } else {
                    params.add(new BasicNameValuePair("subject", "ZZ"));
                }

            } else if (subject == 9) {
                params.add(new BasicNameValuePair("subject", "LS"));
            } else if (subject == 10) {
                params.add(new BasicNameValuePair("subject", "KX"));
            }

            params.add(new BasicNameValuePair("science", "0"));
            params.add(new BasicNameValuePair("education", (new StringBuilder(String.valueOf(education))).toString()));
            params.add(new BasicNameValuePair("source", "20"));
        }
        // Check that the user name is free before submitting the registration
        FinalHttp http = new FinalHttp();
        // These locals shadow the http and params fields. The name check uses a fresh client and
        // its own AjaxParams, so the params field still holds the registration list that
        // VerifyCallback submits later.
        AjaxParams params = new AjaxParams();
        params.put("userName", username);
        http.post("http://service.example/service/user/member/verification", params, new VerifyCallback(this));

    }

    public void thirdLogin(AjaxParams params) {
        http.post("http://service.example/service/user/thirdlogin/addThirdLogin", params, new ThirdLoginCallback(this));
    }
}
