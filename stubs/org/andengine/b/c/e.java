// Part of the game engine stand-in (stubs/): the screen orientation.
package org.andengine.b.c;

public enum e {
	PORTRAIT_FIXED
}
