// Part of the game engine stand-in (stubs/): the delay modifier.
package org.andengine.c.a;

public class a extends org.andengine.d.h.e {
	public a(float seconds, g listener) {
		super(seconds, listener);
	}
}
