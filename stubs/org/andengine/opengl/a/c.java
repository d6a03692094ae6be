// Part of the game engine stand-in (stubs/): the font manager.
package org.andengine.opengl.a;

import java.util.LinkedHashSet;
import java.util.Set;

public class c {
	private final Set<a_2> loaded = new LinkedHashSet<a_2>();

	public void a(a_2 font) {
		loaded.add(font);
	}
}
