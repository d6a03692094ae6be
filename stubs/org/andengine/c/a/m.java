// Part of the game engine stand-in (stubs/): the path (points for the path modifier).
package org.andengine.c.a;

import java.util.ArrayList;
import java.util.List;

public class m {
	final List<float[]> points = new ArrayList<float[]>();

	public m a(float x, float y) {
		points.add(new float[] {x, y});
		return this;
	}
}
