package com.evlavik.katch.lib;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class GameMessageHandler extends Handler {
	
	private ControlArea controlArea = null;
	private KatchActivity activity = null;

	
	public GameMessageHandler(KatchActivity activity)
	{
		this.activity = activity;
	}
	
	
	public void setControlArea(ControlArea controlArea)
	{
		this.controlArea = controlArea;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		// Message codes here must match the what values set by the senders in SoundPlayer; an
		// unknown code is ignored.
		if (msg.what == 16711681) // score and life update
		{
			Bundle data = msg.getData();
			int score = data.getInt("score");
			int life = data.getInt("life");
			
			// just set values and invalidate so actual updating runs on UI thread.
			if (controlArea != null)
			{
				controlArea.setScore(score);
				controlArea.setHealth(life);
				controlArea.invalidate();
			}
	
		}
		else if (msg.what == 16711682) // state update
		{
			Bundle data = msg.getData();
			int state = data.getInt("state");
			int score = data.getInt("score");
			int level = data.getInt("level");
			
			// Only state 5 acts; every other state value, and the level field, is read but not
			// used.
			if (state == 5)
			{
				// Game over: show the final score and notify the activity.
				controlArea.setScore(score);
				controlArea.setHealth(0);
				controlArea.invalidate();
				activity.onGameOver(score);
			}
		}
		else if (msg.what == 16711683) // lives update
		{
			Bundle data = msg.getData();		
			// just set values and invalidate so actual updating runs on UI thread.
			int lives = data.getInt("lives");
			controlArea.setLives(lives);
			controlArea.invalidate();
		}
		else if (msg.what == 16711684) // active slot update
		{
			Bundle data = msg.getData();

			int active = data.getInt("active");
			controlArea.setSlotImage(active);
		}
		else if (msg.what == 16711685) // big bucket
			{
				Bundle data = msg.getData();
				int bigBucket = data.getInt("bigBucket");	
				// Only a zero value finishes the activity; any other value does nothing.
				if (bigBucket == 0)
					activity.finish();
			}
		else if (msg.what == 16711686) // stop sound
		{
			AppHolder.getInstance().getApp().stopSounds();
		}
	}
}
