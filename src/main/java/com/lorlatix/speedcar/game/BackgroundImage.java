/*
 * Builds the background as a textured square from the raw background resource, placed at the given
 * origin and then shifted by the fixed background offsets.
 */
package com.lorlatix.speedcar.game;

import android.content.Context;

import com.lorlatix.speedcar.R;

public class BackgroundImage extends Static_Square_Texture {

	private Speed speed;
	private int direction = Constants.SCROLL_RIGHT;
	
	BackgroundImage(float origin_x, float origin_y, Context context) {
		super(context, R.raw.background, false);
		this.loadSquare();
		this.setOrigin(origin_x, origin_y);
		this.moveOrigin(Constants.BACKGROUND_ORIGIN_X, Constants.BACKGROUND_ORIGIN_Y);
	}

}
