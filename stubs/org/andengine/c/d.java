// Part of the game engine stand-in (stubs/): the entity base (position, visibility, z-order, children, modifiers).
package org.andengine.c;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class d {
	float x;
	float y;
	public boolean visible = true;
	int zIndex;
	float scale = 1f;
	// Scale centre as a fraction of the size: the middle until j() moves it to the top-left.
	float scaleCentreX = 0.5f;
	float scaleCentreY = 0.5f;
	public d parent;
	public final List<d> children = new ArrayList<d>();
	private final List<org.andengine.d.h.e> modifiers = new ArrayList<org.andengine.d.h.e>();

	public d(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void a(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float g() {
		return x;
	}

	public float h() {
		return y;
	}

	public void a(boolean visible) {
		this.visible = visible;
	}

	public void a(int zIndex) {
		this.zIndex = zIndex;
	}

	public void c(float scale) {
		this.scale = scale;
	}

	public void j() {
		scaleCentreX = 0f;
		scaleCentreY = 0f;
	}

	public void b(d child) {
		if (child.parent != null) {
			throw new IllegalStateException("The entity already has a parent");
		}
		child.parent = this;
		children.add(child);
	}

	public void c(d child) {
		if (children.remove(child)) {
			child.parent = null;
		}
	}

	// Stable sort, so children with the same z-index keep their attach order.
	public void l() {
		Collections.sort(children, new Comparator<d>() {
			@Override
			public int compare(d first, d second) {
				return Integer.compare(first.zIndex, second.zIndex);
			}
		});
	}

	public void a(org.andengine.d.h.e modifier) {
		modifiers.add(modifier);
	}

	public void i() {
		if (parent != null) {
			parent.c(this);
		}
	}

	// One frame for this entity and its children; copies, since callbacks attach and detach.
	public void m(float seconds) {
		for (org.andengine.d.h.e modifier : new ArrayList<org.andengine.d.h.e>(modifiers)) {
			if (modifier.a(seconds, this)) {
				modifiers.remove(modifier);
			}
		}
		for (d child : new ArrayList<d>(children)) {
			child.m(seconds);
		}
	}
}
