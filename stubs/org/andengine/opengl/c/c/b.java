// Part of the game engine stand-in (stubs/): the texture region (one tile).
package org.andengine.opengl.c.c;

public class b implements c {
	private final float width;
	private final float height;

	public b(float width, float height) {
		this.width = width;
		this.height = height;
	}

	@Override
	public float g() {
		return width;
	}

	@Override
	public float h() {
		return height;
	}

	@Override
	public int i() {
		return 1;
	}
}
