/*
 * Handles the server's answer to a school-level switch requested by SettingFragment, reading and
 * writing that fragment's package-visible fields directly. A success flips the fragment's
 * currentEdu between 1 and 2, relabels the switch row, stores the new level in the database row
 * and the app's user object, and then runs an attention check. A failure closes the progress
 * dialog and shows a network-failure toast. onSuccess hands the response to handleSuccess.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.User;
import com.melnoro.msct.famousteachertitle.util.AttentionChecker;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

 class SchoolVersionCallback extends AjaxCallBack {
     final SettingFragment fragment;

     SchoolVersionCallback(SettingFragment fragment) {
         this.fragment = fragment;
     }

     public void handleSuccess(String t) {
         super.onSuccess(t);
         // Skip UI updates once the fragment is detached
         if (fragment.getActivity() != null) {
             ProgressDialogHelper.dismissDialog(fragment.progressDialog);
             // The label always offers the other level: 1 becomes 2 and gets the same text that
             // onCreateView shows for any non-1 value. 2 becomes 1. Any other value, such as 0, is
             // treated like 2 and becomes 1.
             switch (fragment.currentEdu) {
                 case 1:
                     fragment.changeSchoolVersionText.setText("切换到初中版");
                     fragment.currentEdu = 2;
                     break;
                 case 2:
                     fragment.changeSchoolVersionText.setText("切换到高中版");
                     fragment.currentEdu = 1;
                     break;
                 default:
                     fragment.changeSchoolVersionText.setText("切换到高中版");
                     fragment.currentEdu = 1;
                     break;
             }
             // The level is persisted before the app-wide user is replaced, so the database row
             // matching this mid and later reads of getUserInfo both see the new level.
             User user = fragment.app.getUserInfo();
             user.setCurrentEdu(fragment.currentEdu);
             fragment.db.update(user, "mid=" + fragment.mid);
             fragment.app.setUser(user);
             // The user is read back after setUser, so the check runs against the updated level.
             AttentionChecker checker = new AttentionChecker(fragment.getActivity(), fragment.app.getUserInfo());
             checker.check();
         }
     }

     @Override
     public void onFailure(Throwable t, int errorNo, String strMsg) {
         super.onFailure(t, errorNo, strMsg);
         // Unlike the success path, this path runs whether or not the fragment is still attached.
         ProgressDialogHelper.dismissDialog(fragment.progressDialog);
         ToastUtil.showQuickToast(fragment.context, R.string.net_failure);
     }

     @Override
     public void onSuccess(Object o) {
         // The afinal callback hands the body over as an Object. It is cast to String here.
         handleSuccess((String) o);
     }
 }
