/*
 * Manages one static ProgressDialog showing a loading message, plus a short toast helper. show and
 * showNotCancelable create and display the dialog on a live activity and keep it in the shared
 * field. Both dismiss variants close it and clear the field, so a later dismiss does nothing. Each
 * remaining method forwards to show, dismiss(ProgressDialog) or showToast.
 */
package com.melnoro.msct.famousteachertitle.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.Toast;

public class ProgressDialogHelper {
	/**
	 * One shared dialog; show closes the old one before replacing the reference.
	 */
	private static ProgressDialog dialog;

	/**
	 * 显示基础dialog
	 * @param context
	 * @return
	 */
	public static ProgressDialog show(Activity context) {
		// A null or finishing activity skips creation, and the method returns whatever dialog the
		// field already holds, possibly null.
		if(context != null && !context.isFinishing()) {
			dismiss();
			dialog = new ProgressDialog(context);
			dialog.setView(new ProgressBar(context));
			dialog.setMessage("加载中...");
			// Touching outside does not close it, but the back key still can, since cancelable
			// stays at its default.
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}
		return dialog;
	}
	
	public static void dismiss() {
		if(dialog != null) {
			// dismiss can throw once the owning activity's window is gone; the error is logged and
			// the field is still cleared.
			try {
				dialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
			dialog = null;
		}
	}
	
	/**
	 * Works on the shared field, which is cleared even if closing fails.
	 */
	public static void dismiss(ProgressDialog dg) {
		try {
			if(dialog != null && dialog.getWindow() != null) {
				if(dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		dialog = null;
	}
	
	/**
	 * 显示不可取消的dialog
	 * @param context
	 * @return
	 */
	public static ProgressDialog showNotCancelable(Activity context) {
		// Unlike show, this does not call dismiss first; the field simply takes the new dialog,
		// which neither the back key nor an outside touch can close.
		if(context != null && !context.isFinishing()) {
			dialog = new ProgressDialog(context);
			dialog.setView(new ProgressBar(context));
			dialog.setMessage("加载中...");
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}
		return dialog;
	}
	/**
	 * Other names the callers use for show, dismiss and showToast.
	 */
	public static ProgressDialog showProgress(Activity context) {
		return show(context);
	}

	public static ProgressDialog showDialog(Activity context) {
		return show(context);
	}

	public static ProgressDialog showProgressDialog(Activity context) {
		return show(context);
	}

	public static ProgressDialog showLoadingDialog(Activity context) {
		return show(context);
	}

	public static ProgressDialog showLoading(Activity context) {
		return show(context);
	}

	/**
	 * Overloaded: this Activity form shows the dialog, while the ProgressDialog form below
	 * dismisses it.
	 */
	public static ProgressDialog toggleProgress(Activity context) {
		return show(context);
	}

	public static void toggleProgress(ProgressDialog dg) {
		dismiss(dg);
	}

	public static void dismissDialog(ProgressDialog dg) {
		dismiss(dg);
	}

	public static void dismissProgress(ProgressDialog dg) {
		dismiss(dg);
	}

	public static void dismissProgressDialog(ProgressDialog dg) {
		dismiss(dg);
	}

	public static void showMessage(Context context, String info) {
		showToast(context, info);
	}

	/**
	 * 显示toast信息
	 * @param context
	 * @param info
	 */
	public static void showToast(Context context, String info) {
		Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
	}
}
