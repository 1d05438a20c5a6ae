package com.example.dezhiwkc.net;

import java.util.TreeMap;

import unnamed.LoginPostTask;

public class PostManagerForLogin {
	/**
	 * Starts a new LoginPostTask per call; this class keeps no state between calls.
	 */
	public void doInBackground(TreeMap<String, String> params,PostManagerForLogin$ICallBack callBack){
		
		LoginPostTask task= new LoginPostTask(this,params,callBack);
		task.execute();
	}

}
