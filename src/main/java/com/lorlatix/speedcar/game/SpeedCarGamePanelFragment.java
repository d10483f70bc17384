/*
 * Hosts the game's GLSurfaceView and acts as its renderer. onCreateView creates the surface only
 * when GLES 2.0 is available, and it binds the sound effect service. onSurfaceCreated builds the
 * background, the Map and a new Score, then hands the map's cars to the surface view, which starts
 * the main car's move thread. Each onDrawFrame draws the board, removes eaten dots for 10 points
 * each, and ends play when the main car hits an evil car.
 */
package com.lorlatix.speedcar.game;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorlatix.speedcar.R;
import com.lorlatix.speedcar.sound_effect.SoundEffectService;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * A simple {@link Fragment} subclass that renders the game panel.
 */
public class SpeedCarGamePanelFragment extends Fragment implements GLSurfaceView.Renderer {

	private static final String TAG = "Speed Car: "
			+ SpeedCarGamePanelFragment.class.getSimpleName();

	private GLSurfaceView mGLView = null;

	private ImageView imageView = null;

	private int imageId = 0;

	private View mFragmentView = null;
	
	private GLSurfaceView mSurfaceView;

	// game component declaration

	private BackgroundImage background;

	 private Map map;

	 private Score score;
	
	 private MainCar mainCar;
	
	 private EvilCars evilCars;
	
	GLSurfaceView getMGLView() {
		return mGLView;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		mFragmentView = inflater.inflate(R.layout.fragment_speed_car_game_panel,
				container, false);

		LinearLayout layout = mFragmentView.findViewById(R.id.speedCarGameActivityLayoutId);
		
		Resources res = getActivity().getResources();
		Drawable drawable = res.getDrawable(R.drawable.test);
		// mGLView stays null without GLES 2.0; then no surface is created and onResume and onPause
		// skip it.
		if(((SpeedCarGameActivity) getActivity()).hasGLES20()) { 
			// The fragment itself is the renderer, so the onSurfaceCreated and onDrawFrame
			// callbacks below run on the GL thread.
			mGLView = new SpeedCarPanelGLSurfaceView(getActivity(), this);
			mGLView.setZOrderOnTop(true);
			((ViewGroup) mFragmentView).addView(mGLView);
		}
		else
		{Log.d(TAG, " Open ES 2.0 not supported Time to get a new phone");
		}
		/*
		 * bind to the sound effect service (dot eaten and main car dies
		 * sounds)
		 */
		
		Intent myIntent = new Intent(getActivity(), SoundEffectService.class);
		// mBound turns true only once onServiceConnected runs, which may come after the first
		// frames; this is why each sound call checks mBound first.
		getActivity().bindService(myIntent, mConnection, Context.BIND_AUTO_CREATE);
		
		return mFragmentView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		

	}
	
	private SoundEffectService mSoundEffectService = null;
	
	/** Flag indicating whether the sound effect service is connected. */
	boolean mBound = false;
	
	private ServiceConnection mConnection = new ServiceConnection() {
		
		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			SoundEffectService.LocalBinder binder = (SoundEffectService.LocalBinder) service;
			mSoundEffectService = binder.getService();
			mBound = true;
		}
		
		@Override
		public void onServiceDisconnected(ComponentName name) {
			mBound = false;
			mSoundEffectService = null;
		}
		
	};

	@Override
	public void onDrawFrame(GL10 gl) {
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
		GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
		background.draw();
		map.drawDots();

		// Once the main car is gone, the evil cars are drawn but no longer moved, so the board
		// stays frozen.
		if (mainCar == null) {
			
			evilCars.draw();
		} else {
			// Only this field is cleared; the surface view and its move thread keep their
			// references to the car.
			if (mainCar != null && mainCar.collide(evilCars)) {
				mainCar = null;
				if (mBound) {
				mSoundEffectService.playMainCarDiesSound();
				}
				evilCars.draw();
			} else {
				
				// eat all the small dots
				if (mainCar != null) {
					// Each dot that is hit is nulled, so it scores only once and drawDots stops
					// drawing it.
					for (int i = 0; i < Constants.ROWS; i++) {
						for (int j = 0; j < Constants.COLUMNS; j++) {
							if (map.dotMap[i][j] != null) {
								if (mainCar.collide(map.dotMap[i][j])) {
									map.dotMap[i][j] = null;
									score.increase(10);
									if (mBound) {
									mSoundEffectService.playWakaWakaSound();
									}
								}
							}
						}
					}
					mainCar.draw();
					// Evil cars move only when slot 0, the red car, was created from the grid.
					if (evilCars.getEvilCars()[0] != null)
						evilCars.moveAndDraw();
					return;
				}
				
				mainCar.draw();
				if (evilCars.getEvilCars()[0] != null)
					evilCars.moveAndDraw();
			}
		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
	}
	

	
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {

		GLES20.glEnable(GLES20.GL_TEXTURE_2D);
		background = new BackgroundImage(0.0f, 0.0f, getActivity());
		
		// Create the map class
		map = new Map(getActivity(), mFragmentView, imageView);

		// The surface view needs the map before setMainCar, because that call starts the move
		// thread with whatever map the view holds at that moment.
		mainCar = map.mainCar;
		evilCars = map.evilCars;
		
		((SpeedCarPanelGLSurfaceView) mGLView).setMap(map);
		((SpeedCarPanelGLSurfaceView) mGLView).setMainCar(mainCar);
		((SpeedCarPanelGLSurfaceView) mGLView).setEvilCars(evilCars);
		((SpeedCarPanelGLSurfaceView) mGLView).setDots(map.dotMap);
		
		// A new Score is made each time the surface is created, so a recreated GL context resets
		// the points; getScore returns null before the first creation.
		score = new Score();
	}
	
	public Score getScore() {
		return score;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (mGLView != null) {
			// GLSurfaceView must be paused and resumed with its host so that its render thread
			// stops and restarts.
			mGLView.onResume();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mGLView != null) {
			mGLView.onPause();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the move thread, which would otherwise keep stepping the car after the fragment is
		// gone.
		if (mGLView != null) {
			((SpeedCarPanelGLSurfaceView) mGLView).stopMoveMainCarThread();
		}
		
		// Matches the bind in onCreateView, whether or not the service is connected.
		getActivity().unbindService(mConnection);
		// onServiceDisconnected is not called on unbind, so the flag is cleared here.
		mBound = false;
	}
	
	
}
