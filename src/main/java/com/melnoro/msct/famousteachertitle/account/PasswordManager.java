/*
 * Runs the two-request password change. submitPasswordChange validates the input and sends a GET
 * with the AES-encrypted, hex-encoded old password; PasswordCheckCallback then calls
 * updatePassword, which POSTs the encrypted new password with PasswordUpdateCallback. State is
 * shared through static fields. The progress dialog opened here is closed by whichever callback
 * ends the flow. updatePassword reuses the FinalHttp created by submitPasswordChange, so it can
 * only run after that method has reached its request step.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.app.Activity;
import android.app.ProgressDialog;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.AppDataManager;
import com.melnoro.msct.famousteachertitle.util.CryptoUtil;
import com.melnoro.msct.famousteachertitle.util.InputValidator;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

import org.apache.commons.lang3.StringUtils;

public class PasswordManager {
    private static FinalHttp httpClient;
    /**
     * PasswordUpdateCallback fills this with the app database before it deletes the stored users;
     * nothing in this class reads it.
     */
    static FinalDb dbHelper;
    static ProgressDialog progressDialog;

    /**
     * Checks run in a fixed order and only the first failure is toasted: empty fields, old
     * password format, new password format, new/confirm mismatch, then network. For example, new
     * "abc123" with confirm "abc124" reaches the mismatch toast only if InputValidator accepts
     * both passwords.
     */
    public static void submitPasswordChange(Activity activity, String newPassword, String confirmPassword, String oldPassword) {
        if (StringUtils.isEmpty(oldPassword) || StringUtils.isEmpty(newPassword) || StringUtils.isEmpty(confirmPassword)) {
            ToastUtil.showQuickToast(activity, "\u6240\u6709\u9879\u90FD\u5FC5\u586B");
        } else {
            String oldPasswordError = InputValidator.validatePassword(oldPassword);
            if (oldPasswordError != null) {
                ToastUtil.showQuickToast(activity, oldPasswordError);
            } else {
                String newPasswordError = InputValidator.validatePassword(newPassword);
                if (newPasswordError != null) {
                    ToastUtil.showQuickToast(activity, newPasswordError);
                } else if (!newPassword.equals(confirmPassword)) {
                    ToastUtil.showQuickToast(activity, "\u5BC6\u7801\u4E0D\u4E00\u81F4");
                } else if (!NetworkUtils.isNetworkAvailable(activity)) {
                    ToastUtil.showQuickToastRes(activity, R.string.no_net);
                } else {
                    progressDialog = ProgressDialogHelper.showDialog(activity);
                    httpClient = new FinalHttp();
                    String encryptedOld = "";
                    try {
                        // If encryption throws, the stack trace is printed and the request still
                        // goes out with the initial value of encryptedOld.
                        encryptedOld = CryptoUtil.bytesToHex(CryptoUtil.encryptAes(oldPassword));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Verify the old password first; the update follows in PasswordCheckCallback
                    String url = (new StringBuilder("http://service.example/service/grzx/grzx/pcValipd?mid=")).append(AppDataManager.getInstance().getUserMid(activity)).append("&value=").append(encryptedOld).toString();
                    httpClient.get(url, new PasswordCheckCallback(activity, newPassword));
                }
            }
        }
    }

    public static void updatePassword(String password, Activity activity) {
        GloableParams app = (GloableParams) activity.getApplicationContext();
        String encryptedPassword = "";
        try {
            encryptedPassword = CryptoUtil.bytesToHex(CryptoUtil.encryptAes(password));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url1 = (new StringBuilder("http://service.example/service/grzx/grzx/pcUpdateps")).toString();
        AjaxParams params1 = new AjaxParams();
        params1.put("mid", (new StringBuilder(String.valueOf(AppDataManager.getInstance().getUserMid(activity)))).toString());
        params1.put("ndpassword", encryptedPassword);
        httpClient.post(url1, params1, new PasswordUpdateCallback(activity, app));
    }
}
