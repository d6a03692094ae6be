/*
 * Lists what a square can hold, empty or a man or king (DAMA) of either colour, with the colour
 * and rank queries used by the board's move search. EMPTY belongs to neither colour, so isOpposite
 * and isSameColor both return false whenever either side is EMPTY, which lets scans pass over
 * empty squares.
 */
package com.selrelio.dama.bluetooth.rules;

public enum Piece {
	EMPTY(0), WHITE_NORMAL(1), BLACK_NORMAL(2), WHITE_DAMA(3), BLACK_DAMA(4);
	private int value;
	
	Piece(int v) {
		value = v;
	}
	
	
	public final boolean isEmpty()
	{
		return this == EMPTY;
	}
	/**
	 * True only for one white and one black piece, in either order, regardless of rank.
	 */
	public final boolean isOpposite(Piece otherPiece)
	{
		if (isWhite() && otherPiece.isBlack())
		{
			return true;
		}
		if (isBlack() && otherPiece.isWhite())
		{
			return true;
		}
		return false;
	}
	
	public final boolean isWhite()
	{
		return (this == Piece.WHITE_DAMA || this == Piece.WHITE_NORMAL);
	}
	/**
	 * Compares colour only: a white man and a white king match.
	 */
	public final boolean isSameColor(Piece otherPiece){
		if(this.isWhite() && otherPiece.isWhite()){
			return true;
		}else if(this.isBlack() && otherPiece.isBlack()){
			return true;
		}else{
			return false;
		}
	}
	public final boolean isWhiteMan(){
		return (this == WHITE_NORMAL);
	}
	public final boolean isWhiteKing(){
		return (this == WHITE_DAMA);
	}
	
	public final boolean isBlack()
	{
		return (this == Piece.BLACK_DAMA || this == Piece.BLACK_NORMAL);
	}
	
	public final boolean isBlackMan(){
		return (this == BLACK_NORMAL);
	}
	public final boolean isBlackKing(){
		return (this == BLACK_DAMA);
	}
	
	public final boolean isMan()
	{
		return (this == Piece.WHITE_NORMAL || this == Piece.BLACK_NORMAL);
	}
	public final boolean isKing()
	{
		return (this == Piece.BLACK_DAMA || this == Piece.WHITE_DAMA);
	}
}
