package sz.net.game;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

public class YayoGameMidlet$YayoOpenGl3D extends GLSurfaceView {
	public YayoGameMidlet$YayoOpenGl3D(Context context) {
        super(context);
    }

	// Touch points are scaled to the 480x800 game resolution and queued until the native side reads them
	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		// Any touch clears the back-key flag.
		if (YayoGameMidlet.iskeyback)
			YayoGameMidlet.iskeyback = false;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			int mx = (int) event.getX();
			int my = (int) event.getY();
			// Integer scaling. For example, on a 720x1280 screen, (360, 640) becomes (240, 400).
			mx = YayoGameMidlet.screenW_android * mx / YayoGameMidlet.dm.widthPixels;
			my = YayoGameMidlet.screenH_android * my / YayoGameMidlet.dm.heightPixels;
			if(YayoGameMidlet.mdx==-1){
				YayoGameMidlet.mdx=mx;
				YayoGameMidlet.mdy=my;
			}
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			int mx = (int) event.getX();
			int my = (int) event.getY();
			mx = YayoGameMidlet.screenW_android * mx / YayoGameMidlet.dm.widthPixels;
			my = YayoGameMidlet.screenH_android * my / YayoGameMidlet.dm.heightPixels;
			if(YayoGameMidlet.mux==-1){
				YayoGameMidlet.mux=mx;
				YayoGameMidlet.muy=my;
			}

		}
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			int mx = (int) event.getX();
			int my = (int) event.getY();
			mx = YayoGameMidlet.screenW_android * mx / YayoGameMidlet.dm.widthPixels;
			my = YayoGameMidlet.screenH_android * my / YayoGameMidlet.dm.heightPixels;
			if(YayoGameMidlet.mmx==-1){
				YayoGameMidlet.mmx=mx;
				YayoGameMidlet.mmy=my;
			}
		}
		return true;
	}
}
