/*
 * Handles payment results posted to a TeacherPaymentHelper on the main thread. For message 1 the
 * String in msg.obj is wrapped in PayResult and its resultStatus is checked. On "9000" every
 * activity returned by getActivities is finished except AttentionTeacherActivity, the cached
 * teacher info and cache flag are reset, and MainActivity is opened. "8000" and any other status
 * only show a toast, and message 2 shows the check result carried in msg.obj.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.melnoro.msct.famousteachertitle.activity.MainActivity;
import com.melnoro.msct.famousteachertitle.pay.PayResult;

import java.util.List;

/***
 * 支付回调返回结果类
 */
class PayResultHandler3 extends Handler {
    
    final TeacherPaymentHelper owner;

    PayResultHandler3(TeacherPaymentHelper teacherPaymentHelper) {
        this.owner = teacherPaymentHelper;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // msg.obj must be the raw result String; any other type throws ClassCastException
                // here.
                PayResult payResult = new PayResult((String) msg.obj);
                String resultStatus = payResult.resultStatus;
                // resultStatus 为“9000”代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    List<Activity> activities = owner.app.getActivities();
                    for (Activity activity : activities) {
                        String clsName = activity.getClass().getSimpleName();
                        // Matched by simple class name, so any activity whose class is named
                        // AttentionTeacherActivity stays open.
                        if (!clsName.equals("AttentionTeacherActivity")) {
                            activity.finish();
                        }
                    }
                    owner.app.setTeacherInfo(null);
                    owner.app.setCacheFlag(false);
                    // 支付成功，进入首页
                    Intent intent = new Intent(owner.activity, MainActivity.class);
                    // MainActivity is started from the helper's activity, which is then finished.
                    owner.activity.startActivity(intent);
                    owner.activity.finish();
                    System.gc();
                } else {
                    // “8000”代表支付结果确认中
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(owner.activity, "支付结果确认中", Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他值视为支付失败
                        Toast.makeText(owner.activity, "支付失败", Toast.LENGTH_SHORT).show();

                    }
                }
                break;
            }
            case 2: {
                // The value is joined by string concatenation, so a null obj shows as "null".
                Toast.makeText(owner.activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                break;
        }
    }

}
