package com.example.dezhiwkc.net;

import java.util.TreeMap;

import unnamed.LoginPostTask;

public class PostManagerForLogin {
	/**
	 * Gets the answer text on the UI thread, or null when the request failed.
	 */
	public interface ICallBack {
		void onResult(String answer);
	}

	/**
	 * Starts a new LoginPostTask per call; this class keeps no state between calls.
	 */
	public void doInBackground(TreeMap<String, String> params,ICallBack callBack){
		
		LoginPostTask task= new LoginPostTask(this,params,callBack);
		task.execute();
	}

}
