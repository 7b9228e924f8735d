/*
 * Receives billing SDK callbacks and forwards their results to the game: purchase outcomes go to
 * yayoCallback, the init result goes as a message to the IapResultHandler, and query or
 * unsubscribe results are printed before the progress dialog is dismissed.
 */
package sz.net.game;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public final class PurchaseListener implements OnPurchaseListener {
	private final String tag = "IAPListener";
	private YayoGameMidlet midlet = null;
	private HashMap<Object, String> values = new HashMap<Object, String>();
	private IapResultHandler handler;

	public PurchaseListener(Context context, IapResultHandler handler) {
		// The context must be a YayoGameMidlet or this cast throws ClassCastException.
		midlet = (YayoGameMidlet) context;
		this.handler = handler;
	}

	@Override
	public final void onAfterApply() {
	}

	@Override
	public final void onAfterDownload() {
	}

	@Override
	public final void onBeforeApply() {
	}

	@Override
	public final void onBeforeDownload() {
	}

	@Override
	public final void onBillingFinish(int code, HashMap result) {
		// 102、104、242 回调成功，其余回调失败
		switch (code) {
		case 102:
		case 104:
		case 242:
			YayoGameMidlet.ygm.yayoCallback(1);
			break;
		default:
			YayoGameMidlet.ygm.yayoCallback(0);
			break;
		}
		// Cleared after either outcome, so the flag never stays set once billing finishes.
		YayoGameMidlet.ispaying = false;
	}

	@Override
	public final void onInitFinish(int code) {
		// 显示初始化的代码
		Log.d(tag, "Init finish, status code = " + code);
		// 发送异步消息到Handler
		Message msg = handler.obtainMessage(10000);
		// The message carries the SDK's reason text for the code, and sendToTarget delivers it on
		// the IapResultHandler's thread.
		msg.obj = Purchase.getReason(code);
		msg.sendToTarget();
	}

	@Override
	public final void onQueryFinish(int code, HashMap result) {
		// 显示查询订购关系的返回结果
		Log.d(tag, "license finish, status code = " + code);
		handler.obtainMessage(10002);
		String content = "查询成功,该商品已购买";
		switch (code) {
		// Only code 101 keeps the purchased text; each of LeftDay, OrderId and Paycode is appended
		// only when present and not blank, so a result holding just OrderId adds only that part.
		case 101:
			// 判断是否含有剩余时间
			String strDays = (String) result.get("LeftDay");
			if (null != strDays && strDays.trim().length() != 0)
				content = content + "," + "剩余时间 " + "： " + strDays;
			// 判断是否含有orderid
			String strOrderId = (String) result.get("OrderId");
			if (null != strOrderId && strOrderId.trim().length() != 0)
				content = content + "," + "OrderID " + "： " + strOrderId;
			// 判断是否含有paycode
			String strPaycode = (String) result.get("Paycode");
			if (null != strPaycode && strPaycode.trim().length() != 0)
				content = content + "," + "Paycode:" + strPaycode;
			break;
		default:
			content = "查询结果：" + Purchase.getReason(code);
			break;
		}
		System.out.println(content);
		// The dialog is dismissed whatever the code was.
		midlet.dismissProgressDialog();
	}

	@Override
	public final void onUnsubscribeFinish(int code) {
		// 显示退订的代码
		String result = "退订结果：" + Purchase.getReason(code);
		System.out.println(result);
		midlet.dismissProgressDialog();

	}
}
