package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.example.dezhiwkc.user.Advices_Activity;

/**
 * The feedback screen's handler; nothing sends to it.
 */
public class AdvicesHandler extends Handler {
	public AdvicesHandler(Advices_Activity advices_Activity) {
		super(Looper.getMainLooper());
	}
}
