/*
 * Forwards every GL frame to YayoGameMidlet.ygm.yayoPaint(), so ygm must be set before the first
 * frame; surface creation and size changes do nothing here.
 */
package sz.net.game;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

// 每一帧由原生引擎绘制

final class NdkGLRenderer implements GLSurfaceView.Renderer {
	@Override
	public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
	}

	@Override
	public final void onSurfaceChanged(GL10 gl, int width, int height) {
	}

	@Override
	public final void onDrawFrame(GL10 gl) {
		YayoGameMidlet.ygm.yayoPaint();
	}
}
