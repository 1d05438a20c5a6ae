/*
 * Form for changing the password with three text fields and a submit button. initViews binds the
 * old, new and confirm fields and attaches a PasswordSubmitClickListener. That listener lives
 * outside the activity and reads the fields, dialog and handler through static getters that take
 * the activity as a parameter. The progress dialog is supplied from outside through
 * setProgressDialog. The handler is created together with the activity and bound to it.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.dezhiwkc.ApplicationManage;
import com.example.dezhiwkc.R;
import com.example.dezhiwkc.entity.Global;
import com.example.dezhiwkc.utils.ImageButtonTool;
import com.umeng.analytics.MobclickAgent;

import unnamed.ChangePasswordHandler;
import unnamed.PasswordSubmitClickListener;

public class Change_Password_Activity extends Activity{
	private EditText oldPasswordEdit;
	private EditText newPasswordEdit;
	private EditText confirmPasswordEdit;
	private Button submitButton;
	private ProgressDialog progressDialog;
	/**
	 * Created during field initialisation with this activity, so it exists before onCreate runs.
	 */
	private Handler handler = new ChangePasswordHandler(this);
	private  String pageName="changepassword";
	
	
	
	/**
	 * The static getters return null for the edit fields until initViews has run in onCreate.
	 */
	public static EditText getOldPasswordEdit(
			Change_Password_Activity change_Password_Activity) {
		return change_Password_Activity.oldPasswordEdit;
	}

	private void setupActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		setTitle("修改密码");
		int id = Resources.getSystem().getIdentifier(
				"action_bar_title", "id", "android");
		TextView title = this.findViewById(id);
		if (title != null) {
			title.setTextSize(Global.TITLESIZE);
		}

	}
	
	/**
	 * Stores a dialog created elsewhere, so getProgressDialog returns it afterwards and returns
	 * null before that.
	 */
	public static void setProgressDialog(Change_Password_Activity change_Password_Activity,ProgressDialog progressDialog) {
		change_Password_Activity.progressDialog=progressDialog;
		
	}

	public static EditText getNewPasswordEdit(
			Change_Password_Activity change_Password_Activity) {
		return change_Password_Activity.newPasswordEdit;
	}

	private void initViews() {
		oldPasswordEdit = findViewById(R.id.old_password_edittext);
		newPasswordEdit = findViewById(R.id.new_password_edittext);
		confirmPasswordEdit = findViewById(R.id.confirm_password_edittext);
		submitButton = findViewById(R.id.save_password_button);
		ImageButtonTool.setButtonStateChangeListener(submitButton);
		// The listener is attached only after all three fields are assigned, so a click cannot
		// reach the getters while they are still null.
		submitButton.setOnClickListener(new PasswordSubmitClickListener(this));

	}

	public static EditText getConfirmPasswordEdit(
			Change_Password_Activity change_Password_Activity) {
		return change_Password_Activity.confirmPasswordEdit;
	}
	public static ProgressDialog getProgressDialog(
			Change_Password_Activity change_Password_Activity) {
		return change_Password_Activity.progressDialog;
	}

	/**
	 * Gives outside code the handler that was constructed with this activity.
	 */
	public static Handler getHandler(Change_Password_Activity change_Password_Activity) {
		return change_Password_Activity.handler;
	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_password_layout);
		ApplicationManage.getAplicationManageInstance().addActivity(this);
		setupActionBar();
		// Below API 14 the Up button stays disabled.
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
