// Part of the game engine stand-in (stubs/): the sprite.
package org.andengine.c.e;

public class h extends org.andengine.c.i implements org.andengine.c.c.d {
	public h(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vertexBuffers) {
		super(x, y, region.g(), region.h());
	}

	@Override
	public boolean a(org.andengine.input.a.a_2 event) {
		return false;
	}
}
