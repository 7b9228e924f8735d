package sz.net.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

// Starts the game as the host does and prints what the stand-in engine was told.
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startsTheEngineAndBilling() {
		YayoGameMidlet midlet = Robolectric.buildActivity(YayoGameMidlet.class).setup().get();
		ShadowLooper.idleMainLooper();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameMidlet")) {
			System.out.println("engine: " + item.msg);
		}
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());

		DisplayMetrics dm = midlet.getResources().getDisplayMetrics();
		assertEquals("yayoInitMidlet " + dm.widthPixels + " " + dm.heightPixels,
				ShadowLog.getLogsForTag("GameMidlet").get(0).msg);
		LinearLayout game = (LinearLayout) midlet.findViewById(R.id.yayoGame);
		assertSame(YayoGameMidlet.YayoAndroidSurface, game.getChildAt(0));
		assertEquals("初始化成功", ShadowToast.getTextOfLatestToast());
		assertTrue(YayoGameMidlet.mTimer != null);
	}
}
