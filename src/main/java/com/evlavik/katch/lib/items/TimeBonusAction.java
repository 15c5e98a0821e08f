/*
 * Starts the level's bucket boost with arguments 2000 and 7, then returns true.
 */
package com.evlavik.katch.lib.items;

public class TimeBonusAction extends Action {
	
	public TimeBonusAction(final FallingItem owner, final Level host) {
		super(owner, host);
	}

	@Override
	public boolean apply() {
		this.host.startBucketBoost(2000, 7);
		return true;
	}

}
