// Part of the game engine stand-in (stubs/): the modifier listener.
package org.andengine.c.a;

public interface g {
	void a(Object item);

	void a(org.andengine.d.h.e modifier, Object item);
}
