/*
 * Callback given a scene and a forced-cell marker. Its one-argument a overload does nothing. The
 * two-argument overload passes a ChildDetachRunnable to boardActivity.a. In the board test, the
 * marker added on a refused drag has left the scene after about a second.
 */
package com.selrelio.dama.bluetooth;

/**
 * When the delay ends, detaching the child (a forced-cell marker) is left to a ChildDetachRunnable.
 */
final class MarkerRemovalCallback implements org.andengine.c.a.g {

	final GameBoardActivity boardActivity;
    private final org.andengine.c.c.e scene;
    private final org.andengine.c.e.h childEntity;

    MarkerRemovalCallback(GameBoardActivity activity, org.andengine.c.c.e scene, org.andengine.c.e.h marker) {
        boardActivity = activity;
        this.scene = scene;
        this.childEntity = marker;
    }

	@Override
	public final void a(Object pSender) {
	}

	@Override
	public final void a(org.andengine.d.h.e pPathModifier, Object pSender) {
		// The child is handed to boardActivity.a inside a runnable rather than detached here.
		boardActivity.a(new ChildDetachRunnable(this, this.scene, this.childEntity));
	}
}
