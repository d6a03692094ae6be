/*
 * Names the four orthogonal directions, with NEXT as forward for the moving side.
 */
package com.selrelio.dama.bluetooth.rules;

public enum Direction{
	NEXT(0), BACK(1), RIGHT(2), LEFT(3);
	Direction(int value){
		this.value = value;
	}
	private int value;
}
