// Part of the game engine stand-in (stubs/): the modifier an entity runs each frame.
package org.andengine.d.h;

public abstract class e {
	private final float duration;
	private final org.andengine.c.a.g listener;
	private float elapsed;
	private boolean started;

	protected e(float duration, org.andengine.c.a.g listener) {
		this.duration = duration;
		this.listener = listener;
	}

	// Runs one frame on item; true once ended (the entity then drops it).
	public final boolean a(float seconds, Object item) {
		if (!started) {
			started = true;
			if (listener != null) {
				listener.a(item);
			}
		}
		elapsed += seconds;
		boolean ended = elapsed >= duration;
		b(ended ? 1f : elapsed / duration, item);
		if (ended && listener != null) {
			listener.a(this, item);
		}
		return ended;
	}

	// Applies the progress (0 to 1) to item.
	protected void b(float progress, Object item) {
	}
}
