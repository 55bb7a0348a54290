/*
 * Posts registration form fields on a background thread, saves the session cookie and user name to
 * preferences, and parses the JSON body into a User stored on the RegisterManager2 owner. Back on
 * the UI thread, a non-null result replaces every saved User in the owner's database, is set on
 * the app and opens MainActivity while the register, current and login activities are finished. A
 * null result shows a failure toast. Errors are reported by sending message 1 or 2 to the owner's
 * handler, not by throwing.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.activity.MainActivity;
import com.melnoro.msct.famousteachertitle.activity.UserRegisterActivity;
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
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

class RegisterTask2 extends AsyncTask<String, Void, User> {

	/**
	 * Name/value pairs sent URL-encoded as UTF-8.
	 */
	private final List params;
	final RegisterManager2 owner;

	RegisterTask2(RegisterManager2 owner, List params) {
		this.owner = owner;
		this.params = params;
	}

	/**
	 * Uses only urls[0]; the connection timeout is 10 000 ms, and the client is shut down in
	 * finally whatever the outcome.
	 */
	protected User register(String... urls) {
		HttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
		try {
			HttpPost post = new HttpPost(urls[0]);
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
					params, "utf-8");
			post.setEntity(entity);

			HttpResponse response = client.execute(post);

			String cooki = null;

			Header headers[] = response.getHeaders("Set-Cookie");
			// When no header contains the key, cooki ends as the last header's value and the check
			// below skips saving.
			if (headers != null && headers.length > 0) {
				// Use the session cookie; without one the stored session is left as it is
				for (int i = 0; i < headers.length; i++) {
					cooki = headers[i].getValue();
					if (cooki.contains("JYT_SESSION_KEY")) {
						break;
					}
				}

				if (cooki.contains("JYT_SESSION_KEY")) {
					String[] s = cooki.split(";");
					int j = s[0].length();
					// Drops the first 17 characters and the last character of the first ";"
					// segment; for JYT_SESSION_KEY="abc" (21 characters), substring(17, 20) gives
					// abc.
					String s1 = s[0].substring(17, j - 1);

					SharedPreferences.Editor editor = owner.prefs.edit();
					editor.putString("session_key", s1);
					editor.putString("userName", owner.username);
					editor.commit();
				}
			}

			// Cookies are handled before the status check, so a non-200 reply can still update the
			// saved session.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity httpEntity = response.getEntity();
				InputStream inputStream = httpEntity.getContent();
				StringBuilder sb = new StringBuilder();
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(inputStream, "UTF-8"));
				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line).append("\n");
				}
				reader.close();
				// A blank body leaves owner.user unchanged; because the method returns owner.user,
				// any earlier value is what reaches onRegisterResult when nothing is parsed.
				if (!StringUtils.isBlank(sb.toString())) {
					owner.user = JSON.parseObject(sb.toString(), User.class);
				}
			}
		} catch (SocketTimeoutException e) {
			// Timeouts and null pointers send message 2; encoding and other I/O errors send
			// message 1.
			e.printStackTrace();
			owner.messageHandler.sendEmptyMessage(2);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			owner.messageHandler.sendEmptyMessage(1);
		} catch (IOException e) {
			e.printStackTrace();
			owner.messageHandler.sendEmptyMessage(1);
		} catch (NullPointerException e) {
			e.printStackTrace();
			owner.messageHandler.sendEmptyMessage(2);
		} finally {
			client.getConnectionManager().shutdown();
		}
		return owner.user;
	}

	protected void onRegisterResult(User result) {
		ProgressDialogHelper.dismissProgress(owner.progressDialog);
		if (result != null) {
			// Deleting every stored User before saving leaves only the newly registered one in the
			// database.
			List users = owner.db.findAll(User.class);
			for (int i = 0; i < users.size(); i++) {
				owner.db.delete(users.get(i));
			}
			owner.db.save(result);
			owner.app.setUser(result);
			Intent intent = new Intent(owner.context, MainActivity.class);
			intent.putExtra("hasAttention", false);
			owner.context.startActivity(intent);

			// The static activity references are finished and cleared so the register and login
			// screens close behind MainActivity.
			if (UserRegisterActivity.activity != null) {
				UserRegisterActivity.activity.finish();
				UserRegisterActivity.activity = null;
			}
			// owner.context is cast to Activity here, so it must be one.
			if (owner.context != null) {
				((Activity) owner.context).finish();
			}
			if (LoginManager.activity != null) {
				LoginManager.activity.finish();
				LoginManager.activity = null;
			}

		} else {
			Toast.makeText(owner.context, "注册失败！", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected User doInBackground(String... params) {
		return register(params);
	}

	@Override
	protected void onPostExecute(User result) {
		onRegisterResult(result);
	}
}
