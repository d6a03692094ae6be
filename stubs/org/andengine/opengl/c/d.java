// Part of the game engine stand-in (stubs/): the texture manager.
package org.andengine.opengl.c;

import java.util.LinkedHashSet;
import java.util.Set;

public class d {
	private final Set<org.andengine.opengl.c.a.a.a_2> loaded = new LinkedHashSet<org.andengine.opengl.c.a.a.a_2>();

	public void a(org.andengine.opengl.c.a.a.a_2 atlas) {
		loaded.add(atlas);
	}
}
