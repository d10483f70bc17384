/*
 * Draws one shape with a GLES 2.0 program: setCorners packs interleaved x, y, s, t corners into a
 * native-order buffer and links the program, and draw feeds them to it with the current origin,
 * angle, colour and texture. The vertex shader turns each corner by the angle and adds the origin,
 * and the fragment shader picks colour or texture. GL calls need a current context, so both
 * methods belong on the GL thread, and setCorners must run before draw.
 */
package com.lorlatix.speedcar.game;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import android.content.Context;
import android.opengl.GLES20;

/**
 * A dot on the board, drawn as a small coloured triangle centred on (x, y). It also holds the
 * shader and the drawing that the textured squares build on.
 */
public class Triangle {

	/**
	 * Negating the angle turns corners clockwise in GL's y-up space: at 90, corner (1, 0) gives a
	 * = -pi/2 and p = (0, -1), straight down.
	 */
	private static final String VERTEX_SHADER =
			"uniform vec2 uOrigin;"
			+ "uniform float uAngle;"
			+ "attribute vec2 aPosition;"
			+ "attribute vec2 aTexCoord;"
			+ "varying vec2 vTexCoord;"
			+ "void main() {"
			+ "  float a = radians(-uAngle);"
			+ "  vec2 p = vec2(cos(a) * aPosition.x - sin(a) * aPosition.y,"
			+ "                sin(a) * aPosition.x + cos(a) * aPosition.y);"
			+ "  gl_Position = vec4(uOrigin + p, 0.0, 1.0);"
			+ "  vTexCoord = aTexCoord;"
			+ "}";

	/**
	 * uTextured is 0 or 1, so mix yields the plain colour or the texel alone.
	 */
	private static final String FRAGMENT_SHADER =
			"precision mediump float;"
			+ "uniform vec4 uColor;"
			+ "uniform float uTextured;"
			+ "uniform sampler2D uTexture;"
			+ "varying vec2 vTexCoord;"
			+ "void main() {"
			+ "  gl_FragColor = mix(uColor, texture2D(uTexture, vTexCoord), uTextured);"
			+ "}";

	// x, y, then the texture's s, t for each corner
	private static final float[] DOT_CORNERS = {
		0.0f, 0.015f, 0.5f, 0.0f,
		-0.015f, -0.01f, 0.0f, 1.0f,
		0.015f, -0.01f, 1.0f, 1.0f };

	private float x, y;
	float[] color = { 1.0f, 1.0f, 1.0f, 1.0f };
	float angle = 0f;
	/**
	 * Zero means no texture, and draw then sends 0 to uTextured.
	 */
	int textureId = 0;
	private int program;
	private int positionHandle, texCoordHandle, originHandle, angleHandle, colorHandle, texturedHandle, textureHandle;
	private FloatBuffer corners;
	private int cornerCount;

	Triangle() {
	}

	public Triangle(float x, float y, Context context) {
		this.x = x;
		this.y = y;
		setCorners(DOT_CORNERS);
	}

	/** Takes the shape's corners and builds the program that draws them. */
	void setCorners(float[] coords) {
		// Four bytes per float, in native order because GL reads the direct buffer's memory as it
		// stands.
		corners = ByteBuffer.allocateDirect(coords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		corners.put(coords).position(0);
		// Four floats per corner: three corners for the dot, four for a square.
		cornerCount = coords.length / 4;
		program = GLES20.glCreateProgram();
		GLES20.glAttachShader(program, loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
		GLES20.glAttachShader(program, loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
		GLES20.glLinkProgram(program);
		positionHandle = GLES20.glGetAttribLocation(program, "aPosition");
		texCoordHandle = GLES20.glGetAttribLocation(program, "aTexCoord");
		originHandle = GLES20.glGetUniformLocation(program, "uOrigin");
		angleHandle = GLES20.glGetUniformLocation(program, "uAngle");
		colorHandle = GLES20.glGetUniformLocation(program, "uColor");
		texturedHandle = GLES20.glGetUniformLocation(program, "uTextured");
		textureHandle = GLES20.glGetUniformLocation(program, "uTexture");
	}

	private static int loadShader(int type, String source) {
		int shader = GLES20.glCreateShader(type);
		GLES20.glShaderSource(shader, source);
		GLES20.glCompileShader(shader);
		return shader;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void draw() {
		GLES20.glUseProgram(program);
		corners.position(0);
		// Both attributes read the same buffer with a 16-byte stride, one corner. Starting at
		// float 2 lines texCoord up with s, t, so corner 2 takes its position from floats 4-5 and
		// its texture from 6-7.
		GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 16, corners);
		corners.position(2);
		GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 16, corners);
		GLES20.glEnableVertexAttribArray(positionHandle);
		GLES20.glEnableVertexAttribArray(texCoordHandle);
		GLES20.glUniform2f(originHandle, x, y);
		GLES20.glUniform1f(angleHandle, angle);
		GLES20.glUniform4fv(colorHandle, 1, color, 0);
		GLES20.glUniform1f(texturedHandle, textureId != 0 ? 1f : 0f);
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
		GLES20.glUniform1i(textureHandle, 0);
		// As a strip, three corners make one triangle and four make the square's two.
		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, cornerCount);
		GLES20.glDisableVertexAttribArray(positionHandle);
		GLES20.glDisableVertexAttribArray(texCoordHandle);
	}
}
