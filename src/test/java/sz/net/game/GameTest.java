/*
 * Base for the game tests: before each test it creates YayoGameMidlet through Robolectric, and its
 * helpers read engine calls from messages logged under the tag "GameMidlet" or draw a frame.
 */
package sz.net.game;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

// Each test starts the game as the host does and reads what the stand-in engine logged.
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	ActivityController<YayoGameMidlet> controller;
	YayoGameMidlet midlet;

	@Before
	public void startGame() {
		// These static flags are cleared first so a value left by an earlier test cannot change
		// this start.
		YayoGameMidlet.ispaying = false;
		YayoGameMidlet.paying_you = false;
		YayoGameMidlet.isscreenoff = false;
		controller = Robolectric.buildActivity(YayoGameMidlet.class).setup();
		midlet = controller.get();
		// Runs tasks posted during start-up, such as the first toast, before the test looks.
		ShadowLooper.idleMainLooper();
	}

	static List<String> engine() {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameMidlet")) {
			lines.add(item.msg);
		}
		return lines;
	}

	static String lastEngineLine() {
		List<String> lines = engine();
		// Throws on an empty log, so call it only after at least one engine call.
		return lines.get(lines.size() - 1);
	}

	// Draws one frame as the GL thread does.
	static void frame() {
		// Passing a null GL works because onDrawFrame never reads it.
		new NdkGLRenderer().onDrawFrame(null);
	}
}
