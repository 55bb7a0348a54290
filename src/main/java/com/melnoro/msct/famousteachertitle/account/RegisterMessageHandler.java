/*
 * Turns the numeric message codes posted to RegisterManager2's messageHandler into user feedback.
 * Codes 0, 1, 2 and 3 each dismiss the manager's progress dialog and show a different fixed toast.
 * Any other code is ignored and leaves the dialog as it is.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;

class RegisterMessageHandler extends Handler {
    final RegisterManager2 manager;

    RegisterMessageHandler(RegisterManager2 registermanager2) {
        super();
        manager = registermanager2;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // The default label comes first, but Java matches cases by value, so its position does
            // not change which branch runs.
            default:
                return;

            case 0:
                ProgressDialogHelper.dismissDialog(manager.progressDialog);
                Toast.makeText(manager.context, "\u7528\u6237\u540D\u6216\u5BC6\u7801\u9519\u8BEF", Toast.LENGTH_SHORT).show();
                return;

            case 2:
                ProgressDialogHelper.dismissDialog(manager.progressDialog);
                Toast.makeText(manager.context, "\u8054\u7F51\u8D85\u65F6,\u8BF7\u91CD\u65B0\u8FDE\u63A5", Toast.LENGTH_SHORT).show();
                return;

            case 3:
                ProgressDialogHelper.dismissDialog(manager.progressDialog);
                Toast.makeText(manager.context, "\u83B7\u53D6\u4FE1\u606F\u5931\u8D25", Toast.LENGTH_SHORT).show();
                return;

            case 1:
                ProgressDialogHelper.dismissDialog(manager.progressDialog);
                Toast.makeText(manager.context, "\u7F51\u7EDC\u8FDE\u63A5\u9519\u8BEF", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
