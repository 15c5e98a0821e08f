package com.evlavik.katch.lib.items;

/**
 * Special Action: adds a life (not a health bonus!)
 */
public class ExtraLifeAction extends Action {
	
	public ExtraLifeAction(final FallingItem owner, final Level host) {
		super(owner, host);
	}

	@Override
	public boolean apply() {
		// This returns false, unlike the points and health actions, which return true.
		this.host.gainLife(1, this.owner.position);
		return false;
	}

}
