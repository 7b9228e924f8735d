/*
 * Calls YayoGameMidlet's static storage methods directly, with no frame drawn: assets by name or
 * by numbered handle, save files, yayoGetQudao_java read from XML, and a number log on external
 * storage.
 */
package sz.net.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Environment;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

public class DataTest extends GameTest {
	@Test
	public void assetLengthsAndRangesByNameOrHandle() {
		assertEquals(10, YayoGameMidlet.yayoGetResLen_java("data.txt"));
		// Offsets count from zero: 3 bytes from offset 2 of the 10-byte asset give "234".
		assertEquals("234", new String(YayoGameMidlet.yayoReadRES_java("data.txt", 2, 3)));
		int handle = YayoGameMidlet.yayoOpen_java("data.txt");
		assertEquals(1, handle);
		assertEquals(10, YayoGameMidlet.yayoGetDataLen_java(handle));
		assertEquals("789", new String(YayoGameMidlet.yayoReadData_java(handle, 7, 3)));
		// A zero-length read gives null, not an empty array.
		assertNull(YayoGameMidlet.yayoReadData_java(handle, 7, 0));

		assertEquals(0, YayoGameMidlet.yayoGetResLen_java("missing.bin"));
		assertNull(YayoGameMidlet.yayoReadRES_java("missing.bin", 0, 1));
		// A missing asset still gets a handle, and that handle's length reads as 0.
		assertEquals(0, YayoGameMidlet.yayoGetDataLen_java(YayoGameMidlet.yayoOpen_java("missing.bin")));
	}

	@Test
	public void handlesRunTo299ThenWrapTo2() {
		for (int i = 1; i <= 299; i++) {
			assertEquals(i, YayoGameMidlet.yayoOpen_java("file" + i));
		}
		// After handle 299 the counter wraps to 2, not 1, and handle 2 now maps to the newly
		// opened file.
		assertEquals(2, YayoGameMidlet.yayoOpen_java("data.txt"));
		assertEquals(10, YayoGameMidlet.yayoGetDataLen_java(2));
	}

	@Test
	public void savesAreWrittenReadBackAndReplaced() {
		assertEquals(1, YayoGameMidlet.yayonoFile_java("save.dat"));
		assertNull(YayoGameMidlet.yayoReadFILE_java("save.dat"));
		YayoGameMidlet.yayoWriteFILE_java("level 3".getBytes(), "save.dat");
		assertEquals(0, YayoGameMidlet.yayonoFile_java("save.dat"));
		assertEquals("level 3", new String(YayoGameMidlet.yayoReadFILE_java("save.dat")));
		// Writing "4" over "level 3" must leave only "4": a write replaces the file instead of
		// overwriting its start.
		YayoGameMidlet.yayoWriteFILE_java("4".getBytes(), "save.dat");
		assertEquals("4", new String(YayoGameMidlet.yayoReadFILE_java("save.dat")));
	}

	@Test
	public void channelComesFromTheChannelTagAndStaysWhenThereIsNone() {
		midlet.aboutReadXML("/channel.xml");
		assertEquals("c_test", YayoGameMidlet.yayoGetQudao_java(0));
		// A missing XML keeps the value from the earlier read.
		midlet.aboutReadXML("/missing.xml");
		assertEquals("c_test", YayoGameMidlet.yayoGetQudao_java(0));
	}

	@Test
	public void debugLogTakesNumbersOnlyOnMountedStorage() throws Exception {
		// Storage is not mounted when this game started: there is no log, and writing is harmless.
		YayoGameMidlet.onWrite(5);

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.buildActivity(YayoGameMidlet.class).setup();
		// Only the activity built after mounting opens the log, and each number goes in as text
		// followed by a space.
		YayoGameMidlet.onWrite(42);
		YayoGameMidlet.onWrite(7);
		File log = new File("/sdcard/yayolog/log.txt");
		assertEquals("42 7 ", new String(Files.readAllBytes(log.toPath())));
		log.delete();
		log.getParentFile().delete();
	}
}
