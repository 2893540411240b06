/* Stand-in for the MM billing SDK, not the SDK: init reports its result, and every order is answered unpaid. */
package mm.purchasesdk;

import android.content.Context;

public class Purchase {
	public static final int INIT_OK = 100;
	public static final int UNPAID = 400;
	private static Purchase instance;

	protected Purchase() {
	}

	public static Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "billing ready";
		case UNPAID:
			return "unpaid: the billing stand-in takes no payment";
		default:
			return "code " + code;
		}
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void init(Context context, OnPurchaseListener listener) {
		// Calls back INIT_OK at once on the caller's thread, whereas the real SDK first sets up
		// billing and then reports its own result.
		listener.onInitFinish(INIT_OK);
	}

	public void order(Context context, String paycode, int count, String tradeId, boolean multi, OnPurchaseListener listener) {
		// Answers UNPAID with a null map without showing anything, whereas the real SDK takes the
		// player through payment and then reports the result.
		listener.onBillingFinish(UNPAID, null);
	}
}
