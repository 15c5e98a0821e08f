/*
 * Orders Integers largest first by negating their natural comparison.
 */
package com.evlavik.katch.lib.items;

import java.util.Comparator;

public class ReverseIntComparator implements Comparator {
	@Override
	public int compare(Object first, Object second) {
		return -((Integer) first).compareTo((Integer) second);
	}
}
