package sz.net.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class EngineTest extends GameTest {
	@Test
	public void engineMessageShowsInTheToastFromAnyThread() throws Exception {
		Thread engine = new Thread(new Runnable() {
			public void run() {
				YayoGameMidlet.showMsseage("金币不足");
			}
		});
		engine.start();
		engine.join();
		ShadowLooper.idleMainLooper();
		assertSame(YayoGameMidlet.YayoToast, ShadowToast.getLatestToast());
		assertEquals("金币不足", ShadowToast.getTextOfLatestToast());
	}
}
