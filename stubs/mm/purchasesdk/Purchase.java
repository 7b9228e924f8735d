/*
 * Stand-in for the billing SDK (mm.purchasesdk): only the members the game calls. It takes no
 * money and answers every order as unpaid.
 */
package mm.purchasesdk;

import android.content.Context;

public class Purchase {
	static final int INIT_OK = 100;
	static final int ORDER_UNPAID = 401;

	public static Purchase getInstance() {
		return new Purchase();
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}

	public void order(Context context, String payCode, OnPurchaseListener listener) {
		listener.onBillingFinish(ORDER_UNPAID, null);
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "初始化成功";
		case ORDER_UNPAID:
			return "未付费";
		default:
			return "结果码 " + code;
		}
	}
}
