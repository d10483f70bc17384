package com.lorlatix.speedcar.game;

import android.content.Context;
import android.graphics.Bitmap;

public class MainCar extends Square_Texture {

	private Bitmap bitmap;
	
	public MainCar() {
		this.setOrigin(0, 0);
		this.setColor(new float[] {0.63671875f, 0.76953125f, 0.22265625f, 1.0f});
		this.loadSquare();
		this.moveOrigin(0, 0);
	}
	
	public MainCar(Context context, int resource) {
		super(context, resource, true);
		this.setColor(new float[] {1f, 1f, 0f, 1.0f});
		this.loadSquare();
		this.setOrigin(0, 0);
		this.moveOrigin(0, 0);
	}
	
	public MainCar(Context context, float origin_x, float origin_y, int resource) {
		super(context, resource, true);
		this.setColor(new float[] {0.63671875f, 0.76953125f, 0.22265625f, 1.0f});
		this.loadSquare();
		this.setOrigin(origin_x, origin_y);
		this.moveOrigin(0, 0);
	}
	
	/**
	 * Creates a main car that uses the given bitmap, placed at the given
	 * position.
	 * 
	 * @param bitmap
	 * @param x
	 *            X position
	 * @param y
	 *            Y position
	 */
	public MainCar(Bitmap bitmap, int x, int y) {
		// This constructor skips loadSquare and the origin setup, and only stores the bitmap and
		// position.
		this.bitmap = bitmap;

		this.setX(x);
		this.setY(y);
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
	
	public boolean collide(Triangle dot) {
		// Both objects are padded by COLLISION_AREA, so they collide when their x and y each
		// differ by at most 0.04. For example, x 0.00 against 0.03 collides, but 0.00 against 0.05
		// does not.
		return (((getX() + Constants.COLLISION_AREA >= dot.getX() - Constants.COLLISION_AREA) && (getX() - Constants.COLLISION_AREA <= (dot.getX() + Constants.COLLISION_AREA))
				&& (getY() + Constants.COLLISION_AREA >= dot.getY() - Constants.COLLISION_AREA) && (getY() - Constants.COLLISION_AREA <= (dot.getY() + Constants.COLLISION_AREA))));
	}
	
	public boolean collide(EvilCars ghosts) {
		EvilCar[] cars = ghosts.getEvilCars();
		// The loop bound is NUM_EVIL_CARS rather than the array length, so the array must hold at
		// least that many cars.
		for (int i = 0; i < Constants.NUM_EVIL_CARS; i++) {
			// This passes an EvilCar to collide(Triangle), so EvilCar must be usable where a
			// Triangle is expected.
			if (this.collide(cars[i]))
				return true;
		}
		return false;
	}
	
	void eatDot(Triangle dot) {
		// Let the derived classes implement details
	}

	void eatGhost(EvilCar ghost) {
		// Let the derived classes implement details
	}

	@Override
	void die() {
		// Let the derived classes implement details
	}
	
}
