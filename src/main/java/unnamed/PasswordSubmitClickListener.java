/*
 * Reads the three password fields and checks them locally, then posts a signed changepassword
 * command carrying the session, the MAC and both passwords. Only the server checks that the old
 * password is right. ChangePasswordHandler shows the server's msg and closes the screen on
 * success.
 */
package unnamed;

import java.util.TreeMap;

import android.app.ProgressDialog;
import android.view.View;

import com.example.dezhiwkc.entity.Global;
import com.example.dezhiwkc.net.PostManager;
import com.example.dezhiwkc.user.Change_Password_Activity;
import com.example.dezhiwkc.utils.MyUtil;
import com.example.dezhiwkc.utils.TispToastFactory;

/**
 * Refuses an empty field or a confirmation that differs; otherwise posts the change under a progress
 * dialog, and the answer goes to the screen's handler.
 */
public class PasswordSubmitClickListener implements View.OnClickListener {
	private Change_Password_Activity change_Password_Activity;

	public PasswordSubmitClickListener(Change_Password_Activity change_Password_Activity) {
		this.change_Password_Activity = change_Password_Activity;
	}

	@Override
	public void onClick(View v) {
		String oldPassword = Change_Password_Activity.getOldPasswordEdit(change_Password_Activity).getText().toString();
		String newPassword = Change_Password_Activity.getNewPasswordEdit(change_Password_Activity).getText().toString();
		String confirmPassword = Change_Password_Activity.getConfirmPasswordEdit(change_Password_Activity).getText().toString();
		// Any empty field stops here, before any dialog or request; for example, old 111111 with
		// new and confirm left empty gives the empty-password toast.
		if (oldPassword.length() == 0 || newPassword.length() == 0 || confirmPassword.length() == 0) {
			TispToastFactory.getToast(change_Password_Activity, "密码不能为空").show();
			return;
		}
		// Checked only after the emptiness test, so a new 222222 against a confirmation of 333333
		// is refused without a request; the old password is never compared here.
		if (!newPassword.equals(confirmPassword)) {
			TispToastFactory.getToast(change_Password_Activity, "两次输入的新密码不一致").show();
			return;
		}
		// Opened only once both checks pass, and not cancellable; ChangePasswordHandler dismisses
		// it whatever the answer is.
		Change_Password_Activity.setProgressDialog(change_Password_Activity,
				ProgressDialog.show(change_Password_Activity, "", "saving...", true, false));
		TreeMap<String, String> requestMap = new TreeMap<String, String>();
		requestMap.put("commandid", Global.METHOD_CHANGEPASSWORD);
		requestMap.put("userid", Global.UserID);
		requestMap.put("phpsessid", Global.PHPSESSID);
		requestMap.put("mac", MyUtil.getMacAddress(change_Password_Activity));
		requestMap.put("oldpassword", oldPassword);
		requestMap.put("newpassword", newPassword);
		new PostManager().doInBackground(MyUtil.addSigned(requestMap),
				answer -> Change_Password_Activity.getHandler(change_Password_Activity).obtainMessage(0, answer).sendToTarget());
	}
}
