package com.lorlatix.speedcar.game;

/**
 * Constants such as screen configurations, move directions, PacMan attributes
 * 
 */
public class Constants {
	
	// Square origin of the background
	static final float BACKGROUND_ORIGIN_X = -0.44f;
	static final float BACKGROUND_ORIGIN_Y = -0.31f;
	
	// Factors for screen size
	static int SCREEN_SIZE_NEXUS_MULTIPLE = 2;
	static int SCREEN_SIZE_SAMSUNG_MULTIPLE = 1;
	static double SCREEN_SIZE_CELL_PHONE_DIVIDE = 1.8;
	
	// Device Type
	static int DEVICE_NEXUS = 1;
	static int DEVICE_SAMSUNG = 0;
	static int DEVICE_CELL_PHONE = 2;
	
	//	 Click interval
	static final int MAX_CLICK_DURATION = 400;

	static final float MIN_SWIPE_DISTANCE = 50;

	/**
	 * The four boundaries define a 1.0 by 1.0 area from -0.9 to 0.1 in x and -0.85 to 0.15 in y.
	 */
	static float UPPER_BOUNDARY = 0.15f;
	static float LOWER_BOUNDARY = -0.85f;
	static float LEFT_BOUNDARY = -0.9f;
	static float RIGHT_BOUNDARY = 0.1f;

	/**
	 * EvilCars sizes its array from this value and MainCar.collide loops up to it, so every slot
	 * must be filled.
	 */
	static int NUM_EVIL_CARS = 4;
	static final float EVIL_CAR_MOVE_FROM_ORIGIN_X = 0f;
	static final float EVIL_CAR_MOVE_FROM_ORIGIN_Y = 0f;
	static final long EVIL_CARS_SLEEP_TIME = 7;

	/**
	 * FIRST_DOT_X and FIRST_DOT_Y equal LEFT_BOUNDARY and LOWER_BOUNDARY, so the first dot sits in
	 * the lower left corner.
	 */
	static int ROWS = 10;
	static int COLUMNS = 10;
	static float FIRST_DOT_X = -.9f;
	static float FIRST_DOT_Y = -.85f;

	// Move directions
	static final int SCROLL_LEFT = 2;
	static final int SCROLL_RIGHT = 1;
	static final int SCROLL_STATIC = 0;

	static int MOVE_LEFT = 0;
	static int MOVE_RIGHT = 1;
	static int MOVE_DOWN = 2;
	static int MOVE_UP = 3;

	// Static position of the pac man
	static final float PACMAN_ORIGIN_X = -0.03f;
	static final float PACMAN_ORIGIN_Y = 0.03f;
	
	// Direction Change Duration
	static final int DIRECTION_DURATION = 100;

	static final long MAIN_CAR_SLEEP_TIME = 6;

	// How close two objects have to be to collide
	static float COLLISION_AREA = 0.02f;


	static final float[] RED = { 1.0f, 0.0f, 0.0f, 1.0f };

	static final float[] PURPLE = { 1.0f, 0.0f, 1.0f, 1.0f };

	static final float[] ORANGE = { 1.0f, 0.5f, 0.0f, 1.0f };

	static final float[] GREEN = { 0.0f, 1.0f, 0.0f, 1.0f };

	/**
	 * All four components are 0, so this colour is fully transparent black.
	 */
	static final float[] PINK = { 0.0f, 0.0f, 0.0f, 0.0f };



	// Main car speed
	static final float MAIN_CAR_LEVEL1_SPEED = 0.004f;
	
	// Evil car speed
	static final float EVIL_CAR_LEVEL1_SPEED = 0.01f;
	
	// Defines where the the car is moved to the Origin
	static final float MAIN_CAR_MOVE_FROM_ORIGIN_X = 0f;
	static final float MAIN_CAR_MOVE_FROM_ORIGIN_Y = 0f;
	
	// Ghost Origin1
	static final float GHOST1_ORIGIN_X = -0.23f;
	static final float GHOST1_ORIGIN_Y = -0.27f;

}
