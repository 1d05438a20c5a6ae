package com.example.dezhiwkc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.dezhiwkc.entity.Global;
import com.example.dezhiwkc.net.PostManagerForLogin;
import com.example.dezhiwkc.utils.MyUtil;

import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app with Robolectric as its host (see README): the manifest's launcher activity, or the one
 * named by -Dactivity (as am start -n takes it, e.g. .user.About_Activity), after signing in with
 * -Dlogin=account:password if given, runs the main looper for a while and prints the shown texts with
 * their view ids.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {
	@Test
	public void run() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		String login = System.getProperty("login");
		if (login != null) {
			System.out.println("login: " + login(login.split(":")[0], login.split(":")[1]));
		}
		String name = System.getProperty("activity");
		Intent intent = name == null ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
				: new Intent().setClassName(context, name.startsWith(".") ? context.getPackageName() + name : name);
		Activity activity = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		idleUntil(() -> false, 3000);
		print(activity.getWindow().getDecorView());
	}

	public static void idleUntil(BooleanSupplier done, long millis) throws InterruptedException {
		for (long end = System.currentTimeMillis() + millis; !done.getAsBoolean() && System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	/**
	 * Signs in and, when the server agrees, keeps the userid in Global and the user's data in the
	 * preferences that the screens read.
	 */
	public static JSONObject login(String account, String password) throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		TreeMap<String, String> requestMap = new TreeMap<String, String>();
		requestMap.put("commandid", "login");
		requestMap.put("account", account);
		requestMap.put("password", password);
		requestMap.put("mac", MyUtil.getMacAddress(context));
		String[] answer = new String[1];
		new PostManagerForLogin().doInBackground(MyUtil.addSigned(requestMap), result -> answer[0] = result);
		idleUntil(() -> answer[0] != null, 10000);
		JSONObject user = new JSONObject(answer[0]);
		if (user.getInt("status") == 1) {
			Global.UserID = user.getString("userid");
			MyUtil.setPreference(context, "account", user.getString("account"));
			MyUtil.setPreference(context, Global.PERSONALINFO.getGrade(), user.getString("grade"));
			MyUtil.setPreference(context, "memberperiod", user.getJSONArray("memberperiod").toString());
			MyUtil.setPreference(context, "memberexptime", user.getJSONArray("memberexptime").toString());
		}
		return user;
	}

	private static void print(View view) {
		if (view instanceof TextView && view.isShown()) {
			String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId()) + ": ";
			System.out.println(id + ((TextView) view).getText());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i));
		}
	}
}
