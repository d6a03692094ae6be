// Part of the game engine stand-in (stubs/): the sprite background.
package org.andengine.c.c.a;

public class d {
	private final org.andengine.c.e.h sprite;

	public d(org.andengine.c.e.h sprite) {
		this.sprite = sprite;
	}
}
