/*
 * Life stages of a falling item; FallingItem itself sets only FALLING and DONE.
 */
package com.evlavik.katch.lib.items;

enum FallState {
	FALLING, END_ANIMATION, DONE;
}
