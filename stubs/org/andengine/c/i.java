// Part of the game engine stand-in (stubs/): the sized entity (sprites and texts).
package org.andengine.c;

public class i extends d {
	private float width;
	private float height;

	public i(float x, float y, float width, float height) {
		super(x, y);
		this.width = width;
		this.height = height;
	}

	public void e(float width) {
		this.width = width;
	}

	public void f(float height) {
		this.height = height;
	}

	public float r() {
		return width;
	}

	public float s() {
		return height;
	}

	// Bounds test for touch areas: visible, attached, and (px, py) inside the scaled bounds.
	public boolean k(float px, float py) {
		if (!visible || parent == null) {
			return false;
		}
		float left = x + scaleCentreX * width * (1f - scale);
		float top = y + scaleCentreY * height * (1f - scale);
		return px >= left && px < left + width * scale && py >= top && py < top + height * scale;
	}
}
