/*
 * Performs the login POST off the main thread and hands the parsed user back on it. requestUser
 * sends manager.params with a 10-second connect timeout and no retries. It saves a session key
 * from a Set-Cookie header together with the user name, and parses a 200 body into manager.user,
 * reporting failures through manager.handler codes 0, 1 or 2. onUserLoaded then clears stored
 * users and fetches the teacher id, or dismisses the progress dialog when no user came back.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.bean.User;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.params.HttpConnectionParams;

class LoginTask extends AsyncTask {
	private final String userName;

	LoginTask(LoginManager loginmanager, String s) {
		super();
		this.manager = loginmanager;
		userName = s;
	}

	protected User requestUser(String... as) {
		DefaultHttpClient defaulthttpclient = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(defaulthttpclient.getParams(),
						10000);
		// Zero retries, and no retry of requests already sent, so a failed POST is reported at
		// once.
		DefaultHttpRequestRetryHandler defaulthttprequestretryhandler = new DefaultHttpRequestRetryHandler(0, false);
		defaulthttpclient.setHttpRequestRetryHandler(defaulthttprequestretryhandler);
		HttpPost httppost = new HttpPost(as[0]);
		try {
			UrlEncodedFormEntity urlencodedformentity = new UrlEncodedFormEntity(
					manager.params, "utf-8");
			httppost.setEntity(urlencodedformentity);
			HttpResponse httpresponse = defaulthttpclient
					.execute(httppost);
			SharedPreferences.Editor editor;
			BufferedReader bufferedreader;
			// The loop runs at most once because every path breaks, so it works as an if on
			// headers being present.
			for (Header headers[] = httpresponse
					.getHeaders("Set-Cookie"); headers != null
					&& headers.length > 0;) {
				String s1 = null;
				// Picks the first header that contains the session name. If none matches, s1 ends
				// as the last header's value and the check below exits.
				for (int j1 = 0; j1 < headers.length; j1++) {
					s1 = headers[j1].getValue();
					if (s1.contains("JYT_SESSION_KEY"))
						break;
				}
				if (!s1.contains("JYT_SESSION_KEY"))
					break;

				// A fixed-length prefix and the final character are cut from the cookie pair
				// before the first semicolon, and the rest is stored as session_key.
				String s2 = s1.split(";")[0];
				int j = s2.length() - 1;
				String s3 = s2.substring(17, j);
				editor = manager.prefs.edit();
				editor.putString("session_key", s3);
				editor.putString("userName", userName);
				editor.commit();
				break;
			}

			if (httpresponse.getStatusLine().getStatusCode() == 200) {
				InputStream content = httpresponse
						.getEntity().getContent();
				StringBuilder stringBuilder = new StringBuilder();
				bufferedreader = new BufferedReader(new InputStreamReader(
						content, "UTF-8"));
				String s5 = bufferedreader.readLine();
				while (s5 != null) {
					stringBuilder.append(s5).append("\n");
					s5 = bufferedreader.readLine();
				}
				bufferedreader.close();

				// A blank body leaves manager.user unchanged. A parse failure is rethrown as
				// SocketTimeoutException, so it is reported as code 2.
				if (!StringUtils.isBlank(stringBuilder.toString())) {
					try {
						manager.user = JSON.parseObject(stringBuilder.toString(),
										User.class);
					} catch (Exception exception) {
						throw new SocketTimeoutException();
					}
				}
				// Code 0 is sent when the body produced no user.
				if (manager.user == null)
					manager.handler.sendEmptyMessage(0);
			} else {
				manager.handler.sendEmptyMessage(1);
			}
		} catch (SocketTimeoutException exception) {
			exception.printStackTrace();
			manager.handler.sendEmptyMessage(2);
		} catch (UnsupportedEncodingException exception) {
			exception.printStackTrace();
			manager.handler.sendEmptyMessage(1);
		} catch (IOException ioexception) {
			ioexception.printStackTrace();
			manager.handler.sendEmptyMessage(1);
		} finally {
			// The connection manager is shut down on every path, including the caught exceptions.
			defaulthttpclient.getConnectionManager().shutdown();
		}
		return manager.user;
	}

	protected void onUserLoaded(User user2) {
		if (user2 != null) {
			// All stored users are deleted before the teacher-id lookup, and TeacherIdCallBack
			// then saves the new one.
			List list = manager.db.findAll(com.melnoro.msct.famousteachertitle.bean.User.class);
			if (list.size() > 0) {
				int i = 0;
				while (i < list.size()) {
					manager.db.delete(list.get(i));
					i++;
				}
			}
			manager.fetchTeacherId(user2);
			return;
		} else {
			ProgressDialogHelper.dismiss(manager.progressDialog);
			return;
		}
	}

	@Override
	protected Object doInBackground(Object... aobj) {
		// The varargs array is the String[] passed to execute, so the cast holds.
		String as[] = (String[]) aobj;
		return this.requestUser(as);
	}

	@Override
	protected void onPostExecute(Object obj) {
		User user2 = (User) obj;
		this.onUserLoaded(user2);
	}

	final LoginManager manager;
}
