package unnamed;

import org.json.JSONObject;

import com.example.dezhiwkc.net.PostManager;
import com.example.dezhiwkc.user.About_Activity;

/**
 * Keeps the about text of the answer and tells the screen's handler: what is 1 when the text came,
 * 0 when the request failed.
 */
public class AboutCallBack implements PostManager.ICallBack {
	private About_Activity about_Activity;

	public AboutCallBack(About_Activity about_Activity) {
		this.about_Activity = about_Activity;
	}

	@Override
	public void onResult(String answer) {
		int what = 0;
		try {
			About_Activity.setCurrentValue(new JSONObject(answer).getString("content"));
			what = 1;
		} catch (Exception e) {
			// no answer, or one without content
		}
		About_Activity.getHandler(about_Activity).sendEmptyMessage(what);
	}
}
