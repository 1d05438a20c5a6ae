package unnamed;

import org.json.JSONObject;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.example.dezhiwkc.user.Change_Password_Activity;
import com.example.dezhiwkc.utils.TispToastFactory;

/**
 * Gets the server's answer (msg.obj, null when the request failed), shows its msg and closes the
 * screen when the password was changed.
 */
public class ChangePasswordHandler extends Handler {
	private Change_Password_Activity change_Password_Activity;

	public ChangePasswordHandler(Change_Password_Activity change_Password_Activity) {
		super(Looper.getMainLooper());
		this.change_Password_Activity = change_Password_Activity;
	}

	@Override
	public void handleMessage(Message msg) {
		Change_Password_Activity.getProgressDialog(change_Password_Activity).dismiss();
		try {
			JSONObject answer = new JSONObject((String) msg.obj);
			TispToastFactory.getToast(change_Password_Activity, answer.getString("msg")).show();
			if (answer.getInt("status") == 1) {
				change_Password_Activity.finish();
			}
		} catch (Exception e) {
			TispToastFactory.getToast(change_Password_Activity, "网络连接失败").show();
		}
	}
}
