package com.evlavik.katch.lib;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

import com.evlavik.katch.lib.items.Level;

public class RenderThread extends Thread
{
	/**
	 * Despite its name this value is a frame rate: 1000 / 50 gives a 20 ms interval.
	 */
	private static long frameMillis = 50; // 50 FPS
	public static long frameInterval = 1000 / frameMillis;

	private Level ticker = null;
	private boolean paused = false;
	private boolean stopped = false;
	
	private PlayingAreaView view = null;
	private SurfaceHolder holder = null;
	

	public RenderThread(PlayingAreaView view, SurfaceHolder holder)
	{
		this.view = view;
		this.holder = holder;
	}

	synchronized public void setPaused(boolean paused)
	{
		this.paused = paused;
	}

	synchronized public boolean isStopped()
	{
		return stopped;
	}

	synchronized public boolean isPaused()
	{
		return paused;
	}

	@SuppressLint("WrongCall")
	@Override
	public void run()
	{
		while (!isStopped())
		{
			long startFrame = System.currentTimeMillis();

			// Work is done only while the paused flag is true, so setPaused(true) is what enables
			// updates and drawing.
			if (isPaused())
			{
				Canvas canvas = null;
				// ticker must be set through setTicker before the thread starts, or this
				// synchronized block throws a NullPointerException.
				synchronized (ticker)
				{
					ticker.update(frameInterval);
				}
				try  
				{
					// lockCanvas can return null, for example before the surface exists; the
					// finally block posts only a canvas that was obtained.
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

			// Sleeps only for what remains of the 20 ms slot, so a frame taking 20 ms or more
			// starts the next one at once.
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

	/**
	 * Takes effect at the next loop check, so up to one more frame may run.
	 */
	synchronized public void requestStop()
	{
		stopped = true;
	}
	
	public synchronized void setTicker(Level ticker)
	{
		this.ticker = ticker;
	}
}
