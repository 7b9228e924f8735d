package sz.net.game;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

public class DataTest extends GameTest {
	@Test
	public void debugLogTakesNumbersOnlyOnMountedStorage() throws Exception {
		// Storage is not mounted when this game started: there is no log, and writing is harmless.
		YayoGameMidlet.onWrite(5);

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.buildActivity(YayoGameMidlet.class).setup();
		YayoGameMidlet.onWrite(42);
		YayoGameMidlet.onWrite(7);
		File log = new File("/sdcard/yayolog/log.txt");
		assertEquals("42 7 ", new String(Files.readAllBytes(log.toPath())));
		log.delete();
		log.getParentFile().delete();
	}
}
