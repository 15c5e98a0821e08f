/*
 * Horizontal movement requests for the bucket; update changes the position only for LEFT or RIGHT.
 */
package com.evlavik.katch.lib.items;

enum Direction {
	STOP,
	LEFT,
	RIGHT
}
