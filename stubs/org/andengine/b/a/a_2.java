// Part of the game engine stand-in (stubs/): the camera.
package org.andengine.b.a;

public class a_2 {
	private final float width;
	private final float height;

	public a_2(float width, float height) {
		this.width = width;
		this.height = height;
	}
}
