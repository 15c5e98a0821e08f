/*
 * Runs the game loop on its own thread, aiming for one frame every frameInterval ms: while running
 * it advances the level by one step under the level's lock, then draws the view on the locked
 * surface canvas and posts it. The loop goes on until requestStop, and setRunning pauses or
 * resumes it; the flags go through synchronized methods so changes made from another thread are
 * seen here.
 */
package com.evlavik.katch.lib;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

import com.evlavik.katch.lib.items.Level;

public class RenderThread extends Thread
{
	/**
	 * 1000 / 50 gives a 20 ms interval.
	 */
	private static long framesPerSecond = 50;
	public static long frameInterval = 1000 / framesPerSecond;

	private Level ticker = null;
	private boolean running = false;
	private boolean stopped = false;
	
	private PlayingAreaView view = null;
	private SurfaceHolder holder = null;
	

	public RenderThread(PlayingAreaView view, SurfaceHolder holder)
	{
		this.view = view;
		this.holder = holder;
	}

	synchronized public void setRunning(boolean running)
	{
		this.running = running;
	}

	synchronized public boolean isStopped()
	{
		return stopped;
	}

	synchronized public boolean isRunning()
	{
		return running;
	}

	@SuppressLint("WrongCall")
	@Override
	public void run()
	{
		while (!isStopped())
		{
			long startFrame = System.currentTimeMillis();

			// Updates and drawing happen only while running; pause and resume of the view set it.
			if (isRunning())
			{
				Canvas canvas = null;
				synchronized (ticker)
				{
					// The level always advances by the nominal 20 ms rather than the measured
					// time, so slow frames slow the game instead of skipping ahead.
					ticker.update(frameInterval);
				}
				try  
				{
					canvas = holder.lockCanvas(null);

					// Draw while holding the surface lock.
					synchronized (holder)
					{
						view.onDraw(canvas);
					}
				}
				finally
				{ 
					if (canvas != null) 
					{ 
						holder.unlockCanvasAndPost(canvas); 
					} 
				}
			}

			long duration = (System.currentTimeMillis() - startFrame);

			// Sleeping pads each frame out to the interval; a frame that takes 25 ms skips the
			// sleep entirely.
			if ((frameInterval - duration) > 0)
			{
				try {
					Thread.sleep(frameInterval - duration);
				} catch (InterruptedException e) {
					// Do nothing.
				}
			}
		}
	}

	synchronized public void requestStop()
	{
		stopped = true;
	}
	
	public synchronized void setTicker(Level ticker)
	{
		this.ticker = ticker;
	}
}
