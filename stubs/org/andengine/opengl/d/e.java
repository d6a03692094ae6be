// Part of the game engine stand-in (stubs/): the vertex-buffer manager (passed through, holds nothing).
package org.andengine.opengl.d;

public class e {
}
