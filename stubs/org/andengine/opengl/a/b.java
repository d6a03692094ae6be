// Part of the game engine stand-in (stubs/): the font factory.
package org.andengine.opengl.a;

import android.graphics.Typeface;

public final class b {
	private b() {
	}

	public static a_2 a(c fontManager, org.andengine.opengl.c.d textureManager, Typeface typeface) {
		// Ignores the texture manager, which AndEngine uses for the font's texture.
		return new a_2(fontManager, typeface);
	}
}
