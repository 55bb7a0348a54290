/*
 * Sends a profile edit to the server, then marks the member with a second request. updateInfo
 * shows a progress dialog, creates the http client and database, and posts to one of two endpoints
 * chosen by member type. UpdateInfoCallback then updates the stored user and calls setMember.
 * setMember uses the http field that updateInfo assigns, so it must follow an updateInfo call on
 * the same instance.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.melnoro.msct.famousteachertitle.util.DbHelper;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

public class UserInfoUpdater {
    private String url;
    private FinalHttp http;
    FinalDb db;
    ProgressDialog progressDialog;

    /**
     * 设置信息
     */
    public void setMember(int memberId, Context context) {
        String url = "http://api.example/service/user/member/setmvo/?mid=" + memberId;
        http.get(url, new SetMemberCallback(this));
    }

    /**
     * 个人信息
     *
     * @param nickName         姓名
     * @param province         省份id
     * @param city             城市id
     * @param school           学校
     * @param grade            年级
     * @param type             类型
     * @param memberId         id
     * @param subject          科目
     * @param provinceName     省份名称
     * @param cityName         城市名称
     * @param education        学历id
     */
    public void updateInfo(final String nickName, final int province, final int city, final String school,
                           final int grade, final int type, final int memberId, final Activity activity, String subject, int science, final String provinceName, final String cityName, final int education) {

        ProgressDialogHelper.show(activity);
        http = new FinalHttp();
        db = DbHelper.getDatabase(activity);
        AjaxParams params = new AjaxParams();
        // Types 2 through 6 count as teachers. They use the teacher endpoint and send an empty
        // phone, the education id, the subject and a grade of "0". Every other type sends its own
        // grade and science values instead.
        if (type == 2 || type == 3 || type == 4 || type == 5 || type == 6) {
            //教师类型
            url = "http://api.example/service/grzx/grzx/upteacinfo";
            params.put("phone", "");

        } else {
            url = "http://api.example/service/grzx/grzx/updateinfo";
        }
        params.put("nickName", nickName);
        params.put("province", province + "");
        params.put("city", city + "");
        params.put("school", school);
        if (type == 2 || type == 3 || type == 4 || type == 5 || type == 6) {
            //教师类型
            params.put("education", education + "");
            params.put("subject", subject);
            params.put("grade", "0");
        } else {
            params.put("grade", grade + "");
            params.put("science", science + "");
        }

        params.put("mtype", type + "");
        params.put("mid", memberId + "");
        // The callback receives both the ids and the names of the province and city, because it
        // stores both on the local User.
        http.post(url, params, new UpdateInfoCallback(this, activity, provinceName, province, cityName, city, education, nickName, school, memberId));
    }

}
