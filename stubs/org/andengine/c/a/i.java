// Part of the game engine stand-in (stubs/): the path modifier.
package org.andengine.c.a;

import java.util.List;

public class i extends org.andengine.d.h.e {
	private static final float DURATION = 0.5f;
	private final m path;

	public i(m path, g listener) {
		super(DURATION, listener);
		this.path = path;
	}

	// Each segment of the path takes an equal share of the duration.
	@Override
	protected void b(float progress, Object item) {
		List<float[]> points = path.points;
		if (points.isEmpty() || !(item instanceof org.andengine.c.d)) {
			return;
		}
		org.andengine.c.d entity = (org.andengine.c.d) item;
		if (points.size() == 1) {
			entity.a(points.get(0)[0], points.get(0)[1]);
			return;
		}
		// AndEngine's path modifier instead times each segment in proportion to its length.
		float position = progress * (points.size() - 1);
		int segment = Math.min((int) position, points.size() - 2);
		float t = position - segment;
		float[] from = points.get(segment);
		float[] to = points.get(segment + 1);
		entity.a(from[0] + (to[0] - from[0]) * t, from[1] + (to[1] - from[1]) * t);
	}
}
