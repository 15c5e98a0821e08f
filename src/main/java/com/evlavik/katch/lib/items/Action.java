package com.evlavik.katch.lib.items;

/**
 * 
 * Base class for actions that falling items start in the Level.
 */
public abstract class Action {
	
	/**
	 * Reference to the Level hosting the Action
	 */
	protected Level host = null;

	/**
	 * Reference to the owner Item (the initiator)
	 */
	protected FallingItem owner = null;

	/**
	 * Create an action based on a Host and Owner
	 */
	public Action(final FallingItem owner, final Level host) {
		// The owner and host are kept as given; subclasses dereference both in apply, so neither
		// may be null there.
		super();
		this.owner = owner;
		this.host = host;
	}

	/**
	 * Abstract method to be implemented by concrete action classes
	 */
	public abstract boolean apply();

}
