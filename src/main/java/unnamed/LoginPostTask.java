package unnamed;

import java.util.TreeMap;

import com.example.dezhiwkc.net.PostManagerForLogin;

/**
 * The login request: a PostTask that keeps the answer's PHPSESSID cookie in Global.PHPSESSID.
 */
public class LoginPostTask extends PostTask {
	public LoginPostTask(PostManagerForLogin postManager, TreeMap<String, String> params, PostManagerForLogin.ICallBack callBack) {
		super(null, params, callBack::onResult);
	}

	@Override
	protected boolean keepsSession() {
		return true;
	}
}
