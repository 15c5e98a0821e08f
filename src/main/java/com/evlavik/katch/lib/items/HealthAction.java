/*
 * A catch action that passes its fixed amount and the item's position to the level's addPoints,
 * then returns true.
 */
package com.evlavik.katch.lib.items;

/**
 * An Action that simply adds score points
 */
public class HealthAction extends Action {
		
	private int amount = 0;
	
	public HealthAction(final FallingItem owner, final Level host, final int amount) {
		super(owner, host);
		this.amount = amount;
	}
	
	@Override
	public boolean apply() {
		this.host.addPoints(this.amount, this.owner.position);
		return true;
	}

}
