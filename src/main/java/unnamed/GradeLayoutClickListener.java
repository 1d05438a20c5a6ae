/*
 * On click, opens the grade-change screen from the user settings screen. The settings screen is
 * not finished, so it is still there when the grade screen closes.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.example.dezhiwkc.user.Change_Grade_Activity;
import com.example.dezhiwkc.user.UserSetting_Activity;

public class GradeLayoutClickListener implements View.OnClickListener {
	private UserSetting_Activity userSetting_Activity;

	public GradeLayoutClickListener(UserSetting_Activity userSetting_Activity) {
		this.userSetting_Activity = userSetting_Activity;
	}

	@Override
	public void onClick(View v) {
		userSetting_Activity.startActivity(new Intent(userSetting_Activity, Change_Grade_Activity.class));
	}
}
