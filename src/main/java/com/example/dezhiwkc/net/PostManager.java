package com.example.dezhiwkc.net;

import java.util.TreeMap;

import unnamed.AlipaySignPostTask;
import unnamed.PostTask;

/**
 * Stateless: every call starts a new task, so one instance can serve several requests at once.
 */
public class PostManager {
	/**
	 * Gets the answer text on the UI thread, or null when the request failed.
	 */
	public interface ICallBack {
		void onResult(String answer);
	}

	/**
	 * The params map is handed to the task as is; callBack goes to that task.
	 */
	public void doInBackground(TreeMap<String, String> params,ICallBack callBack){
		
		PostTask task= new PostTask(this,params,callBack);
		task.execute();
	}
	
	/**
	 * Same as doInBackground but starts an AlipaySignPostTask.
	 */
	public void doInBackground_alipaysign(TreeMap<String, String> params,ICallBack callBack){
		
		AlipaySignPostTask task= new AlipaySignPostTask(this,params,callBack);
		task.execute();
	}

}
