/*
 * Confirm handler of the grade dialog: it reads the wheel's current index, maps it through the
 * parallel gradeType array to a grade code, submits the activation through
 * ActivationFlow.addUserByCode, and then closes the dialog.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.view.View;

import com.melnoro.msct.famousteachertitle.pickview.WheelView;
import com.melnoro.msct.famousteachertitle.util.DebugLog;

class GradeClickListener implements View.OnClickListener {
    final ActivationFlow controller;
    private final String[] dialogMessage;
    private final WheelView wheel;
    private final int[] gradeType;
    private final String loginName;
    private final String phone;
    private final String passCode;
    private final String password;
    private final android.app.AlertDialog dlg;

    GradeClickListener(ActivationFlow controller, String[] dialogMessage, WheelView wheel, int[] gradeType,
                       String loginName, String phone, String passCode, String password, android.app.AlertDialog dlg) {
        this.controller = controller;
        this.dialogMessage = dialogMessage;
        this.wheel = wheel;
        this.gradeType = gradeType;
        this.loginName = loginName;
        this.phone = phone;
        this.passCode = passCode;
        this.password = password;
        this.dlg = dlg;
    }

    @Override
    public void onClick(View arg0) {
        // The same index reads both arrays, which relies on their equal length; showGradeDialog
        // builds both with seven entries.
        DebugLog.log("==- :: " + dialogMessage[wheel.getCurrentItem()]);
        int gradetype = gradeType[wheel.getCurrentItem()];
        DebugLog.log("==- :: " + gradetype);
        // 点击确认后按所选年级提交激活请求
        controller.addUserByCode(loginName, phone, passCode, password, gradetype);
        // The dialog is dismissed after the request starts; ActivateResponseCallback handles the
        // reply without it.
        dlg.dismiss();
    }
}
