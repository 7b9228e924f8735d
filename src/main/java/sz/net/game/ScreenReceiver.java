/*
 * Tracks screen state in YayoGameMidlet.isscreenoff from screen broadcasts; when the user unlocks,
 * it clears the flag and, if inFont is set, resumes background music.
 */
package sz.net.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

//屏幕广播接收器，控制背景音乐的恢复和锁屏状态

final class ScreenReceiver extends BroadcastReceiver {

	final YayoGameMidlet midlet;

	ScreenReceiver(YayoGameMidlet midlet) {
		this.midlet = midlet;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		this.action = intent.getAction();
		if (Intent.ACTION_SCREEN_ON.equals(action)) {
			// 开屏 
			YayoGameMidlet.isscreenoff = true;
		} else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
			// 锁屏 
			YayoGameMidlet.isscreenoff = true;
		} else if (Intent.ACTION_USER_PRESENT.equals(action)) {

			// 解锁 
			if (YayoGameMidlet.inFont) {
				// resumeLoop restarts music only if a looping track had been paused.
				YayoGameMidlet.yayosound.resumeLoop();
			}
			YayoGameMidlet.isscreenoff = false;
		}
	}

	private String action = null;

}
