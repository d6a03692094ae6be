// Part of the game engine stand-in (stubs/): the update handler, called once a frame.
package org.andengine.b;

public interface f {
	void a(float seconds);
}
