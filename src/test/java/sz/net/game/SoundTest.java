/*
 * Checks sound handling: effects go to a SoundPool, while music uses one MediaPlayer at a time,
 * released on pause, stop, exit or change of track and recreated on resume. The players created
 * are collected in order so each can be checked by index.
 */
package sz.net.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.util.DataSource;

public class SoundTest extends GameTest {
	private final List<MediaPlayer> music = new ArrayList<MediaPlayer>();

	// The host has no media: every sound gets a second of silence, and each new music player is kept.
	@Before
	public void giveTheHostMedia() {
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				return new ShadowMediaPlayer.MediaInfo(1000, 0);
			}
		});
		ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
			public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
				music.add(player);
			}
		});
	}

	private static State state(MediaPlayer player) {
		return shadowOf(player).getState();
	}

	private void screen(String action) {
		midlet.sendBroadcast(new Intent(action));
		// The receiver runs on the main looper, so the broadcast takes effect only after idling.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void effectsGoToTheSoundPoolExceptWhilePaying() throws Exception {
		// The pool is a private field of yayosound, read by reflection.
		ShadowSoundPool pool = shadowOf((SoundPool) field(YayoGameMidlet.yayosound, "soundPool"));
		YayoGameMidlet.playSounds_java(2, 0);
		assertTrue(pool.wasResourcePlayed(R.raw.baozha));
		// With paying_you set, effects are skipped.
		YayoGameMidlet.paying_you = true;
		YayoGameMidlet.playSounds_java(3, 0);
		assertFalse(pool.wasResourcePlayed(R.raw.shuijing));
	}

	@Test
	public void musicLoopsPausesWithTheGameAndWaitsForUnlockWhileTheScreenIsOff() {
		YayoGameMidlet.playSounds_java(6, 0);
		// A second argument of -1 makes the track loop and 0 plays it once; starting track 1 ends
		// the player of track 6.
		YayoGameMidlet.playSounds_java(1, -1);
		assertFalse(music.get(0).isLooping());
		assertEquals(State.END, state(music.get(0)));
		assertTrue(music.get(1).isLooping());
		assertEquals(State.STARTED, state(music.get(1)));

		controller.pause();
		// Pausing the activity releases the music player instead of pausing it; resume makes a new
		// one, index 2.
		assertEquals(State.END, state(music.get(1)));
		controller.resume();
		assertEquals(State.STARTED, state(music.get(2)));

		screen(Intent.ACTION_SCREEN_OFF);
		controller.pause();
		controller.resume();
		// With the screen off, resume starts no music: no player is created until the unlock
		// broadcast.
		assertEquals(3, music.size());
		screen(Intent.ACTION_USER_PRESENT);
		assertEquals(State.STARTED, state(music.get(3)));

		YayoGameMidlet.stopSounds_java(1);
		assertEquals(State.END, state(music.get(3)));
	}

	@Test
	public void exitReleasesTheSoundAndFinishes() {
		YayoGameMidlet.playSounds_java(1, -1);
		YayoGameMidlet.yayoExitGame_java(0);
		assertEquals(State.END, state(music.get(0)));
		assertTrue(midlet.isFinishing());
	}

	private static Object field(Object owner, String name) throws Exception {
		// Only fields declared on the object's own class are found, not inherited ones.
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}
}
