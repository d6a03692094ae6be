package com.selrelio.dama.bluetooth;

/**
 * Holds the scene and child from BoardLoadCallback.
 */
final class ChildAttachRunnable implements Runnable {
	final BoardLoadCallback callback;
    private final org.andengine.c.c.e scene;
    private final org.andengine.c.e.h childEntity;

    ChildAttachRunnable(BoardLoadCallback callback, org.andengine.c.c.e scene, org.andengine.c.e.h board) {
		this.callback = callback;
		this.scene = scene;
		this.childEntity = board;
	}

	@Override
	public final void run() {
        // Applies scene.c to the child only when run.
        this.scene.c(this.childEntity);
	}
}
