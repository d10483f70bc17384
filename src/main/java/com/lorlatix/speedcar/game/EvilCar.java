/*
 * Represents one enemy car as a square sprite that takes one step per call in a direction held as
 * a char. Before each step it asks the Map whether a wall lies that way from its current position.
 * If there is one, the car turns round and steps the opposite way. Other code sets the direction.
 */
package com.lorlatix.speedcar.game;

import android.content.Context;
import android.graphics.Bitmap;

public class EvilCar extends Square_Texture {

	private Speed speed;

	private Bitmap bitmap;
	
	private int ghost_color = 0;

	boolean eatable_by_pacman = false;

	/**
	 * Starts as 'U'. move reacts to 'R', 'L', 'U' and 'D'; 'S' or any other char leaves the car
	 * where it is.
	 */
	private char direction = 'U';
		
	private Map mMap;

	/**
	 * Creates an evil car that uses the given bitmap, placed at the given
	 * position.
	 * 
	 * @param bitmap
	 * @param x
	 *            X position
	 * @param y
	 *            Y position
	 */
	public EvilCar(Bitmap bitmap, int x, int y) {
		this.bitmap = bitmap;

		this.setX(x);
		this.setY(y);
	}
	
	EvilCar(Map map) {
		this.setColor(Constants.RED);
		this.loadSquare();
		this.setOrigin(-0.3f, -0.3f);
		this.moveOrigin(Constants.EVIL_CAR_MOVE_FROM_ORIGIN_X, Constants.EVIL_CAR_MOVE_FROM_ORIGIN_Y);
		this.mMap = map;
	}

	EvilCar(float[] color, float origin_x, float origin_y, Map map, Context context, int resource) {
		super(context, resource, false);
		this.setColor(color);
		this.loadSquare();
		this.setOrigin(origin_x, origin_y);
		this.moveOrigin(Constants.EVIL_CAR_MOVE_FROM_ORIGIN_X, Constants.EVIL_CAR_MOVE_FROM_ORIGIN_Y);
		this.mMap = map;
	}
	
	/** Get associated bitmap */
	@Override
	public Bitmap getBitmap() {
		return bitmap;
	}

	/** Set associated bitmap */
	@Override
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}


	void eat(Object obj) {
		// Let the derived classes implement details
	}

	@Override
	void die() {
		// Let the derived classes implement details
	}
	
	public void setDirection(char newDirection) {
		this.direction = newDirection;
	}
	
	public char getDirection() {
		return direction;
	}
	
	/**
	 * Facing angles are right 0, down 90, left 180 and up 270 degrees. For example, 'L' with a
	 * wall to the left sets 0 and moves right.
	 */
	void move(char direction) {
		
		// The wall test uses the position before the move, so a blocked car steps back one unit
		// instead of stopping.
		boolean is_wall = mMap.isWall(this.getX(), this.getY(), direction);
		
		switch (direction) {
		case('R'):
			if (!is_wall) {
				this.setAngle(0f);
				this.moveRight();
			} else {
				this.setAngle(180f);
				this.moveLeft();
			}
			break;
		case('L'):
			if (!is_wall) {
				this.setAngle(180f);
				this.moveLeft();
			} else {
				this.setAngle(0f);
				this.moveRight();
			}
			break;
		case('S'):
			// Stay
			break;
		case('U'):
			if (!is_wall) {
				this.setAngle(270f);
				this.moveUp();
			} else {
				this.setAngle(90f);
				this.moveDown();
			}
			break;
		case('D'):
			if (!is_wall) {
				this.setAngle(90f);
				this.moveDown();
			} else {
				this.setAngle(270f);
				this.moveUp();
			}
			break;
		default: break;
		}
	}
	
}
