/*
 * Loads the dot and crash clips into a SoundPool when created, and hands bound clients the service
 * itself through LocalBinder so they call the play methods directly. onDestroy releases the pool.
 */
package com.lorlatix.speedcar.sound_effect;

import android.app.Service;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Binder;
import android.os.IBinder;

import com.lorlatix.speedcar.R;

/**
 * Bound service that plays the game's sound effects: a dot eaten and the main car's crash.
 */
public class SoundEffectService extends Service {

	public class LocalBinder extends Binder {
		public SoundEffectService getService() {
			return SoundEffectService.this;
		}
	}

	private final IBinder binder = new LocalBinder();
	private SoundPool soundPool;
	private int wakaWakaSound;
	private int mainCarDiesSound;

	@Override
	public void onCreate() {
		super.onCreate();
		// Two streams let both clips sound at once.
		soundPool = new SoundPool.Builder().setMaxStreams(2).setAudioAttributes(new AudioAttributes.Builder()
				.setUsage(AudioAttributes.USAGE_GAME).build()).build();
		// load returns the sound IDs that play takes.
		wakaWakaSound = soundPool.load(this, R.raw.race_car, 1);
		mainCarDiesSound = soundPool.load(this, R.raw.crashit, 1);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	public void playWakaWakaSound() {
		// Full volume on both sides, priority 1, no loop, normal rate.
		soundPool.play(wakaWakaSound, 1f, 1f, 1, 0, 1f);
	}

	public void playMainCarDiesSound() {
		soundPool.play(mainCarDiesSound, 1f, 1f, 1, 0, 1f);
	}

	@Override
	public void onDestroy() {
		soundPool.release();
		super.onDestroy();
	}
}
