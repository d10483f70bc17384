/*
 * Keeps the main car's latest requested direction, read from the "Direction" char in each
 * message's data. It returns 'S' until the first message arrives.
 */
package com.lorlatix.speedcar.game;

import android.os.Handler;
import android.os.Message;

public class MainCarDirectionChangeHandler extends Handler {

	private SpeedCarGameActivity parentActivity = null;
	private char direction = 'S';
	
	MainCarDirectionChangeHandler(SpeedCarGameActivity inParentActivity) {
		parentActivity = inParentActivity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		direction = msg.getData().getChar("Direction");
	}
	
	public char getDirection() {
		return direction;
	}
}
