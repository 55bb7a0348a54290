/*
 * Posts the registration form on a background thread and turns the reply into a logged-in user.
 * doInBackground sends the fields, stores a session key from the Set-Cookie headers together with
 * the user name in preferences, and parses a 200 response body into manager.user. Errors are
 * reported through the manager's handler instead of being thrown. onPostExecute then, on the UI
 * thread, replaces the locally stored user, opens MainActivity and closes the login and register
 * screens, or shows a failure toast.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.activity.MainActivity;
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
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

class RegisterTask extends AsyncTask {
	final RegisterManager manager;
	private final List params;

	RegisterTask(RegisterManager manager, List params) {
		this.manager = manager;
		this.params = params;
	}

	/**
	 * Uses a 10-second connection timeout; the form is URL-encoded in UTF-8 from the list given at
	 * construction.
	 */
	protected User doLogin(String... args) {
		HttpParams httpParams = null;
		HttpClient httpClient = new DefaultHttpClient();
		httpParams = httpClient.getParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
		try {
			HttpPost httpPost = new HttpPost(args[0]);
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params,
					"utf-8");
			httpPost.setEntity(entity);
			HttpResponse response = httpClient.execute(httpPost);
			Header headers[] = response.getHeaders("Set-Cookie");
			String session_key = "";
			if (!(headers == null || headers.length <= 0)) {
				// 获取sessionKey
				String headerValue = null;
				// Stops at the first header that contains the session key name; if none does,
				// headerValue ends as the last header and the check below fails.
				for (int i = 0; i < headers.length; i++) {
					headerValue = headers[i].getValue();
					if (headerValue.contains("JYT_SESSION_KEY"))
						break;
				}

				if (headerValue.contains("JYT_SESSION_KEY")) {
					// Takes the part before the first ";" and keeps its characters from index 17
					// up to, but not including, its last one.
					String keys[] = headerValue.split(";");
					int index = keys[0].length();
					index--;
					session_key = keys[0].substring(17, index);
					SharedPreferences.Editor editor = manager.prefs.edit();
					editor.putString("session_key", session_key);
					editor.putString("userName", manager.userName);
					editor.commit();
				}
			}
			// 获取user信息
			int statusCode = response.getStatusLine().getStatusCode();
			// Only a 200 reply is read; a blank body, or any other status, leaves manager.user
			// unchanged.
			if (statusCode == 200) {
				InputStream inputStream = response.getEntity().getContent();
				StringBuilder responseString = new StringBuilder();
				String line = null;
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(inputStream, "UTF-8"));
				while ((line = reader.readLine()) != null) {
					responseString.append(line).append("\n");
				}
				reader.close();

				if (!StringUtils.isBlank(responseString.toString())) {
					manager.user = JSON.parseObject(responseString.toString(),
									User.class);
				}
			}

		} catch (SocketTimeoutException e) {
			// Timeouts and null pointer errors send code 2; encoding and other I/O errors send
			// code 1.
			e.printStackTrace();
			manager.handler.sendEmptyMessage(2);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			manager.handler.sendEmptyMessage(1);
		} catch (IOException e) {
			e.printStackTrace();
			manager.handler.sendEmptyMessage(1);
		} catch (NullPointerException e) {
			e.printStackTrace();
			manager.handler.sendEmptyMessage(2);
		} finally {
			// Runs after success or after any caught error, releasing the client's connections.
			httpClient.getConnectionManager().shutdown();
		}
		// Returns whatever manager.user holds, which is null unless a reply was parsed in this run
		// or an earlier one.
		return manager.user;
	}

	/**
	 * Runs on the UI thread through onPostExecute.
	 */
	protected void onLoginFinished(User user) {
		ProgressDialogHelper.dismiss(manager.progressDialog);
		if (user != null) {
			// Deletes every stored User before saving the new one, so the database keeps a single
			// user.
			List<User> users = manager.db.findAll(User.class);
			for (int i = 0; i < users.size(); i++) {
				manager.db.delete(users.get(i));
			}
			manager.db.save(user);
			manager.app.setUser(user);
			Intent intent = new Intent(manager.context, MainActivity.class);
			intent.putExtra("hasAttention", false);
			manager.context.startActivity(intent);
			// Closes the login screen through LoginManager's static activity reference, as well as
			// the register screen itself.
			LoginManager.activity.finish();
			((Activity) manager.context).finish();
		} else {
			// Shown whenever no user was parsed, including after a handler error toast.
			Toast.makeText(manager.context, "注册失败！", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected Object doInBackground(Object... args) {
		// The cast to String[] relies on execute being called with a String array, as
		// startRegisterTask does.
		return doLogin((String[]) args);
	}

	@Override
	protected void onPostExecute(Object user) {
		onLoginFinished((User) user);
	}
}
