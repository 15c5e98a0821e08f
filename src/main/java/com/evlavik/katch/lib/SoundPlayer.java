/*
 * Plays sound effects through a SoundPool and posts game status messages to a GameMessageHandler,
 * which handles them on the thread that owns its looper. playSound finds only sounds already
 * registered by loadSound, and looped plays record their stream ids so stopSounds can stop them.
 * setHandler must be called before any send method.
 */
package com.evlavik.katch.lib;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Message;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

public class SoundPlayer {

	private GameMessageHandler handler = null;
	private SoundPool soundPool = null;
	private Context context = null;
	private ArrayList streamIds = null;
	private TreeMap soundIds = null;
	private float volume = 1.0f;
	private boolean enabled = true;
	
	
	public SoundPlayer(Context context, boolean enableSound, int gameVolume)
	{
		// gameVolume is taken as a percentage, so 75 becomes a gain of 0.75 for both channels.
		volume = (float)gameVolume / 100.0f;
		enabled = enableSound;
		this.context = context;
		// At most 10 streams play at once, on the music audio stream.
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		streamIds = new ArrayList();
		soundIds = new TreeMap();
	}
	
	public void setHandler(GameMessageHandler handler)
	{
		this.handler = handler;
	}
	
	public void sendActive(int active)
	{
		Message m = new Message();
		m.what = 16711684; // active slot update
		Bundle b = new Bundle();
		b.putInt("active", active);
		m.setData(b);
		handler.sendMessage(m);
	}
	
	public void sendLives(int lives)
	{
		Message m = new Message();
		m.what = 16711683; // lives update
		Bundle b = new Bundle();
		b.putInt("lives", lives);
		m.setData(b);
		handler.sendMessage(m);
	}	
	
	/**
	 * sendActive, notifyActive and broadcastActive all post the same active slot message.
	 */
	public void notifyActive(int active)
	{
		Message m = new Message();
		m.what = 16711684; // active slot update
		Bundle b = new Bundle();
		b.putInt("active", active);
		m.setData(b);
		handler.sendMessage(m);
	}
	
	public void broadcastActive(int value)
	{
		Message m = new Message();
		m.what = 16711684; // active slot update
		Bundle b = new Bundle();
		b.putInt("active", value);
		m.setData(b);
		handler.sendMessage(m);
	}
	
	public void sendScoreLife(int score, int life)
	{
		Message m = new Message();
		m.what = 16711681; // score and life update
		Bundle b = new Bundle();
		b.putInt("score", score);
		b.putInt("life", life);
		m.setData(b);
		handler.sendMessage(m);
	}
	
	public void sendState(int state, int score, int level)
	{
		Message m = new Message();
		m.what = 16711682; // state update
		Bundle b = new Bundle();
		b.putInt("state", state);
		b.putInt("score", score);
		b.putInt("level", level);
		m.setData(b);
		handler.sendMessage(m);
	}
	
	public int loadSound(int resource)
	{
		int id = 0;
		Integer key = new Integer(resource);
		// Only the first load of a resource returns the new SoundPool id; later calls return 0,
		// while playSound looks ids up by resource.
		if (soundIds.get(key) == null)
		{
			id = soundPool.load(context, resource, 1);
			soundIds.put(key, new Integer(id));
		}
		return id;
	}
	
	public void playSound(int resource, int priority, boolean loop)
	{
		if (enabled)
		{
			int id = 0;
			Integer key = new Integer(resource);
			Integer result = (Integer)soundIds.get(key);	
			// Unregistered resources are skipped without error, as are all plays while sound is
			// disabled.
			if (result != null)
			{
				id = result.intValue();
				if (loop)
				{
					// A loop count of -1 repeats until stopped, so the stream id is kept for
					// stopSounds; one-shot plays with loop count 0 are not tracked.
					int streamId = soundPool.play(id, volume, volume, priority, -1, 1.0f);
					streamIds.add(new Integer(streamId));
				}
				else
				{
					soundPool.play(id, volume, volume, priority, 0, 1.0f);
				}
			}
		}
	}
	
	/**
	 * Stops every looped stream that playSound started.
	 */
	public void stopSounds()
	{
		for (Iterator i = streamIds.iterator(); i.hasNext();)
		{
			soundPool.stop(((Integer)i.next()).intValue());
		}
		streamIds.clear();
	}
	
	/**
	 * Frees the SoundPool and its loaded sounds; call it once the game that plays them has ended.
	 */
	public void release()
	{
		soundPool.release();
	}
	
	/**
	 * Stopping goes through the handler, which calls the app's stopSounds on the handler's thread.
	 */
	public void sendStop()
	{
		Message m = new Message();
		m.what = 16711686; // stop sound
		handler.sendMessage(m);
	}
}
