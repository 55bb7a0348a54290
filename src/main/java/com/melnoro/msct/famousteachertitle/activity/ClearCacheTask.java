/*
 * Clears the settings screen's cache off the main thread. A progress dialog is shown before the
 * work starts, and the file deletion runs in the background. When the task completes, the dialog
 * closes, the cache label resets to zero, the clear row stops taking clicks and a centered custom
 * toast reports success.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.os.AsyncTask;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.FileUtils;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;

class ClearCacheTask extends AsyncTask<String, Integer, String> {
    final SetActivity activity;

    ClearCacheTask(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.mProgressDialog = ProgressDialogHelper.show(activity);
    }

    protected String clearCacheInBackground(String... params) {
        FileUtils.deleteFile(activity.file);

        // The returned string is only handed on to showCleanSuccess, which passes it to the base
        // onPostExecute.
        return "wan";
    }

    protected void showCleanSuccess(String result) {
        super.onPostExecute(result);
        ProgressDialogHelper.dismiss(activity.mProgressDialog);
        activity.tv_cache.setText("0.00M");
        // Turning off clicks here stops a second clear from starting on a cache just emptied.
        activity.rl_clearCache.setClickable(false);
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.toast_clean_success, null);
        Toast toast = new Toast(activity);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        toast.show();
    }

    @Override
    protected String doInBackground(String... params) {
        return clearCacheInBackground(params);
    }

    @Override
    protected void onPostExecute(String result) {
        showCleanSuccess(result);
    }
}
