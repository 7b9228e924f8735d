/*
 * On each timer tick, requests one frame from the game's surface.
 */
package sz.net.game;

import java.util.TimerTask;

// 定时渲染图像的定时器任务

final class RenderTask extends TimerTask {
	@Override
	public final void run() {
		YayoGameMidlet.YayoAndroidSurface.requestRender();
	}
}
