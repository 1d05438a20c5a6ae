/*
 * On click, opens the password-change screen from the user settings screen. Nothing finishes the
 * settings screen, so it stays beneath the new one.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.example.dezhiwkc.user.Change_Password_Activity;
import com.example.dezhiwkc.user.UserSetting_Activity;

public class AccountLayoutClickListener implements View.OnClickListener {
	private UserSetting_Activity userSetting_Activity;

	public AccountLayoutClickListener(UserSetting_Activity userSetting_Activity) {
		this.userSetting_Activity = userSetting_Activity;
	}

	@Override
	public void onClick(View v) {
		userSetting_Activity.startActivity(new Intent(userSetting_Activity, Change_Password_Activity.class));
	}
}
