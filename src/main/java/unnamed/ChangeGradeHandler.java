package unnamed;

import org.json.JSONObject;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.example.dezhiwkc.entity.Global;
import com.example.dezhiwkc.user.Change_Grade_Activity;
import com.example.dezhiwkc.utils.MyUtil;
import com.example.dezhiwkc.utils.TispToastFactory;

/**
 * Gets the server's answer (msg.obj, null when the request failed), shows its msg and, when the grade
 * was changed, stores the chosen grade name and closes the screen.
 */
public class ChangeGradeHandler extends Handler {
	private Change_Grade_Activity change_Grade_Activity;

	public ChangeGradeHandler(Change_Grade_Activity change_Grade_Activity) {
		super(Looper.getMainLooper());
		this.change_Grade_Activity = change_Grade_Activity;
	}

	@Override
	public void handleMessage(Message msg) {
		Change_Grade_Activity.getProgressDialog(change_Grade_Activity).dismiss();
		try {
			JSONObject answer = new JSONObject((String) msg.obj);
			TispToastFactory.getToast(change_Grade_Activity, answer.getString("msg")).show();
			if (answer.getInt("status") == 1) {
				MyUtil.setPreference(change_Grade_Activity, Global.PERSONALINFO.getGrade(),
						(String) Change_Grade_Activity.getGradeSpinner(change_Grade_Activity).getSelectedItem());
				change_Grade_Activity.finish();
			}
		} catch (Exception e) {
			TispToastFactory.getToast(change_Grade_Activity, "网络连接失败").show();
		}
	}
}
