/*
 * Clears the same preference keys that AppRunner.login fills, plus memberinfo, by writing empty
 * strings, then resets Global's session fields and finishes every screen registered with
 * ApplicationManage.
 */
package unnamed;

import android.view.View;

import com.example.dezhiwkc.ApplicationManage;
import com.example.dezhiwkc.entity.Global;
import com.example.dezhiwkc.user.UserSetting_Activity;
import com.example.dezhiwkc.utils.MyUtil;

/**
 * Ends the session: clears the stored user data and Global's session, and closes every screen.
 */
public class LogoutButtonClickListener implements View.OnClickListener {
	private UserSetting_Activity userSetting_Activity;

	public LogoutButtonClickListener(UserSetting_Activity userSetting_Activity) {
		this.userSetting_Activity = userSetting_Activity;
	}

	@Override
	public void onClick(View v) {
		String[] keys = { "account", Global.PERSONALINFO.getGrade(), "memberperiod", "memberinfo", "memberexptime" };
		for (String key : keys) {
			MyUtil.setPreference(userSetting_Activity, key, "");
		}
		Global.UserID = "";
		Global.PHPSESSID = "";
		// Done last: exit finishes every registered screen and empties the list.
		ApplicationManage.getAplicationManageInstance().exit();
	}
}
