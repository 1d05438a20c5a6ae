package com.example.dezhiwkc;

import java.util.LinkedList;
import java.util.List;

import android.app.Activity;

/**
 * Keeps every screen handed to addActivity, so that exit can close them all.
 */
public class ApplicationManage {
	private static ApplicationManage instance = new ApplicationManage();
	private List<Activity> activities = new LinkedList<Activity>();

	public static ApplicationManage getAplicationManageInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void exit() {
		for (Activity activity : activities) {
			activity.finish();
		}
		activities.clear();
	}
}
