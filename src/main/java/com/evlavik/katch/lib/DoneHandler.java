/*
 * Forwards the first message whose what is 0 to the DoneListener, then drops the listener so later
 * such messages do nothing; every message increments count.
 */
package com.evlavik.katch.lib;

import android.os.Handler;
import android.os.Message;

public class DoneHandler extends Handler
{
	private int count = 0;
	private DoneListener callback = null;

	public DoneHandler(DoneListener callback)
	{
		this.callback = callback;
	}

	@Override
	public void handleMessage(Message msg)
	{
		count++;

		if (msg.what == 0)
		{
			if (callback != null)
			{
				// Handle the done event.
				callback.done(); 
				
				// Clear to prevent repeated calls.
				callback = null;  
			}
		}
	}
}
