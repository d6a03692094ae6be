package com.selrelio.dama.bluetooth;

import com.selrelio.dama.bluetooth.board.BoardCell;
import com.selrelio.dama.bluetooth.board.BoardPosition;
import com.selrelio.dama.bluetooth.board.MoveNode;

import org.andengine.opengl.c.c.c;

/**
 * Touch sprite of one piece; the scene hands it every event of a touch that went down on it. It
 * picks its piece in the first branch, drags itself in the second and drops it in the third.
 */
final class BoardTouchSprite extends org.andengine.c.e.a_2 {

	final GameBoardActivity boardActivity;
    private final org.andengine.c.c.e scene;

    BoardTouchSprite(GameBoardActivity activity, c textureTouchRegion,
			org.andengine.opengl.d.e pSpriteVertexBufferObject, org.andengine.c.c.e scene) {
		super(0f, 0f, textureTouchRegion, pSpriteVertexBufferObject);
		boardActivity = activity;
		this.scene = scene;
	}

	@Override
    public final boolean a(org.andengine.input.a.a_2 touchEvent) {
        if (touchEvent.f()) {
        	//whiteToMove (ilk kim basacak) ayarlanmışsa ve kullanıcı parça tutup 
        	//sürüklemiyorsa
            if (boardActivity.board.whiteToMove != null && boardActivity.board.movingSquare == null) {
                // Maps the touch point to a board position and the cell there.
                BoardPosition boardPosition = boardActivity.board.toPosition(touchEvent.b(), touchEvent.c());
                BoardCell square = boardActivity.board.getSquare(boardPosition);
                boardActivity.board.movingSquare = null;

                boardActivity.resetCellPositions();
                
                // A touch outside every cell is consumed once cell status is cleared.
                if (square == null) {
                	return true;
                }
                
                //kullanıcının parçasını seçti mi?
                if (boardActivity.isCurrentPlayerPiece(square.piece)) {
	                // When targetCells is non-empty a capture is required, so picking a piece that
	                // cannot capture only shows a warning.
	                if ((boardActivity.targetCells.size() > 0) && !boardActivity.isForcedCell(square)) {
	                	boardActivity.markForcedCells(scene);
	                }
	                else {
	                    // Resets the state of the previous selection before a new move tree is
	                    // built.
	                    boardActivity.board.maxDepth = 0;
	                    boardActivity.board.movingSquare = square;
	                    boardActivity.board.movingSquare.sprite.a(10);
	                    boardActivity.board.hasCapture = false;
	                    boardActivity.leafMoves.clear();

	                    boardActivity.clearSelectedPosition();
	                    
	                    boardActivity.selectedPath.clear();
	                    boardActivity.rootMove = new MoveNode();
	                    // Depth 1 with no parent marks the root of the move tree.
	                    boardActivity.rootMove.depth = 1;
	                    boardActivity.rootMove.parent = null;
	                    // Men and kings use different tree builders. A piece that is neither keeps
	                    // an empty root.
	                    if (boardActivity.board.movingSquare.piece.isMan()) {
	                        boardActivity.board.buildSimpleTree(boardActivity.board.movingSquare.position, boardActivity.rootMove);
	                    } else if (boardActivity.board.movingSquare.piece.isKing()) {
	                        boardActivity.board.buildTree(boardActivity.board.movingSquare.position, boardActivity.rootMove);
	                    }
	                    boardActivity.collectLeafMoves(boardActivity.rootMove);
	                    boardActivity.drawMovePaths();
	                    boardActivity.buildMovePaths();
	                }
                }
            }
        } else if (touchEvent.h()) {
            if (boardActivity.board.movingSquare != null) {
            	//parçayı dokunduğumuz pozisyonun ortasına hizalıyoruz
                a(touchEvent.b() - this.r() / 2, touchEvent.c() - this.s() / 2);
                
                //oynanabilecek yönleri gösteriyoruz
                boardActivity.highlightFinalCellAt(touchEvent.b(), touchEvent.c());
                boardActivity.updateSelectedPath(touchEvent.b(), touchEvent.c());
            }
        } else if (touchEvent.g()) {
            // A release without a selected piece does nothing.
            if (boardActivity.board.movingSquare != null) {
            	boardActivity.applySelectedMove();
            	boardActivity.removeMoveSprites();
            	
                // applySelectedMove has moved the piece or put it back; after a release on a target
                // the next turn is prepared, as after the dice.
                if (boardActivity.selectedMove != null) {
                	boardActivity.prepareTurn();
                }
                boardActivity.clearSelectedMove();
                boardActivity.removeConnectorLines();
                // Cleared last so the next touch starts a new selection.
                boardActivity.board.movingSquare = null;
            }
        }

        // Always true, so every touch event is consumed.
        return true;
    }
}
