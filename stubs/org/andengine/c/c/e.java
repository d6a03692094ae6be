// Part of the game engine stand-in (stubs/): the scene (root entity, touch areas, background).
package org.andengine.c.c;

import java.util.ArrayList;
import java.util.List;

public class e extends org.andengine.c.d {
	private final List<d> touchAreas = new ArrayList<d>();
	private org.andengine.c.c.a.d background;
	private boolean bindOnDown;
	private d boundArea;

	public e() {
		super(0f, 0f);
	}

	public void a(d touchArea) {
		touchAreas.add(touchArea);
	}

	public void a(org.andengine.c.c.a.d background) {
		this.background = background;
	}

	// From now on, the area that takes a DOWN gets the MOVE and UP events that follow.
	public void r() {
		bindOnDown = true;
	}

	// Touch dispatch, called by the activity's touch view.
	public void n(org.andengine.input.a.a_2 event) {
		if (event.f()) {
			boundArea = null;
		} else if (boundArea != null) {
			d area = boundArea;
			if (event.g()) {
				boundArea = null;
			}
			area.a(event);
			return;
		}
		List<d> areas = new ArrayList<d>(touchAreas);
		for (int index = areas.size() - 1; index >= 0; index--) {
			d area = areas.get(index);
			if (area.k(event.b(), event.c()) && area.a(event)) {
				if (bindOnDown && event.f()) {
					boundArea = area;
				}
				return;
			}
		}
	}
}
