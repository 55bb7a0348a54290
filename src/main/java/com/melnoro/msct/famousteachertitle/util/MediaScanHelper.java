/*
 * Asks the media scanner to index one file as an image and reports the resulting content Uri to a
 * ScanCallback. The constructor connects at once. The scan starts in onMediaScannerConnected, and
 * the connection closes after onScanCompleted has delivered the result.
 */
package com.melnoro.msct.famousteachertitle.util;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.net.Uri;

public class MediaScanHelper implements MediaScannerConnection.MediaScannerConnectionClient {
    private MediaScannerConnection scanner = null; //媒体扫描器连接
    private String path;
    private ScanCallback callback;

    public MediaScanHelper(Activity activity, String path, ScanCallback success) {
        this.path=path;
        this.callback=success;
        // The application context is passed so that the connection does not hold the Activity.
        this.scanner = new MediaScannerConnection(activity.getApplicationContext(),this);
        this.scanner.connect();
    }

    /**
     * 创建pic扫描
     * @param activity 当前界面
     * @param path 要扫描的文件路径
     * @param callback 扫描完成的回调
     * @return 新建的扫描对象
     */
    public static MediaScanHelper create(Activity activity, String path,
                                         ScanCallback callback) {
        MediaScanHelper scanHelper = new MediaScanHelper(activity, path, callback);
        return scanHelper;
    }

    @Override
    public void onMediaScannerConnected() {
        this.scanner.scanFile(path, "image/*");
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // The callback's boolean result is ignored, and uri is null when the file could not be
        // scanned.
        callback.onResult(uri);
        scanner.disconnect();
    }

}
