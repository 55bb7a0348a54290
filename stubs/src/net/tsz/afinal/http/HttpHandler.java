// Stand-in for afinal's HttpHandler, written from the app's callers: runs one request on a
// background thread with HttpURLConnection and delivers its callbacks on the main thread;
// stop() ends a running request.
package net.tsz.afinal.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class HttpHandler<T> implements Runnable {

	private static final String STOP_MESSAGE = "user stop download thread";

	private final String method;
	private final String url;
	private final AjaxParams params;
	private final AjaxCallBack<Object> callBack;
	private final String target;
	private final boolean resume;
	private final int timeout;
	private final int retries;
	private final Handler main = new Handler(Looper.getMainLooper());
	private volatile boolean stopped;
	private boolean finished;

	@SuppressWarnings("unchecked")
	public HttpHandler(String method, String url, AjaxParams params, AjaxCallBack<?> callBack,
			String target, boolean resume, int timeout, int retries) {
		this.method = method;
		this.url = url;
		this.params = params;
		this.callBack = (AjaxCallBack<Object>) callBack;
		this.target = target;
		this.resume = resume;
		this.timeout = timeout;
		this.retries = retries;
		post(new Runnable() {
			public void run() {
				if (HttpHandler.this.callBack != null) {
					HttpHandler.this.callBack.onStart();
				}
			}
		});
	}

	public void stop() {
		stopped = true;
	}

	@Override
	public void run() {
		HttpURLConnection conn = null;
		try {
			for (int tries = 0;; tries++) {
				conn = open();
				try {
					conn.connect();
					break;
				} catch (ConnectException e) {
					conn.disconnect();
					if (tries >= retries || stopped) {
						URL u = new URL(url);
						throw (IOException) new ConnectException("failed to connect to " + u.getHost()
								+ " (port " + (u.getPort() < 0 ? u.getDefaultPort() : u.getPort()) + "): "
								+ e.getMessage()).initCause(e);
					}
				}
			}
			if (params != null || "POST".equals(method)) {
				writeBody(conn);
			}
			int code = conn.getResponseCode();
			// A status of 300 or more fails here with a plain IOException, whereas afinal passes
			// an HttpResponseException carrying the status and, for a 416 on a resumed download,
			// adds a note to the message.
			if (code >= 300) {
				String msg = "response status error code:" + code;
				fail(new IOException(msg), code, msg);
			} else if (target != null) {
				download(conn, code);
			} else {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				copy(conn.getInputStream(), body, -1, -1);
				if (stopped) {
					fail(new IOException(STOP_MESSAGE), 0, STOP_MESSAGE);
				} else {
					succeed(new String(body.toByteArray(), StandardCharsets.UTF_8));
				}
			}
		} catch (IOException e) {
			fail(e, 0, e.getMessage());
		} catch (RuntimeException e) {
			fail(e, 0, e.getMessage());
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private HttpURLConnection open() throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod(method);
		conn.setConnectTimeout(timeout);
		conn.setReadTimeout(timeout);
		conn.setUseCaches(false);
		if (target != null && resume) {
			File file = new File(target);
			if (file.isFile() && file.length() > 0) {
				conn.setRequestProperty("Range", "bytes=" + file.length() + "-");
			}
		}
		if ("POST".equals(method)) {
			conn.setDoOutput(true);
			if (params != null && !params.files.isEmpty()) {
				conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			} else {
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			}
		}
		return conn;
	}

	private static final String BOUNDARY = "----AjaxParamsBoundary7e1f";

	private void writeBody(HttpURLConnection conn) throws IOException {
		OutputStream out = conn.getOutputStream();
		try {
			if (params == null) {
				return;
			}
			if (params.files.isEmpty()) {
				StringBuilder sb = new StringBuilder();
				for (Map.Entry<String, String> e : params.fields.entrySet()) {
					if (sb.length() > 0) {
						sb.append('&');
					}
					sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
							.append(URLEncoder.encode(e.getValue(), "UTF-8"));
				}
				out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
				return;
			}
			for (Map.Entry<String, String> e : params.fields.entrySet()) {
				out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
						+ "\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n" + e.getValue() + "\r\n")
						.getBytes(StandardCharsets.UTF_8));
			}
			for (Map.Entry<String, File> e : params.files.entrySet()) {
				out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
						+ "\"; filename=\"" + e.getValue().getName()
						+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
				InputStream in = new FileInputStream(e.getValue());
				try {
					copy(in, out, -1, -1);
				} finally {
					in.close();
				}
				out.write("\r\n".getBytes(StandardCharsets.UTF_8));
			}
			out.write(("--" + BOUNDARY + "--\r\n").getBytes(StandardCharsets.UTF_8));
		} finally {
			out.close();
		}
	}

	private void download(HttpURLConnection conn, int code) throws IOException {
		File file = new File(target);
		long start = code == 206 && file.isFile() ? file.length() : 0;
		long length = conn.getContentLengthLong();
		long total = length < 0 ? -1 : start + length;
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		OutputStream out = new FileOutputStream(file, start > 0);
		try {
			copy(conn.getInputStream(), out, start, total);
		} finally {
			out.close();
		}
		if (stopped) {
			fail(new IOException(STOP_MESSAGE), 0, STOP_MESSAGE);
		} else {
			succeed(file);
		}
	}

	/** Copies in to out; with total >= 0 it also reports progress through onLoading. */
	private void copy(InputStream in, OutputStream out, long current, final long total) throws IOException {
		byte[] buf = new byte[8192];
		long last = System.currentTimeMillis();
		int n;
		while (!stopped && (total < 0 || current < total) && (n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
			if (current < 0) {
				continue;
			}
			current += n;
			long now = System.currentTimeMillis();
			if (callBack != null && callBack.isProgress() && (now - last >= callBack.getRate() || current == total)) {
				last = now;
				final long done = current;
				post(new Runnable() {
					public void run() {
						callBack.onLoading(total, done);
					}
				});
			}
		}
	}

	private void succeed(final Object result) {
		post(new Runnable() {
			public void run() {
				if (!finish()) {
					callBack.onSuccess(result);
				}
			}
		});
	}

	private void fail(final Throwable t, final int errorNo, final String msg) {
		post(new Runnable() {
			public void run() {
				if (!finish()) {
					callBack.onFailure(t, errorNo, msg);
				}
			}
		});
	}

	/** Marks the request finished; true when it already was. */
	private boolean finish() {
		boolean was = finished;
		finished = true;
		return was || callBack == null;
	}

	private void post(Runnable r) {
		main.post(r);
	}
}
