package com.selrelio.dama.bluetooth;

import com.selrelio.dama.bluetooth.rules.Piece;

/**
 * Runs when a piece's move ends and sends it on to its side's row of taken pieces, one third of a
 * cell past the previous one.
 */
final class PieceMoveCallback implements org.andengine.c.a.g {

	final GameBoardActivity activity;
	private final org.andengine.c.e.h pieceSprite;
	private final Piece turnState;

	PieceMoveCallback(GameBoardActivity activity, org.andengine.c.e.h pieceSprite, Piece turn) {
		this.activity = activity;
		this.pieceSprite = pieceSprite;
		this.turnState = turn;
	}

	@Override
	public void a(Object item) {
	}

	@Override
	public void a(org.andengine.d.h.e modifier, Object item) {
		org.andengine.c.a.m seqModifier = new org.andengine.c.a.m();
		seqModifier.a(pieceSprite.g(), pieceSprite.h());
		// Each side's row advances by a third of a cell per piece
		if (turnState.isWhite()) {
			seqModifier.a(activity.topButtonPos.x,
					activity.topButtonPos.y);
			activity.topButtonPos.x += activity.board.cellSize / 3.0F;
			pieceSprite.a((int) activity.topButtonPos.x);
		} else if (turnState.isBlack()) {
			seqModifier.a(activity.bottomButtonPos.x,
					activity.bottomButtonPos.y);
			activity.bottomButtonPos.x += activity.board.cellSize / 3.0F;
			pieceSprite.a((int) activity.bottomButtonPos.x);
		}
		pieceSprite.a(new org.andengine.c.a.i(seqModifier, new AnimationEndCallback(this)));
	}

}
