package com.lorlatix.speedcar.game;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lorlatix.speedcar.R;
import com.lorlatix.speedcar.admob.ToastAdListener;

/**
 * Starts the game: the GL game panel, the score panel above it and the ad banner below.
 */
public class SpeedCarGameActivity extends FragmentActivity implements ScorePanelFragment.OnScoreDisplayListener {

	/** Read by the score panel's polling thread, which ends once it turns true. */
	volatile boolean isGameFinished = false;

	private SpeedCarGamePanelFragment gamePanelFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_speed_car_game);

		// Kept in a field because onGetScore reads the score from this panel whenever the score
		// panel asks.
		gamePanelFragment = new SpeedCarGamePanelFragment();
		getSupportFragmentManager().beginTransaction()
				.add(R.id.gameFragment, gamePanelFragment)
				.add(R.id.scorePanelFragment, new ScorePanelFragment())
				.commit();

		AdView adView = findViewById(R.id.adView);
		adView.setAdListener(new ToastAdListener(this));
		adView.loadAd(new AdRequest.Builder().build());
	}

	@Override
	public Score onGetScore() {
		return gamePanelFragment.getScore();
	}

	boolean hasGLES20() {
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		// reqGlEsVersion holds the major version in the upper 16 bits and the minor in the lower,
		// so 0x20000 is 2.0 and 0x10001 (1.1) fails.
		return am.getDeviceConfigurationInfo().reqGlEsVersion >= 0x20000;
	}

	@Override
	protected void onDestroy() {
		// Set before the base teardown so the score panel's polling thread sees it and ends.
		isGameFinished = true;
		super.onDestroy();
	}
}
