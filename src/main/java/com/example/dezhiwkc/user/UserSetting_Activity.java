/*
 * Account settings screen showing the saved account name, the grade and the membership status, all
 * read from preferences. initViews binds the views and attaches click listeners for the account
 * row, the grade row and the logout button, each constructed with the activity. onResume re-reads
 * the grade and calls refreshMembership, so values saved while another screen was in front appear
 * when this screen returns. refreshMembership depends on initViews having run, and this holds
 * because onResume always follows onCreate.
 */
package com.example.dezhiwkc.user;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.dezhiwkc.ApplicationManage;
import com.example.dezhiwkc.R;
import com.example.dezhiwkc.entity.Global;
import com.example.dezhiwkc.utils.ImageButtonTool;
import com.example.dezhiwkc.utils.MyUtil;
import com.umeng.analytics.MobclickAgent;

import unnamed.AccountLayoutClickListener;
import unnamed.GradeLayoutClickListener;
import unnamed.LogoutButtonClickListener;

public class UserSetting_Activity extends Activity {
	private TextView accountText;
	private RelativeLayout accountLayout;
	private TextView gradeText;
	private RelativeLayout gradeLayout;
	private Button logoutButton;
	private TextView juniorMemberTitle;
	private TextView juniorMemberExpiry;
	private TextView highSchoolMemberTitle;
	private TextView highSchoolMemberExpiry;
	private TextView nonMemberHint;
	private LinearLayout juniorMemberLayout;
	private LinearLayout highSchoolMemberLayout;
	private  String pageName="usersetting";
	
	private void setupActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		setTitle("账号设置");
		int id = Resources.getSystem().getIdentifier(
				"action_bar_title", "id", "android");
		TextView title = this.findViewById(id);
		if (title != null) {
			title.setTextSize(Global.TITLESIZE);
		}

	}
	
	private void initViews() {
		accountText = findViewById(R.id.account_text);
		// The account name comes from the "account" preference key.
		accountText.setText(MyUtil.getPreference(this, "account"));
		nonMemberHint=findViewById(R.id.user_membership);
		highSchoolMemberLayout=findViewById(R.id.highschool_membership_layout);
		juniorMemberLayout=findViewById(R.id.juniorhigh_membership_layout);
		gradeText = findViewById(R.id.user_gradetext);
		// The grade is read under the same PERSONALINFO.getGrade() key that the grade picker uses
		// to preselect its spinner.
		gradeText.setText(MyUtil.getPreference(this,Global.PERSONALINFO.getGrade()));
		accountLayout = findViewById(R.id.account_layout);
		accountLayout.setOnClickListener(new AccountLayoutClickListener(this));
		gradeLayout = findViewById(R.id.user_graderange);
		gradeLayout.setOnClickListener(new GradeLayoutClickListener(this));
		logoutButton = findViewById(R.id.logout_button);
		ImageButtonTool.setButtonStateChangeListener(logoutButton);
		logoutButton.setOnClickListener(new LogoutButtonClickListener(this));


		
	}
	/**
	 * Decides visibility from the "memberperiod" preference. A period containing "1022" shows
	 * highschool_membership_layout, a period containing "1021" shows juniorhigh_membership_layout,
	 * and each of these hides nonMemberHint.
	 */
	private void refreshMembership(){
		String period = MyUtil.getPreference(this, "memberperiod");
		String exptime=MyUtil.getPreference(this, "memberexptime");
		// The two checks are independent, so a period that contains both codes shows both layouts.
		if (period.contains("1022")) {
			nonMemberHint.setVisibility(View.GONE);
			highSchoolMemberLayout.setVisibility(View.VISIBLE);
			
			highSchoolMemberTitle = findViewById(R.id.highschool_membership_name);
			highSchoolMemberExpiry = findViewById(R.id.highschool_membership_expiry);
			// A comma in period means exptime holds two comma-separated entries. The high-school
			// entry is the second one, so for exptime "a,b" this layout shows doSplit("b").
			if (period.contains(",")) {
				highSchoolMemberTitle.setText("高中会员");
				highSchoolMemberExpiry.setText(MyUtil.doSplit(exptime.split(",")[1]));	
			} else {
				highSchoolMemberTitle.setText("高中会员");
				highSchoolMemberExpiry.setText(MyUtil.doSplit(exptime));
			}
		} else {
			highSchoolMemberLayout.setVisibility(View.GONE);
		}
		
		// Title and expiry views are looked up again on each refresh, and only inside the branch
		// that shows them.
		if (period.contains("1021")) {
			nonMemberHint.setVisibility(View.GONE);
			juniorMemberLayout.setVisibility(View.VISIBLE);
			juniorMemberTitle = findViewById(R.id.juniorhigh_membership_name);
			juniorMemberExpiry = findViewById(R.id.juniorhigh_membership_expiry);
			if (period.contains(",")) {
				juniorMemberTitle.setText("初中会员");
				// The junior entry is the first one, so for exptime "a,b" this layout shows
				// doSplit("a").
				juniorMemberExpiry.setText(MyUtil.doSplit(exptime.split(",")[0]));
				
			} else {
				juniorMemberTitle.setText("初中会员");
				juniorMemberExpiry.setText(MyUtil.doSplit(exptime));
				
			}
		} else {
			juniorMemberLayout.setVisibility(View.GONE);
		}
		
		// The hint is shown only for the exact value "[]". Any other period without either code
		// leaves the hint as it was and hides both layouts.
		if (period.equals("[]")) {
			nonMemberHint.setVisibility(View.VISIBLE);
		}

	}
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_setting_layout);
		ApplicationManage.getAplicationManageInstance().addActivity(this);
		setupActionBar();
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
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(this);
		// The grade text is set again because it may have been changed while this activity was
		// paused.
		gradeText.setText(MyUtil.getPreference(this, Global.PERSONALINFO.getGrade()));
		refreshMembership();

	}
}
