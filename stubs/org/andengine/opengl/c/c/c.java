// Part of the game engine stand-in (stubs/): the tiled texture region (what a tiled sprite needs).
package org.andengine.opengl.c.c;

public interface c {
	float g(); // tile width

	float h(); // tile height

	int i(); // tile count
}
