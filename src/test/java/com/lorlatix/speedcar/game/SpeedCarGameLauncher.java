package com.lorlatix.speedcar.game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the game under Robolectric, the Android host here (see the README):
 * mvn test -Dtest=SpeedCarGameLauncher -Dswipes=R,U,L
 * Each swipe (R, L, U or D) is followed by a second of frames, then the score panel's text and
 * the latest toast are printed. The plain test run leaves this class out.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeedCarGameLauncher {

	@Test
	public void play() throws InterruptedException {
		GameHost host = new GameHost();
		System.out.println("Speed Car started, score " + host.shownScore() + ", latest toast: "
				+ ShadowToast.getTextOfLatestToast());
		// An empty or missing property splits into one empty entry, which is skipped.
		for (String swipe : System.getProperty("swipes", "").split(",")) {
			if (swipe.trim().isEmpty()) {
				continue;
			}
			// Only the first letter counts, in either case. Any other letter gives a zero swipe,
			// which is ignored as under 50 px.
			char direction = Character.toUpperCase(swipe.trim().charAt(0));
			// 200 px is well over the 50 px threshold; negative y is up on screen.
			host.swipe(direction == 'R' ? 200 : direction == 'L' ? -200 : 0,
					direction == 'D' ? 200 : direction == 'U' ? -200 : 0);
			long end = System.currentTimeMillis() + 1000;
			// One second of frames by the wall clock, however many that is.
			while (System.currentTimeMillis() < end) {
				host.frame();
			}
			System.out.println("Swipe " + direction + ": score " + host.shownScore() + ", latest toast: "
					+ ShadowToast.getTextOfLatestToast());
		}
		host.finish();
	}
}
