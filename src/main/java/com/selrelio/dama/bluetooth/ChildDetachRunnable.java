/*
 * Wraps one scene.c call on a marker entity, built by MarkerRemovalCallback, so it runs only when
 * the runnable runs and not when the runnable is created.
 */
package com.selrelio.dama.bluetooth;

/**
 * Holds the scene and child from MarkerRemovalCallback.
 */
final class ChildDetachRunnable implements Runnable {
	final MarkerRemovalCallback callback;
    /**
     * Captured at construction, so run() acts on the scene and child the callback held.
     */
    private final org.andengine.c.c.e scene;
    private final org.andengine.c.e.h childEntity;

    ChildDetachRunnable(MarkerRemovalCallback callback, org.andengine.c.c.e scene, org.andengine.c.e.h marker) {
		this.callback = callback;
		this.scene = scene;
		this.childEntity = marker;
	}

	@Override
	public final void run() {
        // Applies scene.c to the child only when run.
        this.scene.c(this.childEntity);
	}
}
