/*
 * Callback that PieceMoveCallback attaches along with a piece's path; its two-argument method
 * calls back into the parent's GameBoardActivity.
 */
package com.selrelio.dama.bluetooth;

final class AnimationEndCallback implements org.andengine.c.a.g {
	final PieceMoveCallback parent;

	AnimationEndCallback(PieceMoveCallback parent) {
		this.parent = parent;
	}

	@Override
	public void a(Object item) {
	}

	@Override
	public void a(org.andengine.d.h.e modifier, Object item) {
		parent.activity.g().d().l();
	}
}
