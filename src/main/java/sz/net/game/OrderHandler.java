/*
 * Reacts to order messages: code 1 fetches the next order number into YayoGameMidlet.dingnum and
 * shows a progress dialog, while codes 2 and 3 clear PayManager's pending count and report a
 * failed payment through yayoCallback(0).
 */
package sz.net.game;

import android.os.Handler;
import android.os.Message;

// 处理订单相关的消息

final class OrderHandler extends Handler {

	@Override
	public final void handleMessage(Message msg){
		if (msg.what == 1) {
			YayoGameMidlet.dingnum = YayoGameMidlet.ygm.yayoGetDingdanNum();
			String newDing = "";
			if (YayoGameMidlet.dingnum < 10) {
				newDing = "000000" + String.valueOf(YayoGameMidlet.dingnum);
			} else if (YayoGameMidlet.dingnum < 100) {
				newDing = "00000" + String.valueOf(YayoGameMidlet.dingnum);

			} else if (YayoGameMidlet.dingnum < 1000) {
				newDing = "0000" + String.valueOf(YayoGameMidlet.dingnum);
			} else if (YayoGameMidlet.dingnum < 10000) {
				newDing = "000" + String.valueOf(YayoGameMidlet.dingnum);
			} else if (YayoGameMidlet.dingnum < 100000) {
				newDing = "00" + String.valueOf(YayoGameMidlet.dingnum);
			} else if (YayoGameMidlet.dingnum < 1000000) {
				newDing = "0" + String.valueOf(YayoGameMidlet.dingnum);
			} else if (YayoGameMidlet.dingnum < 10000000) {
				newDing = String.valueOf(YayoGameMidlet.dingnum);
			}
			YayoGameMidlet.showProgressDialog();
		} else if (msg.what == 2) {
			// Clearing pendingCount before the callback means the game sees no outstanding order
			// when it handles the failure.
			PayManager.pendingCount = 0;
			YayoGameMidlet.ygm.yayoCallback(0);
		} else if (msg.what == 3) {
			PayManager.pendingCount = 0;
			YayoGameMidlet.ygm.yayoCallback(0);
		}
	}
}
