// Stand-in for afinal's FinalHttp, written from the app's callers: asynchronous GET, form or
// multipart POST and resumable download, results delivered on the main thread.
package net.tsz.afinal;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;
import net.tsz.afinal.http.HttpHandler;

public class FinalHttp {

	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "FinalHttp");
			t.setDaemon(true);
			return t;
		}
	});

	private int timeout = 30000;
	private int retries = 0;

	/** Connect and read timeout in ms. */
	public void configTimeout(int timeout) {
		this.timeout = timeout;
	}

	/** How many more times a connection that cannot be made is tried. */
	public void configRequestExecutionRetryCount(int count) {
		this.retries = count;
	}

	public void get(String url, AjaxCallBack<?> callBack) {
		execute("GET", url, null, callBack, null, false);
	}

	public void post(String url, AjaxCallBack<?> callBack) {
		execute("POST", url, null, callBack, null, false);
	}

	public void post(String url, AjaxParams params, AjaxCallBack<?> callBack) {
		execute("POST", url, params, callBack, null, false);
	}

	public HttpHandler<File> download(String url, String target, boolean isResume, AjaxCallBack<File> callBack) {
		return execute("GET", url, null, callBack, target, isResume);
	}

	private <T> HttpHandler<T> execute(String method, String url, AjaxParams params, AjaxCallBack<?> callBack,
			String target, boolean resume) {
		HttpHandler<T> handler = new HttpHandler<T>(method, url, params, callBack, target, resume, timeout, retries);
		EXECUTOR.execute(handler);
		return handler;
	}
}
