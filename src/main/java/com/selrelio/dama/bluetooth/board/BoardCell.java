/*
 * Mutable board square that the board and tests rewrite in place: piece and sprite change with
 * each move, while cellSize and top fix where setPosition draws.
 */
package com.selrelio.dama.bluetooth.board;

import com.selrelio.dama.bluetooth.rules.Piece;

/**
 * One square of the board: its position, the piece on it and that piece's sprite.
 */
public final class BoardCell {
	public BoardPosition position;
	public Piece piece;
	/**
	 * Null on a cell with no piece, as the test's position helper sets; setPosition needs it set.
	 */
	public org.andengine.c.e.a_2 sprite;
	private final float cellSize;
	private final float top;

	public BoardCell(int row, int col, float cellSize, float top) {
		this.position = new BoardPosition(row, col);
		this.cellSize = cellSize;
		this.top = top;
	}

	/**
	 * Puts the sprite at the cell's top-left corner, the point Board.toPoint gives.
	 */
	public void setPosition(int row, int col) {
		// Example with cellSize 40 and top 75: row 2, col 3 goes to x 120, y 155.
		sprite.a(col * cellSize, top + row * cellSize);
	}
}
