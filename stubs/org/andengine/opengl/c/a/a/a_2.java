// Part of the game engine stand-in (stubs/): the bitmap texture atlas.
package org.andengine.opengl.c.a.a;

public class a_2 {
	private final org.andengine.opengl.c.d textureManager;
	private final int width;
	private final int height;
	private final org.andengine.opengl.c.f options;

	public a_2(org.andengine.opengl.c.d textureManager, int width, int height, org.andengine.opengl.c.f options) {
		this.textureManager = textureManager;
		this.width = width;
		this.height = height;
		this.options = options;
	}

	// Loads the atlas into the texture manager.
	public void f() {
		textureManager.a(this);
	}
}
