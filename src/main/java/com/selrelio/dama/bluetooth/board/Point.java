/*
 * Mutable x and y pair; set overwrites both, so one instance can be reused.
 */
package com.selrelio.dama.bluetooth.board;

/**
 * A point in scene coordinates.
 */
public final class Point {
	public float x;
	public float y;

	public void set(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
