/*
 * Handles the server reply after flowers are sent for FlowerController. The progress dialog is
 * dismissed first on both success and failure. An empty reply, a "{}" reply, or any "stage" other
 * than "1" only shows a toast. Stage "1" copies the server's counts and times onto parent.teacher,
 * saves it through parent.app.updateTeacher, moves flowerNum from stock to position, redraws the
 * flower count and opens the result dialog.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.text.Html;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

 class FlowerInfoCallback extends AjaxCallBack {
    final FlowerController parent;
    private final TextView textView;

     FlowerInfoCallback(FlowerController parent, TextView textView) {
        this.parent = parent;
        this.textView = textView;
    }

    public void handleResponse(String s) {
        ProgressDialogHelper.dismiss(parent.progressDialog);
        //成功
        super.onSuccess(s);
        if (StringUtils.isEmpty(s) || "{}".equals(s)) {
            //异常
            ToastUtil.show(parent.activity.getApplicationContext(), "未找到相关信息");
        } else {
            JSONObject jsonObject = JSON.parseObject(s);
            String is_invest = jsonObject.getString("stage");
            if ("1".equals(is_invest)) {
                // toTime is kept in parent.message because PaySuccessDialog puts it into the
                // success text, and it also becomes the attention time.
                parent.message = jsonObject.getString("toTime");
                //对数据库状态进行修改
                parent.teacher.setHasFlower(1);
                int count = jsonObject.getIntValue("att_num");
                int count2 = jsonObject.getIntValue("flower_num");
                parent.teacher.setFlower_num(count2);
                parent.teacher.setAttention_num(count);
                parent.teacher.setHasAttention(1);
                long currentTime = System.currentTimeMillis();
                // The flower time is the local clock in milliseconds written as a string, unlike
                // the attention time, which comes from the server.
                parent.teacher.setFlower_time(currentTime + "");
                parent.teacher.setAttention_time(parent.message);
                parent.teacher.setEndPlayTime(jsonObject.getString("payTime"));

                parent.app.updateTeacher(parent.teacher);
//        进行本地数据的修改：库存
                parent.stock = parent.stock - parent.flowerNum;
                parent.position = parent.position + parent.flowerNum;
                parent.refreshFlowers(parent.position);
                String flowers = "我的鲜花：<font color=#9B9B9B>" + parent.stock+"束";
                textView.setText(Html.fromHtml(flowers));

                // PaySuccessDialog also branches on this same type when it is confirmed.
                if(parent.type == 2){
                    parent.notifyFlowerSent();
                }
//        dialog显示
                parent.showResultDialog();
            } else {
                //异常
                ToastUtil.show(parent.activity.getApplicationContext(), "获取信息异常");
            }

        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        ProgressDialogHelper.dismiss(parent.progressDialog);
        ToastUtil.show(parent.activity.getApplicationContext(), parent.activity.getResources().getString(R.string.net_failure));
    }

    @Override
    public void onSuccess(Object o) {
        handleResponse((String) o);
    }
}
