/*
 * Declares one no-argument callback, done, for implementers to supply.
 */
package com.evlavik.katch.lib;

public interface DoneListener {
	public void done();
}
