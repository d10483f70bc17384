package com.lorlatix.speedcar.game;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlatix.speedcar.R;

/**
 * A simple {@link Fragment} subclass that displays the current game score.
 */
public class ScorePanelFragment extends Fragment {
	private TextView scoreTextView;
	public interface OnScoreDisplayListener {
		public Score onGetScore();
	}
	private static final String TAG = "PacMan: " + ScorePanelFragment.class.getSimpleName();
	private Thread thread;
	OnScoreDisplayListener mCallback;
	
	private Score score;
	
	public ScorePanelFragment() {
		// Required empty public constructor
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		
		View view = inflater.inflate(R.layout.fragment_score_panel, container,
				false);
		
		scoreTextView = view.findViewById(R.id.score);
		return view;
	}
	
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// This makes sure that the container activity has implemented
		// the callback interface. If not, it throws an exception.
		try {
			mCallback = (OnScoreDisplayListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnScoreDisplayListener");
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Background loop that polls the activity for the score and posts a UI update only when
		// the value has changed. It stops once the game is finished, the activity is gone or onStop
		// interrupts it.
		thread = new Thread(new Runnable() {
			// Taken once, when the runnable is created in onStart.
			SpeedCarGameActivity gameActivity = (SpeedCarGameActivity) getActivity();
			int prevScore_int = 0;
			@Override
			public void run() {
				while(gameActivity != null && gameActivity.isGameFinished != true && !Thread.currentThread().isInterrupted()) {
					try { 
						score = mCallback.onGetScore();
						}
					catch (Exception e) { e.printStackTrace(); }
					// prevScore_int is updated on the UI thread, so a change may be posted more
					// than once before it catches up.
					if(getActivity() != null && score!= null && prevScore_int != score.getScore()) {
						getActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								try {
									displayScore(score);
									if (score != null) {
									prevScore_int = score.getScore();
									}
								} catch (Exception e) {
									e.printStackTrace();
								}								
							}
						});
					}
				}
			}
		});
		// As a daemon, this thread does not keep the process alive.
		thread.setDaemon(true);
		thread.start();
	}
	
	public void displayScore(Score score) {
		if (score != null) {
		scoreTextView.setText(String.valueOf(score.getScore()));
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
		thread.interrupt();
		thread = null;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		thread = null;
	}
}
