/*
 * Feedback screen whose submit button shows a thank-you toast and closes the activity. onCreate
 * inflates advices_layout, registers the activity with ApplicationManage, sets up the action bar
 * and the Up button, and then wires the button. The activity itself is the click listener. The
 * "advices" analytics page is tracked between onResume and onPause.
 */
package com.example.dezhiwkc.user;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.dezhiwkc.ApplicationManage;
import com.example.dezhiwkc.R;
import com.example.dezhiwkc.entity.Global;
import com.example.dezhiwkc.utils.ImageButtonTool;
import com.example.dezhiwkc.utils.TispToastFactory;
import com.umeng.analytics.MobclickAgent;

import unnamed.AdvicesHandler;

public class Advices_Activity extends Activity implements View.OnClickListener {
	private Button submitButton;
	private Handler handler=new AdvicesHandler(this);
	private  String pageName="advices";
	
	
	
	private void setupActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		setTitle("意见建议");
		// The title view is found by the platform's internal id name and is resized only when that
		// lookup succeeds.
		int id = Resources.getSystem().getIdentifier(
				"action_bar_title", "id", "android");
		TextView title = this.findViewById(id);
		if (title != null) {
			title.setTextSize(Global.TITLESIZE);
		}

	}
	
	private void initViews() {
		submitButton = findViewById(R.id.submit_advice);
		ImageButtonTool.setButtonStateChangeListener(submitButton);
		// The activity is registered as the listener, so clicks arrive in onClick below.
		submitButton.setOnClickListener(this);

	}
	@Override
	public void onClick(View v) {
		// Only R.id.submit_advice is handled, and clicks from other views do nothing.
		switch (v.getId()) {
		case R.id.submit_advice:
			// The toast is shown before finish, and a toast stays on screen after its activity
			// closes.
			TispToastFactory.getToast(this,"提交成功,感谢您的宝贵意见").show();
			finish();
			break;
		}
	}
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.advices_layout);
		ApplicationManage.getAplicationManageInstance().addActivity(this);
		setupActionBar();
		// On API levels below 14 no Up button is enabled.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			// Show the Up button in the action bar.
			getActionBar().setDisplayHomeAsUpEnabled(true);
			getActionBar().setHomeButtonEnabled(true);
		}
		initViews();
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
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
