// Part of the game engine stand-in (stubs/): the button click listener.
package org.andengine.c.e;

public interface e {
	void a();
}
