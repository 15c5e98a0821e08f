/*
 * Catch action that starts a bucket boost of 2000 using bucket type 8.
 */
package com.evlavik.katch.lib.items;

public class IncreaseBucketEffect extends Action {
	public IncreaseBucketEffect(FallingItem owner, Level host) {
		super(owner, host);
	}

	@Override
	public boolean apply() {
		this.host.startBucketBoost(2000, 8);
		return true;
	}
}
