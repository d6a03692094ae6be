// Part of the game engine stand-in (stubs/): the texture options.
package org.andengine.opengl.c;

public final class f {
	public static final f b = new f();
	public static final f f = new f();

	private f() {
	}
}
