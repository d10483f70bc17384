package com.lorlatix.speedcar.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

/**
 * A square that stays where it is put, textured with the image in res/raw that the resource
 * names. Without a resource it is drawn in its colour.
 */
public class Static_Square_Texture extends Triangle {

	private Context context;
	private int resource;
	/** Whether the image is scaled up to power-of-two sides before it is uploaded. */
	private boolean scalePowerof2;
	private Bitmap bitmap;
	/**
	 * loadSquare reads this when it builds the corners, so subclasses must set it before that
	 * call, as their constructors do.
	 */
	float halfSize = 0.5f;

	Static_Square_Texture() {
	}

	public Static_Square_Texture(Context context, int resource, boolean scalePowerof2) {
		this.context = context;
		this.resource = resource;
		this.scalePowerof2 = scalePowerof2;
	}

	/** Builds the square's corners and, with a resource, loads and uploads its texture. */
	void loadSquare() {
		// Each corner is x, y, s, t, ordered for the triangle strip in draw. t is 1 at the bottom
		// because the bitmap's first row is uploaded at t = 0, which keeps the image upright.
		setCorners(new float[] {
			-halfSize, -halfSize, 0f, 1f,
			halfSize, -halfSize, 1f, 1f,
			-halfSize, halfSize, 0f, 0f,
			halfSize, halfSize, 1f, 0f });
		// Without a context no texture is made, textureId stays 0 and draw uses the colour.
		if (context == null) {
			return;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Keeps the image at its pixel size rather than the screen density's; the tests check
		// sizes such as 40 x 101.
		options.inScaled = false;
		Bitmap image = BitmapFactory.decodeResource(context.getResources(), resource, options);
		setBitmap(scalePowerof2 ? ScalePowerof2.scalePowerof2(image) : image);

		int[] textures = new int[1];
		GLES20.glGenTextures(1, textures, 0);
		// A non-zero textureId is what makes draw sample this texture instead of the colour.
		textureId = textures[0];
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
		// GLES 2.0 samples a texture whose sides are not powers of two only with clamped edges and
		// no mipmaps, which the unscaled car images need.
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, getBitmap(), 0);
	}

	void setOrigin(float x, float y) {
		setPosition(x, y);
	}

	void moveOrigin(float dx, float dy) {
		setPosition(getX() + dx, getY() + dy);
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
