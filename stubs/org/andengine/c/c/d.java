// Part of the game engine stand-in (stubs/): the touch area.
package org.andengine.c.c;

public interface d {
	boolean a(org.andengine.input.a.a_2 event);

	// True when the area can take a touch at (x, y).
	boolean k(float x, float y);
}
