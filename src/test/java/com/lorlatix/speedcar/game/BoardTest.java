/*
 * Checks the board under Robolectric: the first test draws a frame through GameHost, and the rest
 * build a Map directly. EvilCars.counter is static and shared, so tests that move evil cars set it
 * first to control when the cars turn.
 */
package com.lorlatix.speedcar.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BoardTest {

	private static void assertSize(int width, int height, Bitmap bitmap) {
		assertEquals(width, bitmap.getWidth());
		assertEquals(height, bitmap.getHeight());
	}

	@Test
	public void panelDrawsTheBoardWithTheCarImages() {
		GameHost host = new GameHost();
		try {
			host.frame();
			Map map = host.view.mMap;
			int dots = 0;
			for (Triangle[] row : map.dotMap) {
				for (Triangle dot : row) {
					dots += dot == null ? 0 : 1;
				}
			}
			assertEquals(100 - 17 - 5, dots);
			// Only the main car's image is scaled up to power-of-two sides.
			assertSize(64, 128, host.view.mainCar.getBitmap());
			EvilCar[] evilCars = map.evilCars.getEvilCars();
			assertSize(40, 101, evilCars[0].getBitmap());
			assertSize(40, 96, evilCars[1].getBitmap());
			assertSize(40, 83, evilCars[2].getBitmap());
			assertSize(40, 97, evilCars[3].getBitmap());
		} finally {
			host.finish();
		}
	}

	@Test
	public void evilCarsMoveAndTurnBackAtWalls() {
		Map map = new Map(RuntimeEnvironment.getApplication(), null, null);
		EvilCar[] cars = map.evilCars.getEvilCars();
		// Zero keeps this move clear of the direction change that reaching DIRECTION_DURATION
		// triggers, as the next test shows.
		EvilCars.counter = 0;
		float[] y = new float[cars.length];
		for (int i = 0; i < cars.length; i++) {
			y[i] = cars[i].getY();
		}
		map.evilCars.moveAndDraw();
		for (int i = 0; i < cars.length; i++) {
			// Each y grows by exactly one level-1 step, the amount moveUp adds.
			assertEquals(y[i] + Constants.EVIL_CAR_LEVEL1_SPEED, cars[i].getY(), 1e-6f);
		}

		// The green car starts at x = -0.7 in row 7, whose wall stands at x = -0.5.
		cars[2].setDirection('R');
		for (int i = 0; i < 30; i++) {
			map.evilCars.moveAndDraw();
			assertTrue(cars[2].getX() < -0.585f);
		}
		// Thirty steps never take it past -0.585, yet it ends right of -0.625, so it stopped short
		// of the wall and turned back.
		assertTrue(cars[2].getX() > -0.625f);
	}

	@Test
	public void everyEvilCarGetsANewDirectionEachDirectionDuration() {
		Map map = new Map(RuntimeEnvironment.getApplication(), null, null);
		for (EvilCar car : map.evilCars.getEvilCars()) {
			car.setDirection('S');
		}
		// At DIRECTION_DURATION the next move picks new directions and restarts the counter, which
		// reads 1 after that move.
		EvilCars.counter = Constants.DIRECTION_DURATION;
		map.evilCars.moveAndDraw();
		for (EvilCar car : map.evilCars.getEvilCars()) {
			assertTrue("LRUD".indexOf(car.getDirection()) >= 0);
		}
		assertEquals(1, EvilCars.counter);
	}

	@Test
	public void wallsAreCheckedOnTheSideTheCarIsHeadingAndOffTheBoardNoneIsFound() {
		Map map = new Map(RuntimeEnvironment.getApplication(), null, null);
		// Row 5 has walls in columns 1 and 8, at x = -0.8 and x = -0.1.
		float y = -0.25f;
		// The check flips between x = -0.2 and -0.19 heading right, depends on the heading, and
		// returns false for a point off the board.
		assertFalse(map.isWall(-0.2f, y, 'R'));
		assertTrue(map.isWall(-0.19f, y, 'R'));
		assertFalse(map.isWall(-0.19f, y, 'L'));
		assertTrue(map.isWall(-0.71f, y, 'L'));
		assertFalse(map.isWall(-0.71f, y, 'R'));
		assertFalse(map.isWall(-5f, 5f, 'L'));
	}

	@Test
	public void mainCarCollidesWithinTwiceTheCollisionArea() {
		Map map = new Map(RuntimeEnvironment.getApplication(), null, null);
		Triangle dot = map.dotMap[0][0];
		MainCar car = map.mainCar;
		// A 0.03 offset on both axes collides but 0.05 on one axis does not, so the reach on each
		// axis lies between these.
		car.setOrigin(dot.getX() + 0.03f, dot.getY() - 0.03f);
		assertTrue(car.collide(dot));
		car.setOrigin(dot.getX() + 0.05f, dot.getY());
		assertFalse(car.collide(dot));
		car.setOrigin(dot.getX(), dot.getY() - 0.05f);
		assertFalse(car.collide(dot));
		// At the dot the car touches no evil car; on car 3's origin it does.
		assertFalse(car.collide(map.evilCars));
		car.setOrigin(map.evilCars.getEvilCars()[3].getX(), map.evilCars.getEvilCars()[3].getY());
		assertTrue(car.collide(map.evilCars));
	}

	@Test
	public void powerOfTwoImagesAreNotScaled() {
		Bitmap square = Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888);
		// The same object comes back, not a copy.
		assertSame(square, ScalePowerof2.scalePowerof2(square));
	}
}
