// Part of the game engine stand-in (stubs/): the colour.
package org.andengine.d.d;

public class a {
	public static final a f = new a(1f, 1f, 1f); // white
	public static final a h = new a(0f, 0f, 0f); // black

	private final float red;
	private final float green;
	private final float blue;

	public a(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}
}
