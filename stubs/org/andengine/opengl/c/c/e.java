// Part of the game engine stand-in (stubs/): the tiled texture region (a region cut into columns).
package org.andengine.opengl.c.c;

public class e extends b {
	private final int columns;

	public e(float width, float height, int columns) {
		super(width, height);
		this.columns = columns;
	}

	@Override
	public float g() {
		return super.g() / columns;
	}

	@Override
	public int i() {
		return columns;
	}
}
