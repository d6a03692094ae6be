// Part of the game engine stand-in (stubs/): the line.
package org.andengine.c.b;

public class a_2 extends org.andengine.c.d {
	private final float x2;
	private final float y2;
	private org.andengine.d.d.a colour = org.andengine.d.d.a.f;
	private boolean smooth;

	public a_2(float x1, float y1, float x2, float y2, org.andengine.opengl.d.e vertexBuffers) {
		super(x1, y1);
		this.x2 = x2;
		this.y2 = y2;
	}

	public void a(org.andengine.d.d.a colour) {
		this.colour = colour;
	}

	// Asks for anti-aliased edges; only the flag is kept.
	public void v() {
		smooth = true;
	}
}
