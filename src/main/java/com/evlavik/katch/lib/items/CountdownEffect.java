/*
 * Action whose apply step takes the stored amount of health from the host level at the owner's
 * current position and always reports success; purple balls pass 6 and red balls 9 as their miss
 * actions.
 */
package com.evlavik.katch.lib.items;

public class CountdownEffect extends Action {

	private int amount = 0;

	public CountdownEffect(FallingItem o, Level host, int amount) {
		super(o, host);

		this.amount = amount;
	}

	@Override
	public boolean apply() {
		host.loseHealth(amount, owner.position);
		return true;
	}

}
