/*
 * Formats an integer as decimal, zero-padded to a minimum width: pad(42, 4) gives "0042".
 */
package com.evlavik.katch.lib.items;

public class ZeroPadder
{
	public static String pad(Integer num, int paddingLevel){
		String padding = String.format("%%0%dd", paddingLevel); // i.e. generates %04d
		return String.format(padding, num);
	}
}
