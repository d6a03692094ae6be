/*
 * Mutable row and column pair with value equality. Its fields are public, so a position used as a
 * map key must not change while it is stored.
 */
package com.selrelio.dama.bluetooth.board;

/**
 * A cell's row and column. Equal positions hash alike, so they serve as map keys.
 */
public final class BoardPosition {
	public int row;
	public int col;

	/**
	 * Leaves row and col at 0.
	 */
	public BoardPosition() {
	}

	public BoardPosition(int row, int col) {
		set(row, col);
	}

	public BoardPosition(BoardPosition other) {
		set(other);
	}

	public void set(int row, int col) {
		this.row = row;
		this.col = col;
	}

	public void set(BoardPosition other) {
		set(other.row, other.col);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof BoardPosition && ((BoardPosition) other).row == row
				&& ((BoardPosition) other).col == col;
	}

	@Override
	public int hashCode() {
		// Example: row 2, col 3 hashes to 19; for columns 0 to 7, the 64 cells of an 8x8 board get
		// distinct hashes.
		return row * 8 + col;
	}
}
