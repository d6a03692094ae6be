// Part of the game engine stand-in (stubs/): the ratio resolution policy.
package org.andengine.b.c.a;

public class c {
	private final float width;
	private final float height;

	public c(float width, float height) {
		this.width = width;
		this.height = height;
	}
}
