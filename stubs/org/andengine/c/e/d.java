// Part of the game engine stand-in (stubs/): the button sprite.
package org.andengine.c.e;

public class d extends a_2 {
	private e listener;
	private boolean enabled = true;

	public d(org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vertexBuffers) {
		super(0f, 0f, region, vertexBuffers);
	}

	public void a(e listener) {
		this.listener = listener;
	}

	public void b(boolean enabled) {
		this.enabled = enabled;
	}

	// An enabled button takes every event (so it stays bound) and clicks on UP.
	@Override
	public boolean a(org.andengine.input.a.a_2 event) {
		// Sets no pressed or disabled tile and clicks on UP even off the button, unlike
		// AndEngine's button sprite.
		if (!enabled) {
			return false;
		}
		if (event.g() && listener != null) {
			listener.a();
		}
		return true;
	}
}
