/*
 * Checks how YayoGameMidlet feeds the engine: a render timer that keeps requesting frames, touches
 * and keys queued and handed over during frames, volume and Home keys handled in Java, and toasts
 * posted from other threads.
 */
package sz.net.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class EngineTest extends GameTest {
	@Test
	public void renderTimerAsksForFramesUntilStoppedAndAFrameIsPainted() throws Exception {
		final AtomicInteger asked = new AtomicInteger();
		// Replaces the static surface with one that only counts requestRender calls, so the
		// timer's requests can be counted without GL.
		YayoGameMidlet.YayoAndroidSurface = new YayoGameMidlet.YayoOpenGl3D(midlet) {
			@Override
			public void requestRender() {
				asked.incrementAndGet();
			}
		};
		YayoGameMidlet.stopTimer_java(0);
		// The pause lets a tick already under way finish before the count is taken.
		Thread.sleep(60);
		int stopped = asked.get();
		Thread.sleep(120);
		assertEquals(stopped, asked.get());

		YayoGameMidlet.startTimer_java(0);
		Thread.sleep(200);
		// Expects at least 3 requests in 200 ms; the exact period is not pinned.
		assertTrue(asked.get() >= stopped + 3);
		YayoGameMidlet.stopTimer_java(0);
		Thread.sleep(60);
		int flushed = asked.get();
		YayoGameMidlet.yayoFlushScreen_java(0);
		// yayoFlushScreen_java requests exactly one frame at once, even with the timer stopped.
		assertEquals(flushed + 1, asked.get());

		frame();
		assertEquals("yayoPaint", lastEngineLine());
	}

	private static void touch(int action, float x, float y) {
		YayoGameMidlet.YayoAndroidSurface.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	@Test
	public void touchesAreScaledTo480x800AndHandedOverOnce() {
		int w = YayoGameMidlet.dm.widthPixels, h = YayoGameMidlet.dm.heightPixels;
		// Coordinates are scaled to 480x800 whatever the screen: the centre (w/2, h/2) becomes 240
		// 400 and (w, h) becomes 480 800.
		touch(MotionEvent.ACTION_DOWN, w / 2, h / 2);
		// This second DOWN, at (0, 0), must not reach the engine; only the first DOWN is expected.
		touch(MotionEvent.ACTION_DOWN, 0, 0);
		touch(MotionEvent.ACTION_MOVE, w / 4, 0);
		touch(MotionEvent.ACTION_UP, w, h);
		int before = engine().size();
		// The first frame paints and then hands over the queued touches; the second only paints,
		// so each touch is delivered once.
		frame();
		frame();
		assertEquals(Arrays.asList("yayoPaint", "yayoMouseDown 240 400", "yayoMouseMove 120 0",
				"yayoMouseUp 480 800", "yayoPaint"), engine().subList(before, engine().size()));
	}

	@Test
	public void keysChangeVolumeGoHomeOrReachTheEngine() {
		AudioManager audio = (AudioManager) midlet.getSystemService(Context.AUDIO_SERVICE);
		int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
		midlet.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		// Each volume key moves the music stream by exactly one step.
		assertEquals(volume + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		midlet.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		midlet.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME));
		Intent home = shadowOf(midlet).getNextStartedActivity();
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));

		int before = engine().size();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		midlet.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		// A repeated BACK (repeat count 1) sends nothing more, so only one press reaches the
		// engine.
		midlet.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent.changeTimeRepeat(back, 0, 1));
		midlet.onKeyUp(KeyEvent.KEYCODE_BACK, back);
		midlet.onKeyUp(KeyEvent.KEYCODE_MENU, back);
		midlet.onKeyUp(KeyEvent.KEYCODE_DPAD_CENTER, back);
		// BACK arrives as keycode 4, MENU's release is dropped, and DPAD_CENTER's release arrives
		// as 888.
		assertEquals(Arrays.asList("yayoKeyPress 4", "yayoKeyRelease 4", "yayoKeyRelease 888"),
				engine().subList(before, engine().size()));
	}

	@Test
	public void engineMessageShowsInTheToastFromAnyThread() throws Exception {
		Thread engine = new Thread(new Runnable() {
			public void run() {
				YayoGameMidlet.showMsseage("金币不足");
			}
		});
		engine.start();
		engine.join();
		// The toast is shown through the main looper, so it appears only after the looper runs,
		// and it must be the shared YayoToast instance.
		ShadowLooper.idleMainLooper();
		assertSame(YayoGameMidlet.YayoToast, ShadowToast.getLatestToast());
		assertEquals("金币不足", ShadowToast.getTextOfLatestToast());
	}
}
