// Part of the game engine stand-in (stubs/): the touch event.
package org.andengine.input.a;

import android.view.MotionEvent;

public class a_2 {
	private final float x;
	private final float y;
	private final int action;

	// action is a MotionEvent action: ACTION_DOWN, ACTION_MOVE or ACTION_UP.
	public a_2(float x, float y, int action) {
		this.x = x;
		this.y = y;
		this.action = action;
	}

	public float b() {
		return x;
	}

	public float c() {
		return y;
	}

	public boolean f() {
		return action == MotionEvent.ACTION_DOWN;
	}

	public boolean g() {
		return action == MotionEvent.ACTION_UP;
	}

	public boolean h() {
		return action == MotionEvent.ACTION_MOVE;
	}
}
