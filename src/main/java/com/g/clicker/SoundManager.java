/*
 * Keeps one lazily created SoundPool behind getInstance. init must run before addSound or play,
 * because both use the pool and the application context that init sets.
 */
package com.g.clicker;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * One shared SoundPool. Sounds are loaded and played under the caller's own index.
 */
public class SoundManager {
	private static SoundManager instance;

	SoundPool soundPool;
	SparseIntArray soundIds = new SparseIntArray();
	Context context;

	public static synchronized SoundManager getInstance() {
		if (instance == null)
			instance = new SoundManager();
		return instance;
	}

	public void init(Context context) {
		this.context = context.getApplicationContext();
		// At most four sounds play at once on the music stream.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
	}

	public void addSound(int index, int resId) {
		soundIds.put(index, soundPool.load(context, resId, 1));
	}

	public void play(int index) {
		soundPool.play(soundIds.get(index), 1f, 1f, 1, 0, 1f);
	}

}
