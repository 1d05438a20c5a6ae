/*
 * Sends the spinner's chosen grade to the server as a signed changegrade command, along with the
 * session and MAC. ChangeGradeHandler receives the answer, closes the dialog opened here and
 * stores the grade on success.
 */
package unnamed;

import java.util.TreeMap;

import android.app.ProgressDialog;
import android.view.View;

import com.example.dezhiwkc.entity.Global;
import com.example.dezhiwkc.net.PostManager;
import com.example.dezhiwkc.user.Change_Grade_Activity;
import com.example.dezhiwkc.utils.MyUtil;

public class GradeSaveClickListener implements View.OnClickListener {
	private Change_Grade_Activity change_Grade_Activity;

	public GradeSaveClickListener(Change_Grade_Activity change_Grade_Activity) {
		this.change_Grade_Activity = change_Grade_Activity;
	}

	@Override
	public void onClick(View v) {
		// The dialog cannot be cancelled, so the screen stays blocked until ChangeGradeHandler
		// dismisses it.
		Change_Grade_Activity.setProgressDialog(change_Grade_Activity,
				ProgressDialog.show(change_Grade_Activity, "", "saving...", true, false));
		TreeMap<String, String> requestMap = new TreeMap<String, String>();
		requestMap.put("commandid", Global.METHOD_CHANGEGRADE);
		requestMap.put("userid", Global.UserID);
		requestMap.put("phpsessid", Global.PHPSESSID);
		requestMap.put("mac", MyUtil.getMacAddress(change_Grade_Activity));
		requestMap.put("grade", (String) Change_Grade_Activity.getGradeSpinner(change_Grade_Activity).getSelectedItem());
		// addSigned signs only the entries already in the map, so every field must be put before
		// this call; the answer reaches the grade screen's handler as msg.obj with what 0.
		new PostManager().doInBackground(MyUtil.addSigned(requestMap),
				answer -> Change_Grade_Activity.getHandler(change_Grade_Activity).obtainMessage(0, answer).sendToTarget());
	}
}
