// Part of the game engine stand-in (stubs/): the engine (scene, update handlers, frame work).
package org.andengine.b;

import java.util.ArrayList;
import java.util.List;

public class d {
	private final List<Runnable> queued = new ArrayList<Runnable>();
	private final List<f> handlers = new ArrayList<f>();
	private org.andengine.c.c.e scene;

	public void a(f handler) {
		handlers.add(handler);
	}

	public void a(org.andengine.c.c.e scene) {
		this.scene = scene;
	}

	public org.andengine.c.c.e d() {
		return scene;
	}

	public synchronized void c(Runnable runnable) {
		queued.add(runnable);
	}

	// One frame: queued work, then update handlers, then the modifiers of the scene tree.
	public void b(float seconds) {
		List<Runnable> work;
		synchronized (this) {
			work = new ArrayList<Runnable>(queued);
			queued.clear();
		}
		for (Runnable runnable : work) {
			runnable.run();
		}
		for (f handler : new ArrayList<f>(handlers)) {
			handler.a(seconds);
		}
		if (scene != null) {
			scene.m(seconds);
		}
	}
}
