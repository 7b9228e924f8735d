/*
 * Plays game audio by two routes keyed by a small ID: tracks flagged as looping are background
 * music played by one MediaPlayer created on demand, while the rest are effects preloaded into a
 * SoundPool. The per-ID arrays hold 64 entries, so IDs must be below 64; loopResId remembers which
 * music pauseLoop and resumeLoop act on.
 */
package sz.net.game;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.HashMap;

// 音乐播放器

public final class SoundManager {
	public SoundManager(Context context) {
		this.context = context;
		this.soundPool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC,
				100);
		
		this.soundIds = new HashMap<Integer, Integer>();

		AudioManager ar = (AudioManager) this.context
				.getSystemService(Context.AUDIO_SERVICE);
		// Reads the current music stream volume and writes it back unchanged; the value is then
		// passed as the SoundPool play volume.
		volume = ar.getStreamVolume(AudioManager.STREAM_MUSIC);
		ar.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);

		// IDs start at 1, so index 0 is never filled; IDs 1 and 6 are music, the rest effects.
		loadSound(R.raw.beijing1, 1, 1);//0
		loadSound(R.raw.baozha, 2, 0);//1
		loadSound(R.raw.shuijing, 3, 0);//2
		loadSound(R.raw.hudun,4,0);//3
		loadSound(R.raw.baozou1,5,0);//4
		loadSound(R.raw.main,6,1);//5
	}

	/**
	 * 加载音乐文件的方法
	 * 
	 * @param resId
	 *            音乐文件的资源id
	 * @param ID
	 *            指定加载音乐文件的id
	 */
	private void loadSound(int resId, int ID, int isLoop) {
		// Flags and resource are stored for every ID, but only effects load now, with the ID as
		// load priority; music is created from resIds when played.
		this.loopFlags[ID] = isLoop;
		this.resIds[ID] = resId;
		
		// 判断是否为背景音乐，如果是背景音乐则不需加载
		if (isLoop == 0) {
			this.soundIds.put(ID,
					this.soundPool.load(this.context, resId, ID));
			this.streamIds[ID] = 0;
		}
	}

	/**
	 * 播放音乐的方法
	 * 
	 * @param ID
	 *            音乐ID
	 * @param loop
	 *            循环次数，-1为循环播放
	 */
	public void play(int ID, int loop) {

		// Starting music first stops and releases the current player, so only one track plays at a
		// time.
		if (loopFlags[ID] == 1) {
			if (this.musicPlayer != null) {
				this.musicPlayer.stop();
				this.musicPlayer.release();
			}
			this.musicPlayer = MediaPlayer.create(this.context,
					this.resIds[ID]);
			// Only a loop of -1 records loopResId, the ID that resumeLoop later recreates.
			if (loop == -1) {
				this.musicPlayer.setLooping(true);
				this.loopResId = ID;
			} else {
				this.musicPlayer.setLooping(false);
			}
			this.musicPlayer.start();
		} else {
			// Effects play at priority 1 and normal rate; loop is a repeat count, so 0 plays once
			// and -1 repeats until stopped.
			this.streamIds[ID] = this.soundPool.play(
					this.soundIds.get(ID).intValue(), this.volume,
					this.volume, 1, loop, 1f);
		}

	}

	// 停止播放背景音乐
	public void stopLoop(int ID) {
		if (loopFlags[ID] == 1) {
			if (this.musicPlayer != null) {
				this.musicPlayer.stop();
				this.musicPlayer.release();
				this.musicPlayer = null;
				this.loopResId = -1;
			}
		}
	}

	// 增加音量
	public void increaseVolume() {

		AudioManager ar = (AudioManager) this.context
				.getSystemService(Context.AUDIO_SERVICE);
		this.volume = ar.getStreamVolume(AudioManager.STREAM_MUSIC);
		int max = ar.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

		// The level is read fresh from the system and clamped: at 15 of a maximum 15 it stays 15.
		if (this.volume < max) {
			this.volume += 1;
		}

		ar.setStreamVolume(AudioManager.STREAM_MUSIC, this.volume, 0);
	}

	// 减小音量
	public void decreaseVolume() {
		AudioManager ar = (AudioManager) this.context
				.getSystemService(Context.AUDIO_SERVICE);
		this.volume = ar.getStreamVolume(AudioManager.STREAM_MUSIC);

		if (this.volume > 0) {
			this.volume -= 1;
		}

		ar.setStreamVolume(AudioManager.STREAM_MUSIC, this.volume, 0);
	}

	/**
	 * 暂停背景音乐播放
	 */
	public void pauseLoop() {
		// Unlike stopLoop, loopResId is kept, so resumeLoop can recreate the same music, which
		// then starts from the beginning.
		if (this.loopResId > 0 && this.musicPlayer != null) {
			this.musicPlayer.stop();
			this.musicPlayer.release();
			this.musicPlayer = null;
		}
	}

	/**
	 * 恢复背景音乐播放
	 */
	public void resumeLoop() {
		if (this.loopResId > 0
				&& this.loopFlags[this.loopResId] == 1
				&& this.musicPlayer == null) {
			this.musicPlayer = MediaPlayer.create(this.context,
					this.resIds[this.loopResId]);

			this.musicPlayer.setLooping(true);

			this.musicPlayer.start();
		}
	}

	/**
	 * 释放资源
	 */
	public void release() {
		// Stops each effect's last stream before releasing the pool; the manager cannot play again
		// afterwards.
		for (int i = 0; i < 64; i++) {
			if (this.loopFlags[i] == 0) {
				this.soundPool.stop(this.streamIds[i]);
			}
		}
		this.soundPool.release();
		if (this.musicPlayer != null) {
			this.musicPlayer.stop();
			this.musicPlayer.release();
			this.musicPlayer = null;
		}
	}

	int volume;
	private final int maxStreams = 10;// 同时播放的最大音频数
	private HashMap<Integer, Integer> soundIds;// 音频的id信息
	private int[] streamIds = new int[64];// 播放的id信息
	private int[] loopFlags = new int[64];// 是否循环播放flag，0不循环，1循环
	private int[] resIds = new int[64];// 音频的资源信息
	private int loopResId = -1;

	private Context context;
	private SoundPool soundPool;// SoundPool对象，播放短音频
	private MediaPlayer musicPlayer; // 播放背景音乐
}
