/*
 * Runs on the main looper and finishes the about screen's load. It closes the loading dialog, then
 * shows the text AboutCallBack stored when what is 1, or a failure toast otherwise.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.example.dezhiwkc.user.About_Activity;
import com.example.dezhiwkc.utils.TispToastFactory;

public class AboutHandler extends Handler {
	private About_Activity about_Activity;

	public AboutHandler(About_Activity about_Activity) {
		super(Looper.getMainLooper());
		this.about_Activity = about_Activity;
	}

	@Override
	public void handleMessage(Message msg) {
		About_Activity.getLoadingDialog(about_Activity).dismiss();
		if (msg.what == 1) {
			About_Activity.getContentView(about_Activity).setText(About_Activity.getCurrentValue());
		} else {
			TispToastFactory.getToast(about_Activity, "加载失败").show();
		}
	}
}
