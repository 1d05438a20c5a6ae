/*
 * A PostTask that posts its params to Global.ALIPAY_SIGN_URL instead of Global.URL; it inherits
 * the encoding and the callback delivery unchanged.
 */
package unnamed;

import java.util.TreeMap;

import com.example.dezhiwkc.entity.Global;
import com.example.dezhiwkc.net.PostManager;

public class AlipaySignPostTask extends PostTask {
	public AlipaySignPostTask(PostManager postManager, TreeMap<String, String> params, PostManager.ICallBack callBack) {
		super(postManager, params, callBack);
	}

	@Override
	protected String getUrl() {
		return Global.ALIPAY_SIGN_URL;
	}
}
