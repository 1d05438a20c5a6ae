/*
 * Runs one form-encoded POST off the UI thread. Through onPostExecute on the UI thread, it hands
 * the callback the answer text, or null if any exception occurred. Subclasses pick the address by
 * overriding getUrl, and choose whether the PHPSESSID cookie from the answer is kept by overriding
 * keepsSession.
 */
package unnamed;

import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;

import android.os.AsyncTask;

import com.example.dezhiwkc.entity.Global;
import com.example.dezhiwkc.net.PostManager;

/**
 * POSTs the params, form-encoded, to Global.URL and hands the answer text, or null when the request
 * failed, to the callback on the UI thread.
 */
public class PostTask extends AsyncTask<Void, Void, String> {
	private TreeMap<String, String> params;
	private PostManager.ICallBack callBack;

	/**
	 * The postManager argument is ignored; LoginPostTask passes null for it.
	 */
	public PostTask(PostManager postManager, TreeMap<String, String> params, PostManager.ICallBack callBack) {
		this.params = params;
		this.callBack = callBack;
	}

	protected String getUrl() {
		return Global.URL;
	}

	/**
	 * Whether the answer's PHPSESSID cookie goes to Global.PHPSESSID.
	 */
	protected boolean keepsSession() {
		return false;
	}

	@Override
	protected void onPostExecute(String answer) {
		callBack.onResult(answer);
	}

	@Override
	protected String doInBackground(Void... unused) {
		try {
			StringBuilder body = new StringBuilder();
			for (Map.Entry<String, String> entry : params.entrySet()) {
				// Keys and values are URL-encoded, and the pairs follow the TreeMap's sorted key
				// order, joined by & with none before the first pair.
				body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
						.append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(getUrl()).openConnection();
			connection.setDoOutput(true);
			connection.getOutputStream().write(body.toString().getBytes("UTF-8"));
			// The \A delimiter makes next return the whole body at once; an empty body makes next
			// throw, so the task yields null.
			String answer = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
			String cookies = connection.getHeaderField("Set-Cookie");
			if (keepsSession() && cookies != null) {
				for (HttpCookie cookie : HttpCookie.parse(cookies)) {
					if (cookie.getName().equals("PHPSESSID")) {
						Global.PHPSESSID = cookie.getValue();
					}
				}
			}
			return answer;
		} catch (Exception e) {
			return null;
		}
	}
}
