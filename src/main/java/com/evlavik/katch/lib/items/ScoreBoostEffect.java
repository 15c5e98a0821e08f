/*
 * On apply, asks the host to start a points factor with arguments 3000, 2.0 and 4, and always
 * reports success.
 */
package com.evlavik.katch.lib.items;

public class ScoreBoostEffect extends Action {

	public ScoreBoostEffect(FallingItem o, Level host) {
		super(o, host);
	}

	@Override
	public boolean apply() {
		host.startPointsFactor(3 * 1000, 2.0f, 4);
		return true;
	}

}
