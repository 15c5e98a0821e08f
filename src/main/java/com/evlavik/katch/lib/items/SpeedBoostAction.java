/*
 * Starts the level's ball speed change with arguments 3000, 0.4 and 1, then returns false.
 */
package com.evlavik.katch.lib.items;

public class SpeedBoostAction extends Action {
	
	public SpeedBoostAction(final FallingItem owner, final Level host) {
		super(owner, host);
	}

	@Override
	public boolean apply() {
		this.host.startBallSpeedChange(3000, .4f, 1);
		return false;
	}

}
