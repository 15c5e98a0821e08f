/*
 * Starts the level's points factor with arguments 3000, 0.5 and 5, then returns true.
 */
package com.evlavik.katch.lib.items;

public class SlowdownAction extends Action {
	
	public SlowdownAction(final FallingItem owner, final Level host) {
		super(owner, host);
	}

	@Override
	public boolean apply() {
		this.host.startPointsFactor(3000, .5f, 5);
		return true;
	}

}
