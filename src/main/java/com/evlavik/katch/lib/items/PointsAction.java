package com.evlavik.katch.lib.items;

/**
 * An example Action: simply gain a number of health points
 */
public class PointsAction extends Action {

	private int delay = 0;
	
	/**
	 * The delay value is handed to gainHealth as its amount, along with the owner's position.
	 */
	public PointsAction(final FallingItem owner, final Level host, final int delay) {
		super(owner, host);
		this.delay = delay;
	}

	@Override
	public boolean apply() {
		this.host.gainHealth(this.delay, this.owner.position);
		return true;
	}

}
