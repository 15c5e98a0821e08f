package com.evlavik.katch.lib;

// An animation handle queued for drawing, with its time step and drawing position.
class AnimationRequest
{
	// Public members:
	public Integer handle = null;
	public long interval = 0;
	public int posX = 0;
	public int posY = 0;

	/**
	 * The view argument is not stored.
	 */
	public AnimationRequest(PlayingAreaView view, Integer handle, long interval, int x, int y)
	{
		this.handle = handle;
		this.interval = interval;
		// The position is stored exactly as given, with no clamping to the playing area.
		posX = x;
		posY = y;
	}
}
