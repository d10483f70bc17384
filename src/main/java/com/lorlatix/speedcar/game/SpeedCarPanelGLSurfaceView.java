/*
 * Sets up a GLES 2.0 surface with 8-bit RGBA, 16-bit depth and a translucent format, and draws
 * through the renderer it is given. It turns swipes into direction messages for
 * MainCarDirectionChangeHandler. It also owns the thread that moves the main car, started from
 * setMainCar with the map and car the renderer hands over.
 */
package com.lorlatix.speedcar.game;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;

public class SpeedCarPanelGLSurfaceView extends GLSurfaceView {

	/**
	 * The touch-down position is kept until the matching touch-up so the swipe can be measured.
	 */
	private float x1 = 0, y1 = 0, x2 = 0, y2 = 0; 
	MainCar mainCar;
	EvilCar[] evilCars;
	Triangle dots[][];
	Thread moveMainCarThread;
	private Context context;	
	Map mMap;
	
	MainCarDirectionChangeHandler mainCarDirectionChangeHandler;	
	
	public SpeedCarPanelGLSurfaceView(Context context, Renderer gl) {
		super(context);
		this.context = context;
		setEGLContextClientVersion(2);

		setEGLConfigChooser(8, 8, 8, 8, 16, 0); // this will make background transparent 
		getHolder().setFormat(PixelFormat.TRANSLUCENT);

		setRenderer(gl);
		
		// The context must be a SpeedCarGameActivity, or this cast throws ClassCastException.
		mainCarDirectionChangeHandler = new MainCarDirectionChangeHandler((SpeedCarGameActivity)context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {

		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			x1 = e.getX();
			y1 = e.getY();
			break;

		case MotionEvent.ACTION_UP:
			x2 = e.getX();
			y2 = e.getY();
			float xDiff = x2 - x1;
			float yDiff = y2 - y1;
			// A horizontal move beyond MIN_SWIPE_DISTANCE wins even when the vertical move is
			// larger, and a swipe short on both axes changes nothing. Screen y grows downward, so
			// y2 < y1 means 'U'.
			if (Math.abs(xDiff) > Constants.MIN_SWIPE_DISTANCE) { 
				if (x2 > x1) {
					changePacManDirection('R');
				} else if (x2 < x1) {
					changePacManDirection('L');
				}
			} else if (Math.abs(yDiff) > Constants.MIN_SWIPE_DISTANCE) { 
				if (y2 < y1) {
					changePacManDirection('U');
				} else if (y2 > y1) {
					changePacManDirection('D');
				}
			}
			break;
		}
		// Returning true consumes ACTION_DOWN, which is what lets the view receive the matching
		// ACTION_UP.
		return true;
	}
	
	public void changePacManDirection(char direction)
	{
		/*Send a message to mainCarDirectionChangeHandler to move the main car according to changed direction*/
		Message m = mainCarDirectionChangeHandler.obtainMessage();
    	Bundle b = new Bundle();
    	b.putChar("Direction", direction);
    	m.setData(b);
    	mainCarDirectionChangeHandler.sendMessage(m);
	}
	
	/**
	 * Starts a new move thread on every call and stops the one before it.
	 */
	public void setMainCar(MainCar mainCar) {
		this.mainCar = mainCar;
		stopMoveMainCarThread();
		moveMainCarThread = new Thread(new MoveMainCarThread('S', this.mainCar, mainCarDirectionChangeHandler, mMap));
		moveMainCarThread.start();
	}
	
	/** Interrupts the move thread, which ends its loop. */
	void stopMoveMainCarThread() {
		if (moveMainCarThread != null) {
			moveMainCarThread.interrupt();
		}
	}
	
	public void setEvilCars(EvilCars evilCars) {
	}
	
	public void setDots(Triangle[][] dotMap) {
		this.dots = dotMap;
	}

	public void setMap(Map map) {
		mMap = map;
	}
}
