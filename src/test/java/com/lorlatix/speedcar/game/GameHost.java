package com.lorlatix.speedcar.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.lorlatix.speedcar.R;

/**
 * Plays the host's and the player's part under Robolectric: a device with GLES 2.0, the GL
 * thread's calls to the game panel, and swipes on the game view.
 */
class GameHost {
	final ActivityController<SpeedCarGameActivity> controller;
	final SpeedCarGameActivity activity;
	final SpeedCarGamePanelFragment panel;
	final SpeedCarPanelGLSurfaceView view;

	GameHost() {
		// Set before the activity is built because the game view is made only when GLES 2.0 is
		// reported.
		ConfigurationInfo gles20 = new ConfigurationInfo();
		gles20.reqGlEsVersion = 0x20000;
		shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
				.setDeviceConfigurationInfo(gles20);
		controller = Robolectric.buildActivity(SpeedCarGameActivity.class).setup();
		activity = controller.get();
		panel = (SpeedCarGamePanelFragment) activity.getSupportFragmentManager().findFragmentById(R.id.gameFragment);
		view = (SpeedCarPanelGLSurfaceView) panel.getMGLView();
		// Robolectric runs no GL thread, so the renderer callbacks are called here. 480 x 800 puts
		// the centre at 240, 400, where swipe starts.
		panel.onSurfaceCreated(null, null);
		panel.onSurfaceChanged(null, 480, 800);
		idle();
	}

	void idle() {
		// Runs the tasks posted to the main thread, such as score panel updates.
		shadowOf(Looper.getMainLooper()).idle();
	}

	void frame() {
		panel.onDrawFrame(null);
		idle();
	}

	/** A finger down at the centre and up again dx, dy pixels away. */
	void swipe(float dx, float dy) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 240, 400, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 240 + dx, 400 + dy, 0));
		idle();
	}

	/** The score panel's text, once its polling thread has caught up with the score. */
	String shownScore() throws InterruptedException {
		TextView shown = (TextView) activity.findViewById(R.id.score);
		String score = String.valueOf(activity.onGetScore().getScore());
		// Waits up to 200 x 10 ms = 2 s. On timeout the text is returned anyway, so the caller's
		// assertion shows it.
		for (int i = 0; i < 200 && !shown.getText().toString().equals(score); i++) {
			Thread.sleep(10);
			idle();
		}
		return shown.getText().toString();
	}

	void finish() {
		// Destroy sets isGameFinished, which ends the game's threads.
		controller.pause().stop().destroy();
	}
}
