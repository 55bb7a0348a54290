/*
 * Dismiss listener for the grade dialog; it keeps the controller but does nothing when the dialog
 * closes.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.content.DialogInterface;

class DismissListener implements android.content.DialogInterface.OnDismissListener {
    final ActivationFlow controller;

    DismissListener(ActivationFlow controller) {
        this.controller = controller;
    }

    @Override
    public void onDismiss(DialogInterface arg0) {
    }
}
