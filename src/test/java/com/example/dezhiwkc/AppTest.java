/*
 * Drives the screens under Robolectric against the stub server, which is started once per class as
 * a separate java process on a free port; before each test, Global's addresses are pointed at it
 * and the session is cleared. The server keeps users and sessions in memory for the whole class,
 * so a password or grade changed in one test stays changed for later ones. click waits on the main
 * looper until any progress dialog closes, so the handler has already run before the assertions.
 */
package com.example.dezhiwkc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.dezhiwkc.entity.Global;
import com.example.dezhiwkc.net.PostManager;
import com.example.dezhiwkc.user.*;
import com.example.dezhiwkc.utils.MyUtil;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * What each screen does from the app's start, against stubs/StubServer.java run on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
	private static Process server;
	private static String address;
	private final Context context = org.robolectric.RuntimeEnvironment.getApplication();

	@BeforeClass
	public static void startServer() throws Exception {
		// Port 0 lets the system pick a free port; the socket is closed at once so that the stub
		// server can bind the same port.
		try (ServerSocket socket = new ServerSocket(0)) {
			address = "http://127.0.0.1:" + socket.getLocalPort();
		}
		server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/StubServer.java",
				address.substring(17)).start();
		// Waits for the first byte the server prints, which comes only after it has started
		// listening.
		server.getInputStream().read();
	}

	@AfterClass
	public static void stopServer() {
		server.destroy();
	}

	@Before
	public void pointAtServer() {
		// Reset every time because the about test points Global.URL at an unused port.
		Global.URL = address + "/api";
		Global.ALIPAY_SIGN_URL = address + "/alipaysign";
		Global.UserID = Global.PHPSESSID = "";
	}

	/**
	 * Joins the views' texts with single spaces, writing - for any view that is not shown.
	 */
	private static String text(Activity activity, int... ids) {
		String text = "";
		for (int id : ids) {
			TextView view = activity.findViewById(id);
			text += (view.isShown() ? view.getText() : "-") + " ";
		}
		return text.trim();
	}

	/**
	 * Clicks and runs the main looper until the progress dialog, if one opens, has closed.
	 */
	private static void click(Activity activity, int id) throws InterruptedException {
		activity.findViewById(id).performClick();
		// Taken right after the click, this is the dialog that click opened; when none opened, a
		// null or already closed dialog ends the wait at once.
		Dialog dialog = ShadowDialog.getLatestDialog();
		AppRunner.idleUntil(() -> dialog == null || !dialog.isShowing(), 10000);
	}

	private static void submitPasswords(Activity activity, String... passwords) throws InterruptedException {
		int[] ids = { R.id.old_password_edittext, R.id.new_password_edittext, R.id.confirm_password_edittext };
		for (int i = 0; i < 3; i++) {
			((TextView) activity.findViewById(ids[i])).setText(passwords[i]);
		}
		click(activity, R.id.save_password_button);
	}

	@Test
	public void launcherShowsStoredDataOnEveryResumeAndLogoutEndsAll() throws Exception {
		// Leaves the preferences holding the account data that the first assertion expects.
		AppRunner.login("senior", "654321");
		ActivityController<UserSetting_Activity> controller = Robolectric.buildActivity(UserSetting_Activity.class,
				context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
		Activity activity = controller.get();
		assertEquals("senior 高一 - 初中会员 2027-01-31 高中会员 2027-06-30", text(activity, R.id.account_text,
				R.id.user_gradetext, R.id.user_membership, R.id.juniorhigh_membership_name,
				R.id.juniorhigh_membership_expiry, R.id.highschool_membership_name, R.id.highschool_membership_expiry));
		// Each row holds a stored memberperiod, a stored memberexptime and the expected texts; the
		// empty arrays must leave only the membership line shown.
		String[][] cases = { { "[\"1022\"]", "[\"2027-06-30\"]", "- - 2027-06-30" },
				{ "[\"1021\"]", "[\"2027-01-31\"]", "- 2027-01-31 -" }, { "[]", "[]", "您还不是会员 - -" } };
		for (String[] stored : cases) {
			MyUtil.setPreference(context, "memberperiod", stored[0]);
			MyUtil.setPreference(context, "memberexptime", stored[1]);
			// Pauses and resumes without recreating the screen, so the changed texts prove it
			// reads the preferences again.
			controller.pause().resume();
			assertEquals(stored[2], text(activity, R.id.user_membership, R.id.juniorhigh_membership_expiry,
					R.id.highschool_membership_expiry));
		}
		activity.findViewById(R.id.account_layout).performClick();
		// getNextStartedActivity removes the intent it returns, so the next check sees only the
		// grade screen's intent.
		assertEquals(Change_Password_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.user_graderange).performClick();
		assertEquals(Change_Grade_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		Activity other = Robolectric.setupActivity(Advices_Activity.class);
		activity.findViewById(R.id.logout_button).performClick();
		assertTrue(activity.isFinishing() && other.isFinishing());
		assertEquals("", MyUtil.getPreference(context, "account") + MyUtil.getPreference(context, "grade")
				+ MyUtil.getPreference(context, "memberperiod") + Global.UserID + Global.PHPSESSID);
	}

	@Test
	public void everyScreenSizesItsTitleAndClosesOnUpAndTouchedFeedbackThanks() throws Exception {
		Class<?>[] screens = { UserSetting_Activity.class, Change_Grade_Activity.class, Change_Password_Activity.class,
				About_Activity.class, Advices_Activity.class };
		// The title view of the built-in action bar; the material-theme check below expects no
		// such view.
		int titleId = Resources.getSystem().getIdentifier("action_bar_title", "id", "android");
		for (Class<?> screen : screens) {
			Activity activity = Robolectric.setupActivity(screen.asSubclass(Activity.class));
			float size = ((TextView) activity.findViewById(titleId)).getTextSize();
			// TITLESIZE counts as scaled pixels here; for example, 20 at a scaledDensity of 2
			// gives 40 pixels.
			assertEquals(Global.TITLESIZE * activity.getResources().getDisplayMetrics().scaledDensity, size, 0.01);
			assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)) && activity.isFinishing());
			ActivityController<? extends Activity> material = Robolectric.buildActivity(screen.asSubclass(Activity.class));
			material.get().setTheme(android.R.style.Theme_Material_Light);
			assertNull(material.setup().get().findViewById(titleId));
		}
		Activity activity = Robolectric.setupActivity(Advices_Activity.class);
		View submit = activity.findViewById(R.id.submit_advice);
		// Sends raw touch events rather than calling performClick, so a touch listener sees both
		// the down and the up.
		submit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals(0.5f, submit.getAlpha(), 0);
		submit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		AppRunner.idleUntil(activity::isFinishing, 1000);
		assertEquals("提交成功,感谢您的宝贵意见", ShadowToast.getTextOfLatestToast());
		assertEquals(1f, submit.getAlpha(), 0);
	}

	@Test
	public void gradeIsSavedOnServerAndDeviceOnlyWithASession() throws Exception {
		// Stored first so that the spinner opens on it and so that an unchanged value proves a
		// refused save stored nothing.
		MyUtil.setPreference(context, "grade", "初三");
		// Pass 0 has no session and expects a refusal; the login at the end of the loop gives pass
		// 1 a session.
		for (int i = 0; i < 2; i++) {
			Activity activity = Robolectric.setupActivity(Change_Grade_Activity.class);
			Spinner spinner = activity.findViewById(R.id.grade_spinner);
			assertEquals("初三", spinner.getSelectedItem());
			spinner.setSelection(4);
			click(activity, R.id.grade_save_button);
			assertEquals(i == 0 ? "请先登录" : "年级修改成功", ShadowToast.getTextOfLatestToast());
			assertEquals(i == 0 ? "初三" : "高二", MyUtil.getPreference(context, "grade"));
			assertEquals(i == 1, activity.isFinishing());
			AppRunner.login("pupil", "123456");
		}
		// The last login copies the server's grade into the preference, so this shows the server
		// kept the change, not only the device.
		assertEquals("高二", MyUtil.getPreference(context, "grade"));
	}

	@Test
	public void passwordChangesOnlyWithFilledFieldsAndTheRightOldOne() throws Exception {
		AppRunner.login("guest", "111111");
		Activity activity = Robolectric.setupActivity(Change_Password_Activity.class);
		assertEquals("修改密码", activity.getTitle());
		submitPasswords(activity, "111111", "", "");
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		submitPasswords(activity, "111111", "222222", "333333");
		assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
		// These values pass the local checks, so only the server can refuse the wrong old
		// password.
		submitPasswords(activity, "nottheold", "222222", "222222");
		assertEquals("旧密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		submitPasswords(activity, "111111", "222222", "222222");
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
		// The old password now fails and the new one works, so the server stored the change.
		assertEquals("账号或密码错误", AppRunner.login("guest", "111111").getString("msg"));
		assertEquals(1, AppRunner.login("guest", "222222").getInt("status"));
	}

	@Test
	public void aboutShowsTheServersTextOrSaysLoadingFailed() throws Exception {
		Activity activity = Robolectric.setupActivity(About_Activity.class);
		// Waits until AboutHandler has dismissed the loading dialog, which happens on success and
		// failure alike.
		AppRunner.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000);
		assertEquals(new String(Files.readAllBytes(Paths.get("stubs/about.txt")), "UTF-8").trim(), text(activity, R.id.about_content));
		// Nothing is expected to listen on port 1, so the request fails and AboutCallBack sends
		// what 0.
		Global.URL = "http://127.0.0.1:1/api";
		Robolectric.setupActivity(About_Activity.class);
		AppRunner.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000);
		assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loginKeepsTheSessionAndAlipaySignChecksTheSign() throws Exception {
		AppRunner.login("pupil", "123456");
		// The stub's session id is a UUID without dashes, 32 hex characters long, so this shows
		// that LoginPostTask kept the cookie.
		assertEquals(32, Global.PHPSESSID.length());
		TreeMap<String, String> order = new TreeMap<String, String>();
		order.put("orderinfo", "total_fee=30");
		List<String> answers = new ArrayList<String>();
		new PostManager().doInBackground_alipaysign(MyUtil.addSigned(order), answers::add);
		// Copies the signed order together with its sign, then alters orderinfo so that the sign
		// no longer matches.
		TreeMap<String, String> tampered = new TreeMap<String, String>(order);
		tampered.put("orderinfo", "total_fee=1");
		new PostManager().doInBackground_alipaysign(tampered, answers::add);
		AppRunner.idleUntil(() -> answers.size() == 2, 10000);
		assertTrue(answers.get(0), answers.get(0).matches(".*\"content\":\"total_fee=30&sign=[0-9a-f]{32}\".*"));
		assertTrue(answers.get(1).contains("签名错误"));
	}
}
