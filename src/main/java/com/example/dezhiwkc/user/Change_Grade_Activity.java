/*
 * Screen for picking the user's school grade from six fixed names. initViews fills a spinner from
 * gradeNames, preselects the grade saved in preferences and attaches a GradeItemSelectedListener
 * and a GradeSaveClickListener. Those helpers reach the spinner, progress dialog and handler
 * through static accessors that take the activity as a parameter. The dialog is created outside
 * the activity and stored here through setProgressDialog, so getProgressDialog returns null until
 * that has been called. onCreate must run setContentView before initViews so that the view lookups
 * succeed.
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
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.dezhiwkc.ApplicationManage;
import com.example.dezhiwkc.R;
import com.example.dezhiwkc.entity.Global;
import com.example.dezhiwkc.utils.ImageButtonTool;
import com.example.dezhiwkc.utils.MyUtil;
import com.umeng.analytics.MobclickAgent;

import unnamed.ChangeGradeHandler;
import unnamed.GradeItemSelectedListener;
import unnamed.GradeSaveClickListener;

public class Change_Grade_Activity extends Activity{
	private Spinner gradeSpinner;
	private Button saveButton;
	private ProgressDialog progressDialog;
	private  String pageName="changegrade";
	/**
	 * The array order fixes spinner positions: position i shows gradeNames[i], and findIndex
	 * returns positions in the same order.
	 */
	private String[] gradeNames={"初一","初二","初三","高一","高二","高三"};
	private Handler handler=new ChangeGradeHandler(this);
	/**
	 * Returns 0, the first grade, when gradeName matches nothing. For example,
	 * "高一" gives 3 and an unknown name gives 0.
	 */
	private int findIndex(String gradeName,String[] grades) {
		int index = 0;
		for (int i = 0; i < grades.length; i++) {
			// equals is called on the array element, so a null gradeName matches nothing and the
			// method returns 0 rather than throwing.
			if (grades[i].equals(gradeName)) {
				index = i;
				// Breaking at the first match means a duplicated name would give its earliest
				// position.
				break;
			}

		}
		return index;
	}
	public static Spinner getGradeSpinner(Change_Grade_Activity change_Grade_Activity) {
		return change_Grade_Activity.gradeSpinner;
	}
	private void setupActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		setTitle("修改年级");
		int id = Resources.getSystem().getIdentifier(
				"action_bar_title", "id", "android");
		TextView title = this.findViewById(id);
		if (title != null) {
			title.setTextSize(Global.TITLESIZE);
		}

	}
	/**
	 * Lets an outside helper store the dialog it opened, so later code can fetch the same instance
	 * through getProgressDialog.
	 */
	public static void setProgressDialog(Change_Grade_Activity change_Grade_Activity,ProgressDialog progressDialog) {
       change_Grade_Activity.progressDialog=progressDialog;
		
	}
	public static ProgressDialog getProgressDialog(Change_Grade_Activity change_Grade_Activity) {
		return change_Grade_Activity.progressDialog;
	}
	private void initViews() {
		gradeSpinner=findViewById(R.id.grade_spinner);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_item, gradeNames);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		gradeSpinner.setAdapter(adapter);
		gradeSpinner.setOnItemSelectedListener(new GradeItemSelectedListener(this));
		gradeSpinner.setVisibility(View.VISIBLE);
		// PERSONALINFO.getGrade() names the preference key. The value saved under it is the grade
		// name matched against gradeNames.
		String gradeKey=Global.PERSONALINFO.getGrade();
		String currentGrade=MyUtil.getPreference(this, gradeKey);
		// For example, a saved "初三" gives 2, while a missing or unknown value gives 0, so "初一" is
		// preselected.
		int currentIndex=findIndex(currentGrade, gradeNames);
		gradeSpinner.setSelection(currentIndex);
		saveButton=findViewById(R.id.grade_save_button);
		ImageButtonTool.setButtonStateChangeListener(saveButton);
		// The save listener receives the activity, so it can use the static accessors for the
		// spinner, dialog and handler.
		saveButton.setOnClickListener(new GradeSaveClickListener(this));
		
		
	}
	

	
	
	public static Handler getHandler(Change_Grade_Activity change_Grade_Activity) {
		return change_Grade_Activity.handler;
	}
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_grade_layout);
		ApplicationManage.getAplicationManageInstance().addActivity(this);
		setupActionBar();
		// The Up button is enabled only on API 14 and later.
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
