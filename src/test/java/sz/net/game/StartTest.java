/*
 * Start-up check: the first engine call gives the screen size, the game surface is placed in the
 * layout, the billing init toast is shown and the render timer exists.
 */
package sz.net.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

// The start command: starts the game and prints what the stand-in engine was told.
public class StartTest extends GameTest {
	@Test
	public void startsTheEngineAndBilling() {
		for (String line : engine()) {
			System.out.println("engine: " + line);
		}
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());

		DisplayMetrics dm = midlet.getResources().getDisplayMetrics();
		assertEquals("yayoInitMidlet " + dm.widthPixels + " " + dm.heightPixels, engine().get(0));
		LinearLayout game = (LinearLayout) midlet.findViewById(R.id.yayoGame);
		assertSame(YayoGameMidlet.YayoAndroidSurface, game.getChildAt(0));
		// This is the text Purchase.getReason returns for INIT_OK, the code Purchase.init reports
		// at once.
		assertEquals("初始化成功", ShadowToast.getTextOfLatestToast());
		assertNotNull(YayoGameMidlet.mTimer);
	}
}
