/*
 * Dispatches handler messages by their what code; code 1 makes YayoGameMidlet show its prompt
 * dialog on the looper thread that created this handler.
 */
package sz.net.game;

import android.os.Handler;
import android.os.Message;

final class GameHandler extends Handler {
	final YayoGameMidlet midlet;

	GameHandler(YayoGameMidlet midlet) {
		this.midlet = midlet;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			YayoGameMidlet.onShowPromptDialog();
		}

		if (msg.what == 2) {
			String type = msg.getData().getString("type");
			String back = msg.getData().getString("message");
		}

		switch (msg.what) {
		case 3:
			break;
		case 4:
			break;
		}

	}
}
