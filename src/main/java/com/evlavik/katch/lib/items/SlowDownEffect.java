/*
 * On apply, asks the host for a ball speed change of -0.4 with arguments 3000 and 2, and always
 * reports success.
 */
package com.evlavik.katch.lib.items;

public class SlowDownEffect extends Action {

	public SlowDownEffect(FallingItem o, Level host) {
		super(o, host);
	}

	@Override
	public boolean apply() {
		host.startBallSpeedChange(3 * 1000, -0.4f, 2);
		return true;
	}

}
