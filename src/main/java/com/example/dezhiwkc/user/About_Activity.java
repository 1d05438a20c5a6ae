/*
 * Shows an about page whose text comes from the server. onCreate builds the action bar, registers
 * the activity with ApplicationManage and then calls loadAboutData, which opens a loading dialog
 * and posts a signed request through PostManager with an AboutCallBack as the ICallBack. Classes
 * outside the activity reach the private content view, dialog and handler through the static
 * getters, which take the instance as a parameter. Analytics page tracking for "about" starts in
 * onResume and ends in onPause.
 */
package com.example.dezhiwkc.user;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.widget.TextView;

import com.example.dezhiwkc.ApplicationManage;
import com.example.dezhiwkc.R;
import com.example.dezhiwkc.entity.Global;
import com.example.dezhiwkc.net.PostManager;
import com.example.dezhiwkc.utils.MyUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.TreeMap;

import unnamed.AboutCallBack;
import unnamed.AboutHandler;

public class About_Activity extends Activity {
	private TextView  contentView;
	private ProgressDialog loadingDialog;
	private Handler handler = new AboutHandler(this);
	private  String pageName="about";
	/**
	 * Static, so one value is shared by every instance and survives after the activity finishes.
	 */
	private static String currentValue="";
	public static void setCurrentValue(String value){
		currentValue = value;
	}
	public static String getCurrentValue(){
		return currentValue;
	}
	
	/**
	 * The static getters take the activity explicitly so that helper classes such as the handler
	 * and callback can read its private fields.
	 */
	public static Handler getHandler(About_Activity about_Activity) {
		return about_Activity.handler;
	}
	
	private void loadAboutData() {
		// contentView and loadingDialog are assigned before the request is sent, so the getters no
		// longer return null for them once the request is under way.
		contentView = findViewById(R.id.about_content);
		// An indeterminate, cancelable dialog with an empty title.
		loadingDialog = ProgressDialog.show(this, "", "loading...", true, true);
		PostManager postManager = new PostManager();
		// A TreeMap keeps the parameters in key order: commandid, mac, phpsessid, userid.
		TreeMap<String, String> requestMap = new TreeMap<String, String>();
		requestMap.put("commandid",Global.METHOD_ABOUT);
 		requestMap.put("userid",Global.UserID);
 		requestMap.put("phpsessid",Global.PHPSESSID);
 		requestMap.put("mac",MyUtil.getMacAddress(this));
 		// The map that addSigned returns replaces requestMap, and only that returned map is
 		// posted.
 		requestMap = MyUtil.addSigned(requestMap);

		postManager.doInBackground(requestMap, new AboutCallBack(this));
	}

	public static TextView getContentView(About_Activity about_Activity) {
		return about_Activity.contentView;
	}


	public static ProgressDialog getLoadingDialog(About_Activity about_Activity) {
		return about_Activity.loadingDialog;
	}
	private void setupActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		setTitle("关于我们");
		// The title view is looked up by the platform's internal id name, and is resized only
		// where it exists.
		int id = Resources.getSystem().getIdentifier(
				"action_bar_title", "id", "android");
		TextView title = this.findViewById(id);
		if (title != null) {
			title.setTextSize(Global.TITLESIZE);
		}

	}
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_activity);
		ApplicationManage.getAplicationManageInstance().addActivity(this);
		setupActionBar();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			// Show the Up button in the action bar.
			getActionBar().setDisplayHomeAsUpEnabled(true);
			getActionBar().setHomeButtonEnabled(true);
		}
		// Called after setContentView because loadAboutData looks up R.id.about_content in the
		// inflated layout.
		loadAboutData();
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the Up button is handled; any other item returns false.
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		}


		return false;
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(this);

	}
}
