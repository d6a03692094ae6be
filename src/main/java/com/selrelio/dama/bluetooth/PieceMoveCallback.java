package com.selrelio.dama.bluetooth;

import com.selrelio.dama.bluetooth.rules.Piece;

/**
 * Runs when a captured piece's delay ends and sends it on to its side's row of taken pieces, one
 * third of a cell past the previous one.
 */
final class PieceMoveCallback implements org.andengine.c.a.g {

	final GameBoardActivity activity;
	private final org.andengine.c.e.h pieceSprite;
	private final Piece piece;

	PieceMoveCallback(GameBoardActivity activity, org.andengine.c.e.h pieceSprite, Piece piece) {
		this.activity = activity;
		this.pieceSprite = pieceSprite;
		this.piece = piece;
	}

	@Override
	public void a(Object item) {
	}

	@Override
	public void a(org.andengine.d.h.e modifier, Object item) {
		org.andengine.c.a.m path = new org.andengine.c.a.m();
		path.a(pieceSprite.g(), pieceSprite.h());
		// Each side's row advances by a third of a cell per piece
		if (piece.isWhite()) {
			path.a(activity.topCapturedPos.x,
					activity.topCapturedPos.y);
			activity.topCapturedPos.x += activity.board.cellSize / 3.0F;
			pieceSprite.a((int) activity.topCapturedPos.x);
		} else if (piece.isBlack()) {
			path.a(activity.bottomCapturedPos.x,
					activity.bottomCapturedPos.y);
			activity.bottomCapturedPos.x += activity.board.cellSize / 3.0F;
			pieceSprite.a((int) activity.bottomCapturedPos.x);
		}
		pieceSprite.a(new org.andengine.c.a.i(path, new AnimationEndCallback(this)));
	}

}
