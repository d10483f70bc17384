package com.lorlatix.speedcar.game;

import android.content.Context;

/**
 * A car-sized square that moves and turns. Each move is one step at the level-1 speed: the main
 * car's for the main car, the evil cars' for the others.
 */
public class Square_Texture extends Static_Square_Texture {

	/**
	 * The car is a square 0.08 wide and high, against 1.0 for the base default.
	 */
	private static final float CAR_HALF_SIZE = 0.04f;

	public Square_Texture() {
		halfSize = CAR_HALF_SIZE;
	}

	public Square_Texture(Context context, int resource, boolean scalePowerof2) {
		super(context, resource, scalePowerof2);
		halfSize = CAR_HALF_SIZE;
	}

	private float step() {
		// Chosen by runtime type: a MainCar steps at the main car's speed, every other square at
		// the evil cars' speed.
		return this instanceof MainCar ? Constants.MAIN_CAR_LEVEL1_SPEED : Constants.EVIL_CAR_LEVEL1_SPEED;
	}

	void setColor(float[] color) {
		this.color = color;
	}

	void setX(float x) {
		setPosition(x, getY());
	}

	void setY(float y) {
		setPosition(getX(), y);
	}

	/** Turns the square clockwise: 0 faces right, 90 down, 180 left, 270 up. */
	void setAngle(float angle) {
		this.angle = angle;
	}

	void moveLeft() {
		setPosition(getX() - step(), getY());
	}

	void moveRight() {
		setPosition(getX() + step(), getY());
	}

	void moveUp() {
		// y grows upward, so up adds the step and down subtracts it.
		setPosition(getX(), getY() + step());
	}

	void moveDown() {
		setPosition(getX(), getY() - step());
	}

	void die() {
		// Let the derived classes implement details
	}
}
