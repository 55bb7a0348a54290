/*
 * Keeps navigation on the payment page inside the WebView. Each requested URL is loaded into the
 * same view, and returning true means the system never handles it.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PayHaotibiWebViewClient extends WebViewClient {
	
	final PayHaotibiByWebActivity activity;
	
	PayHaotibiWebViewClient(PayHaotibiByWebActivity activity) {
		this.activity = activity;
	}

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);//用WebView来打开网页
        return true;
    }

}
