/*
 * Runs the whole game activity through GameHost, a fresh one per test that @Before builds on a
 * GLES 2.0 device and @After tears down. Tests cover start-up, swipes, the main car against a
 * wall, thread restarts, the no-GLES path, eating a dot, a crash and the ad listener's toasts.
 * Sounds are checked by reading the panel's private sound service and its pool by reflection.
 */
package com.lorlatix.speedcar.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.media.SoundPool;
import android.support.v4.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.lorlatix.speedcar.R;
import com.lorlatix.speedcar.admob.ToastAdListener;
import com.lorlatix.speedcar.sound_effect.SoundEffectService;

@RunWith(RobolectricTestRunner.class)
public class SpeedCarGameActivityTest {
	private GameHost host;

	@Before
	public void start() {
		host = new GameHost();
	}

	@After
	public void finish() {
		// A test that finishes the host itself sets it to null, so it is not destroyed twice.
		if (host != null) {
			host.finish();
		}
	}

	/** What the panel's bound sound service has played. */
	private ShadowSoundPool sounds() {
		// Field names are looked up by string, so renaming either field breaks this helper at run
		// time.
		SoundEffectService service = ReflectionHelpers.getField(host.panel, "mSoundEffectService");
		return shadowOf((SoundPool) ReflectionHelpers.getField(service, "soundPool"));
	}

	@Test
	public void startShowsBothPanelsBindsSoundAndReportsTheAd() {
		assertTrue(host.panel.isAdded());
		assertTrue(host.activity.getSupportFragmentManager().findFragmentById(R.id.scorePanelFragment) instanceof ScorePanelFragment);
		assertSame(host.activity.findViewById(R.id.speedCarGameActivityLayoutId).getParent(), host.view.getParent());
		assertTrue(host.panel.mBound);
		// The ad view answers every load with no fill, so setup leaves this toast.
		assertEquals("onAdFailedToLoad(No fill)", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void swipeTurnsTheMainCarAndAWallTurnsItBack() throws InterruptedException {
		MainCar car = host.view.mainCar;
		float y = car.getY();
		host.swipe(200, 0);
		assertEquals('R', host.view.mainCarDirectionChangeHandler.getDirection());
		// The wall in row 5 stands at x = -0.1; the car must not get past the cell before it.
		for (int i = 0; i < 500 && car.getX() <= -0.21f; i++) {
			Thread.sleep(10);
		}
		Thread.sleep(200);
		assertTrue(car.getX() > -0.21f);
		assertTrue(car.getX() < -0.195f);
		assertEquals(y, car.getY(), 0f);
	}

	@Test
	public void restartAndANewSurfaceStopTheOldThreadsAndDestroyStopsTheLast() throws InterruptedException {
		Fragment scorePanel = host.activity.getSupportFragmentManager().findFragmentById(R.id.scorePanelFragment);
		Thread polling = ReflectionHelpers.getField(scorePanel, "thread");
		Thread moving = host.view.moveMainCarThread;
		// A full stop and restart, then a new surface; both old threads must end within two
		// seconds.
		host.controller.pause().stop().start().resume();
		host.panel.onSurfaceCreated(null, null);
		polling.join(2000);
		moving.join(2000);
		assertFalse(polling.isAlive());
		assertFalse(moving.isAlive());
		// Twenty-five upward steps put the car on a dot, so one frame scores 10 and the new
		// polling thread must show it.
		for (int i = 0; i < 25; i++) {
			host.view.mainCar.moveUp();
		}
		host.frame();
		assertEquals("10", host.shownScore());

		moving = host.view.moveMainCarThread;
		assertTrue(moving.isAlive());
		// The moving thread started after the restart must end once the activity is destroyed.
		host.finish();
		host = null;
		moving.join(2000);
		assertFalse(moving.isAlive());
	}

	@Test
	public void withoutGles20TheGameOpensAndClosesWithoutTheGameView() {
		ConfigurationInfo gles11 = new ConfigurationInfo();
		// Below 0x20000, so the panel gets no GL view, yet the activity still opens and closes.
		gles11.reqGlEsVersion = 0x10001;
		shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
				.setDeviceConfigurationInfo(gles11);
		ActivityController<SpeedCarGameActivity> controller = Robolectric.buildActivity(SpeedCarGameActivity.class).setup();
		SpeedCarGamePanelFragment panel = (SpeedCarGamePanelFragment) controller.get().getSupportFragmentManager()
				.findFragmentById(R.id.gameFragment);
		assertNull(panel.getMGLView());
		controller.pause().stop().destroy();
	}

	@Test
	public void swipesUnderFiftyPixelsAreIgnoredAndHorizontalWins() {
		MainCarDirectionChangeHandler handler = host.view.mainCarDirectionChangeHandler;
		// (40, 40) stays under 50 px on both axes and is ignored; (40, -200) goes up since screen
		// y grows downward; (-60, 200) goes left because the horizontal part reaches 50 and wins
		// over the larger vertical one; (0, 60) goes down.
		host.swipe(40, 40);
		assertEquals('S', handler.getDirection());
		host.swipe(40, -200);
		assertEquals('U', handler.getDirection());
		host.swipe(-60, 200);
		assertEquals('L', handler.getDirection());
		host.swipe(0, 60);
		assertEquals('D', handler.getDirection());
	}

	@Test
	public void eatenDotIsGoneAndScoresTen() throws InterruptedException {
		MainCar car = host.view.mainCar;
		for (int i = 0; i < 25; i++) {
			car.moveUp();
		}
		// The 25 steps reach the dot in row 6, column 5.
		assertNotNull(host.view.mMap.dotMap[6][5]);
		host.frame();
		assertNull(host.view.mMap.dotMap[6][5]);
		assertEquals(10, host.activity.onGetScore().getScore());
		assertEquals("10", host.shownScore());
		// The dot clip plays and the crash clip does not.
		assertTrue(sounds().wasResourcePlayed(R.raw.race_car));
		assertFalse(sounds().wasResourcePlayed(R.raw.crashit));
	}

	@Test
	public void crashStopsTheMainCarAndTheEvilCars() {
		MainCar car = host.view.mainCar;
		EvilCar[] evilCars = host.view.mMap.evilCars.getEvilCars();
		// Placing the car on evil car 0 crashes it; afterwards a frame on dot [0][0] eats nothing,
		// scores nothing and leaves evil car 1 in place.
		car.setOrigin(evilCars[0].getX(), evilCars[0].getY());
		host.frame();
		assertTrue(sounds().wasResourcePlayed(R.raw.crashit));

		float x = evilCars[1].getX(), y = evilCars[1].getY();
		car.setOrigin(host.view.mMap.dotMap[0][0].getX(), host.view.mMap.dotMap[0][0].getY());
		host.frame();
		assertNotNull(host.view.mMap.dotMap[0][0]);
		assertEquals(0, host.activity.onGetScore().getScore());
		assertEquals(x, evilCars[1].getX(), 0f);
		assertEquals(y, evilCars[1].getY(), 0f);
	}

	@Test
	public void adListenerToastsEachEvent() {
		ToastAdListener listener = new ToastAdListener(host.activity);
		int shown = ShadowToast.shownToastCount();
		listener.onAdLoaded();
		assertEquals("onAdLoaded()", ShadowToast.getTextOfLatestToast());
		String[] names = { "Internal error", "Invalid request", "Network Error", "No fill" };
		// Codes 0 to 3 map to these names in order; an unknown code such as 42 gives empty
		// parentheses.
		for (int code = 0; code < names.length; code++) {
			listener.onAdFailedToLoad(code);
			assertEquals("onAdFailedToLoad(" + names[code] + ")", ShadowToast.getTextOfLatestToast());
		}
		listener.onAdFailedToLoad(42);
		assertEquals("onAdFailedToLoad()", ShadowToast.getTextOfLatestToast());
		listener.onAdOpened();
		assertEquals("onAdOpened()", ShadowToast.getTextOfLatestToast());
		listener.onAdClosed();
		assertEquals("onAdClosed()", ShadowToast.getTextOfLatestToast());
		listener.onAdLeftApplication();
		assertEquals("onAdLeftApplication()", ShadowToast.getTextOfLatestToast());
		// Nine toasts: loaded, four failures, code 42, opened, closed and left application.
		assertEquals(shown + 9, ShadowToast.shownToastCount());
	}
}
