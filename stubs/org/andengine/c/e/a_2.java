// Part of the game engine stand-in (stubs/): the tiled sprite.
package org.andengine.c.e;

public class a_2 extends h {
	public int tile;

	public a_2(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vertexBuffers) {
		super(x, y, region, vertexBuffers);
	}

	public void b(int tile) {
		this.tile = tile;
	}
}
