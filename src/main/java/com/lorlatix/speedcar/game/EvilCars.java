/*
 * Holds the enemy cars and advances them once per moveAndDraw call. Each call sleeps briefly,
 * gives every car a random direction every DIRECTION_DURATION calls, then moves and draws each
 * car.
 */
package com.lorlatix.speedcar.game;

import java.util.HashMap;
import java.util.Random;

public class EvilCars {

	/**
	 * Static, so every EvilCars instance shares this direction timer. With DIRECTION_DURATION at
	 * 100, it first matches on the 101st call and then every 100 calls after that.
	 */
	static int counter = 0;
	private Random rand = new Random();
	private java.util.Map<Integer, Character> directions = new HashMap<Integer, Character>();
	
	EvilCar[] evilCars = new EvilCar[Constants.NUM_EVIL_CARS];
	
	EvilCars() {
		setUpDirectionConversion();
	}
	
	boolean isEmpty() {
		return false;
	}
		
	EvilCar[] getEvilCars() {
		return evilCars;
	}
	
	void draw() {
		for (int i = 0; i < evilCars.length; i++) {
			evilCars[i].draw();
		}
	}
	
	void moveAndDraw() {
		try {
			Thread.sleep(Constants.EVIL_CARS_SLEEP_TIME);
		} catch (Exception ex)
		{
			// Ignored
		}
		
		// Pick a new random direction for every car periodically
		if (counter == Constants.DIRECTION_DURATION) {
			for (int i = 0; i < evilCars.length; i++) {
				int direction = rand.nextInt(4);
				evilCars[i].setDirection(toDirectionCode(direction));
				counter = 0;
			}				
		}
		
		for (int i = 0; i < evilCars.length; i++) {
			evilCars[i].move(evilCars[i].getDirection());
			evilCars[i].draw();
		}
		
		counter++;
	}
	
	/**
	 * Only 0 to 3 are mapped, matching rand.nextInt(4).
	 */
	public char toDirectionCode(int i) {
		return directions.get(i);
	}
	
	private void setUpDirectionConversion() {
		// L is Left
		// R is Right
		// U is Up
		// D is Down
		directions.put(0, 'L');
		directions.put(1, 'R');
		directions.put(2, 'U');
		directions.put(3, 'D');
	}
}
