/*
 * Runs the board screen of a two-side draughts game whose move trees branch forward, back, right
 * and left. a(), b() and c() size the board from the display, load the textures, and place 16 men
 * per side in rows 1-2 and 5-6. prepareTurn builds a tree per piece of the side to move, keeps the
 * pieces reaching the longest depth in targetCells, and ends the game when nothing can move. From
 * the tree in rootMove and its leaves in leafMoves, buildMovePaths and drawMovePaths make
 * leaf-first position lists and markers. updateSelectedPath and highlightFinalCellAt follow
 * touches along them, and applySelectedMove checks the choice, removes captured pieces through
 * followSelectedPath and switches the turn. These steps share leafMoves, movePaths, selectedPath
 * and board.movingSquare, so they must run in that order.
 */
package com.selrelio.dama.bluetooth;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.Display;
import android.widget.Toast;

import com.selrelio.dama.bluetooth.board.Board;
import com.selrelio.dama.bluetooth.board.BoardCell;
import com.selrelio.dama.bluetooth.board.BoardPosition;
import com.selrelio.dama.bluetooth.board.MoveNode;
import com.selrelio.dama.bluetooth.board.Point;
import com.selrelio.dama.bluetooth.db.DatabaseManager;
import com.selrelio.dama.bluetooth.db.Statistics;
import com.selrelio.dama.bluetooth.rules.Piece;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.andengine.d.d.a;
import org.andengine.opengl.c.c.b;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class GameBoardActivity extends SimpleBaseGameActivity {
	/**
	 * Static, so the size read in a() is shared with c() and any other instance; c() sizes the
	 * main background and places player2Button and dice2Sprite with these values.
	 */
	private static int screenWidth;
	private static int screenHeight;
	Point topCapturedPos;

	// Engine options: camera, board geometry and the last-stone preference
	@Override
	public final org.andengine.b.c.b a() {
		// Sizes everything from the display in pixels: cellSize is an eighth of the width,
		// scaleFactor is the width over 512, and emptyHeight is half the height left over once a
		// square board takes the full width. For 480x800 that gives cells of 60, a scale of 0.9375
		// and 160 pixels above and below. board is created here and c() reads it, so c() needs
		// this method to have run first.
		@SuppressWarnings("deprecation")
		Display display = getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();

		org.andengine.b.a.a_2 camera = new org.andengine.b.a.a_2(screenWidth, screenHeight);
		float scaleFactor = screenWidth / 512.0f;
		float boardCellSize = (float) screenWidth / 8;
		float emptyHeight = ((float)screenHeight-screenWidth)/2;
		
		topCapturedPos = new Point();
		topCapturedPos.x=0;
		// Captured white pieces line up one cell above the board's top edge and black ones at the
		// board's bottom edge; for 480x800 that is y = 100 and y = 640.
		topCapturedPos.y=emptyHeight-boardCellSize;
		
		bottomCapturedPos = new Point();
		bottomCapturedPos.x=0;
		bottomCapturedPos.y=screenHeight-emptyHeight;
		
		board = new Board(boardCellSize, scaleFactor, emptyHeight);
		
		// The stored preference overrides the field's default of true; when the key is absent the
		// result is also true.
		lastStoneBecomesDama = getSharedPreferences("TURK_DAMASI_PREF", MODE_PRIVATE).getBoolean("son_tas_damami", true);
		
		org.andengine.b.c.b options = new org.andengine.b.c.b(org.andengine.b.c.e.PORTRAIT_FIXED, new org.andengine.b.c.a.c(screenWidth, screenHeight), camera);
		return options;
	}

	/**
	 * Created in a(); holds the squares, geometry, turn flag and per-tree state (maxDepth,
	 * movingSquare, hasCapture) that the other methods read.
	 */
	Board board;

	/**
	 * One list per entry of leafMoves, in the same order, each running from the leaf back to the
	 * first step after the root; rebuilt by buildMovePaths.
	 */
	List movePaths;

	// Loads the texture atlases and their regions
	@Override
	public final void b() {
		// Each region below is cut from its own atlas, and all ten atlases get f() once, after all
		// regions are created; an atlas added here needs both steps. The two dice regions load the
		// same file into separate atlases, so each dice sprite has its own.
		org.andengine.opengl.c.a.a.b.a("gfx/");

		org.andengine.opengl.c.a.a.a_2 backgroundTextureAtlas = new org.andengine.opengl.c.a.a.a_2(i(), 512, 512, org.andengine.opengl.c.f.b);
		org.andengine.opengl.c.a.a.a_2 mainBackgroundTextureAtlas = new org.andengine.opengl.c.a.a.a_2(i(), 512, 1024, org.andengine.opengl.c.f.b);
		org.andengine.opengl.c.a.a.a_2 possibleMoveTextureAtlas = new org.andengine.opengl.c.a.a.a_2(i(), 128, 64, org.andengine.opengl.c.f.b);
		org.andengine.opengl.c.a.a.a_2 playerButtonTextureAtlas = new org.andengine.opengl.c.a.a.a_2(i(), 128, 64, org.andengine.opengl.c.f.f);
		org.andengine.opengl.c.a.a.a_2 finalPieceTextureAtlas = new org.andengine.opengl.c.a.a.a_2(i(), 128, 64, org.andengine.opengl.c.f.f);
		org.andengine.opengl.c.a.a.a_2 blackPieceTextureAtlas = new org.andengine.opengl.c.a.a.a_2(i(), 128, 64, org.andengine.opengl.c.f.f);
		org.andengine.opengl.c.a.a.a_2 whiteStoneBitmapTextureAtlas = new org.andengine.opengl.c.a.a.a_2(i(), 128, 64, org.andengine.opengl.c.f.f);
		org.andengine.opengl.c.a.a.a_2 mecburiBitmapTextureAtlas = new org.andengine.opengl.c.a.a.a_2(i(), 64, 64, org.andengine.opengl.c.f.b);
		org.andengine.opengl.c.a.a.a_2 zar1TextureAtlas = new org.andengine.opengl.c.a.a.a_2(i(), 1024, 128, org.andengine.opengl.c.f.f);
		org.andengine.opengl.c.a.a.a_2 zar2TextureAtlas = new org.andengine.opengl.c.a.a.a_2(i(), 1024, 128, org.andengine.opengl.c.f.f);

		mainBackgroundTexture = org.andengine.opengl.c.a.a.b.a(mainBackgroundTextureAtlas, this, "main_bg.png");
		backgroundTexture = org.andengine.opengl.c.a.a.b.a(backgroundTextureAtlas, this, "dama_bg.png");
		possibleMoveTexture = org.andengine.opengl.c.a.a.b.a(possibleMoveTextureAtlas, getAssets(), "piece_possible.png", 2);
		finalPieceTexture = org.andengine.opengl.c.a.a.b.a(finalPieceTextureAtlas, getAssets(), "piece_final_animated.png", 2);
		playerButtonTexture = org.andengine.opengl.c.a.a.b.a(playerButtonTextureAtlas, getAssets(), "player_button.png", 2);
		forcedMoveTexture = org.andengine.opengl.c.a.a.b.a(mecburiBitmapTextureAtlas, this, "piece_mecburi.png");
		blackPieceTexture = org.andengine.opengl.c.a.a.b.a(blackPieceTextureAtlas, getAssets(), "piece_black_both.png", 2);
		whitePieceTexture = org.andengine.opengl.c.a.a.b.a(whiteStoneBitmapTextureAtlas, getAssets(), "piece_white_both.png", 2);
		diceTexture1 = org.andengine.opengl.c.a.a.b.a(zar1TextureAtlas, getAssets(), "dice.png", 8);
		diceTexture2 = org.andengine.opengl.c.a.a.b.a(zar2TextureAtlas, getAssets(), "dice.png", 8);

		backgroundTextureAtlas.f();
		possibleMoveTextureAtlas.f();
		playerButtonTextureAtlas.f();
		finalPieceTextureAtlas.f();
		mecburiBitmapTextureAtlas.f();
		blackPieceTextureAtlas.f();
		whiteStoneBitmapTextureAtlas.f();
		mainBackgroundTextureAtlas.f();
		zar1TextureAtlas.f();
		zar2TextureAtlas.f();
	}

	b forcedMoveTexture;
	private b backgroundTexture;
	private b mainBackgroundTexture;
	private org.andengine.opengl.c.c.e possibleMoveTexture;
	private org.andengine.opengl.c.c.e finalPieceTexture;
	private org.andengine.opengl.c.c.e blackPieceTexture;
	private org.andengine.opengl.c.c.e whitePieceTexture;
	org.andengine.c.e.a_2 dice1Sprite, dice2Sprite;
	int diceRollResult;
	int secondDiceRollResult;
	private org.andengine.opengl.c.c.e diceTexture1;
	private org.andengine.opengl.c.c.e diceTexture2;

	/**
	 * Every final-cell sprite drawn by drawMovePath. Unlike the map below, it keeps all of them
	 * when two leaves end on the same square, so removeMoveSprites can take each one off the
	 * scene.
	 */
	List finalCellSprites = new ArrayList();
	/**
	 * Final-cell sprite per leaf position, used by highlightFinalCellAt; a later leaf on the same
	 * square replaces the earlier entry.
	 */
	Map finalCellSpriteByPosition = new HashMap();

	/**
	 * Cells touched so far in forward order, index 0 being the first step; updateSelectedPath
	 * grows it, applySelectedMove compares it reversed with movePaths, and followSelectedPath
	 * consumes it from the front.
	 */
	List selectedPath = new ArrayList();

	/**
	 * Intermediate-step sprites by position. Leaf positions never get an entry here, which is why
	 * the lookups in updateSelectedPath allow null.
	 */
	Map possibleMoveSpriteByPosition = new HashMap();
	/**
	 * Deepest nodes of the current move tree, filled by collectLeafMoves. It only appends, so
	 * prepareTurn replaces the list before each new tree.
	 */
	List leafMoves = new ArrayList();

	/**
	 * Depth-first walk over the four child lists in the order forward, back, right, left, adding
	 * each node whose depth equals board.maxDepth, so only the deepest endpoints are kept.
	 * board.maxDepth must already describe this tree; a null node adds nothing.
	 */
	void collectLeafMoves(MoveNode move) {
		if (move != null) {
			if (move.depth == board.maxDepth) {
				leafMoves.add(move);
			}
			if (move.forwardChildren.size() > 0) {
				Iterator iterator2 = move.forwardChildren.iterator();
				while (iterator2.hasNext()) {
					MoveNode move2 = (MoveNode) iterator2.next();
					collectLeafMoves(move2);
				}
			}
			if (move.backChildren.size() > 0) {
				Iterator iterator2 = move.backChildren.iterator();
				while (iterator2.hasNext()) {
					MoveNode move2 = (MoveNode) iterator2.next();
					collectLeafMoves(move2);
				}
			}
			if (move.rightChildren.size() > 0) {
				Iterator iterator2 = move.rightChildren.iterator();
				while (iterator2.hasNext()) {
					MoveNode move2 = (MoveNode) iterator2.next();
					collectLeafMoves(move2);
				}
			}
			if (move.leftChildren.size() > 0) {
				Iterator iterator2 = move.leftChildren.iterator();
				while (iterator2.hasNext()) {
					MoveNode move2 = (MoveNode) iterator2.next();
					collectLeafMoves(move2);
				}
			}
		}
	}

	/**
	 * Walks from a leaf up through its parents, adding a copy of each position, and stops after
	 * the node whose parent sits on rootMove's square, so the root is left out and the list is
	 * leaf-first. Example: root at (2,3) with the chain (4,3) then (4,5) gives [(4,5), (4,3)].
	 * rootMove must be set whenever the starting node has a parent.
	 */
	private void collectPath(MoveNode move, List resultPath) {
		do {
			resultPath.add(new BoardPosition(move.position));
			if (move.parent != null && !move.parent.position.equals(rootMove.position)) {
				move = move.parent;
			} else {
				break;
			}
		} while (true);
	}

	/**
	 * Root node that collectPath compares against and that applySelectedMove hands to
	 * followSelectedPath.
	 */
	MoveNode rootMove;
	/**
	 * Connector lines added by drawMovePath; removeMoveSprites leaves them, only
	 * removeConnectorLines takes them off the scene.
	 */
	List connectorSprites = new ArrayList();
	
	/**
	 * Five colors handed out by drawMovePaths without repeats; index 0 is the fallback once all
	 * are used.
	 */
	a[] colorPalette = { a.f, a.h, new a(1f, 0, 0), new a(0, 1f, 0), new a(0, 0, 1f) };

	/**
	 * Climbs from a leaf to the root. For each node with a parent it draws a connector from the
	 * parent's cell center to this node's cell center, then marks the node: a leaf at
	 * board.maxDepth gets a final-cell sprite, any other non-root node a possible-move sprite, and
	 * the root gets neither.
	 */
	private void drawMovePath(MoveNode moveNode, a color) {
		do {

			BoardPosition position = moveNode.position;

			Point point1 = board.toPoint(position);
			org.andengine.c.b.a_2 connectorLine;
			if (moveNode.parent != null) {
				BoardPosition parentPosition = moveNode.parent.position;
				Point targetPoint = new Point();
				targetPoint.set(parentPosition.col * board.cellSize, board.cellSize * parentPosition.row + board.offsetY);
				connectorLine = new org.andengine.c.b.a_2(targetPoint.x + board.cellSize / 2f, targetPoint.y + board.cellSize / 2f, point1.x + board.cellSize / 2f, point1.y + board.cellSize / 2f, h());
				connectorLine.a(color);

				connectorLine.v();
				connectorLine.a(15);
				connectorSprites.add(connectorLine);
				g().d().b(connectorLine);
			}
			org.andengine.c.e.a_2 movePieceSprite;
			if (moveNode.depth == board.maxDepth) {

				movePieceSprite = new org.andengine.c.e.a_2(point1.x, point1.y, finalPieceTexture, h());
				movePieceSprite.b(0);
				movePieceSprite.j();
				movePieceSprite.a(2);
				movePieceSprite.c(board.scale);
				g().d().b(movePieceSprite);
				finalCellSpriteByPosition.put(position, movePieceSprite);
				finalCellSprites.add(movePieceSprite);
			} else {
				if (moveNode.parent != null) {
					// An intermediate square already marked ends the climb here, after this node's
					// connector has been added, so nothing above it is drawn again.
					if (possibleMoveSpriteByPosition.containsKey(position)) {
						return;
					}
					movePieceSprite = new org.andengine.c.e.a_2(point1.x, point1.y, possibleMoveTexture, h());
					movePieceSprite.b(0);
					movePieceSprite.j();
					movePieceSprite.a(2);

					movePieceSprite.c(board.scale);
					g().d().b(movePieceSprite);
					possibleMoveSpriteByPosition.put(position, movePieceSprite);
				}
			}
			if (moveNode.parent != null) {
				moveNode = moveNode.parent;
			} else {
				return;
			}
		} while (true);
	}

	/**
	 * Clears the cell at once, so board logic sees it empty, while the sprite goes to a
	 * PieceMoveCallback registered on the scene with depth * 0.1f; deeper captures in a chain get
	 * larger values, 0.1 at depth 1 and 0.3 at depth 3. A cell without a sprite is left as it is.
	 */
	private void removeCellPiece(BoardCell targetCell, int depth) {
		org.andengine.c.e.a_2 cellSprite = targetCell.sprite;
		if (cellSprite != null) {
			Piece cellPiece = targetCell.piece;
			PieceMoveCallback timerCallback = new PieceMoveCallback(this, cellSprite, cellPiece);
			org.andengine.c.a.a timerHandler = new org.andengine.c.a.a(depth * 0.1f, timerCallback);
			g().d().a(timerHandler);
			targetCell.sprite = null;
			targetCell.piece = Piece.EMPTY;
		}
	}

	boolean isCurrentPlayerPiece(Piece piece) {
		// board.whiteToMove is a Boolean. It is unboxed here, so it must be set before this is
		// called.
		boolean isWhiteTurn = board.whiteToMove;
		
		return piece != null && (isWhiteTurn && piece.isWhite() || !isWhiteTurn && piece.isBlack());
	}

	// Follows the touched cells along the possible move paths and highlights the selection
	void updateSelectedPath(float x, float y) {
		// A touch is accepted only if its cell lies on the 8x8 board, is not the moving piece's
		// own square while nothing is selected, and differs from the last accepted cell, so
		// repeated events over one cell are ignored. board.movingSquare must be set while
		// selectedPosition is null.
		BoardPosition touchedPosition = board.toPosition(x, y);
		if (touchedPosition.row >= 0 && touchedPosition.row < 8 && touchedPosition.col >= 0 && touchedPosition.col < 8
				&& (selectedPosition != null || !touchedPosition.equals(board.movingSquare.position))
				&& (selectedPosition == null || !selectedPosition.equals(touchedPosition))) {
			// Recorded before any path check, so a cell that matches no path is not retried until
			// a different cell is touched.
			selectedPosition = touchedPosition;
			List paths = movePaths;
			// The first touched cell must be the first step of some path, which is the last
			// element of each leaf-first list.
			if (selectedPath.isEmpty()) {
				Iterator pathIterator = paths.iterator();
				while (pathIterator.hasNext()) {
					List path = (List) pathIterator.next();
					if (((BoardPosition) path.get(path.size() - 1)).equals(touchedPosition)) {
						org.andengine.c.e.a_2 possibleSprite = (org.andengine.c.e.a_2) possibleMoveSpriteByPosition.get(touchedPosition);
						if (possibleSprite != null) {
							possibleSprite.b(1);
						}
						selectedPath.add(new BoardPosition(touchedPosition));
						return;
					}
				}
				return;
			}
			// extendedPath holds copies, so the in-place set() further down changes only this
			// trial list and not selectedPath.
			List extendedPath = new ArrayList();
			for (BoardPosition position : (List<BoardPosition>) selectedPath) {
				extendedPath.add(new BoardPosition(position));
			}
			extendedPath.add(touchedPosition);
			boolean extended = false;
			// The first path's length caps the selection, and the trial's index i is compared with
			// path[size - 1 - i]. Example with paths [(4,5),(4,3)] and [(6,3),(4,3)]: once (4,3)
			// is selected, touching (6,3) fails the first path and extends along the second.
			if (extendedPath.size() <= ((List) paths.get(0)).size()) {
				for (List path : (List<List>) paths) {
					boolean matches = true;
					for (int index = 0; index < extendedPath.size(); index++) {
						BoardPosition pathPosition = (BoardPosition) path.get(path.size() - index - 1);
						if (!((BoardPosition) extendedPath.get(index)).equals(pathPosition)) {
							matches = false;
							break;
						}
					}
					if (matches) {
						org.andengine.c.e.a_2 possibleSprite = (org.andengine.c.e.a_2) possibleMoveSpriteByPosition.get(touchedPosition);
						if (possibleSprite != null) {
							possibleSprite.b(1);
						}
						selectedPath.add(new BoardPosition(touchedPosition));
						extended = true;
						break;
					}
				}
			}
			extendedPath.remove(extendedPath.size() - 1);
			// Continuing the example, touching (4,5) gives a three-cell trial, longer than the
			// paths, so [(4,3),(4,5)] is tried instead; it matches the first path, and both the
			// highlight and selectedPath's last entry move to (4,5).
			if (!extended) {
				// Try replacing the last selected cell with the touched one
				((BoardPosition) extendedPath.get(extendedPath.size() - 1)).set(touchedPosition);
				for (List path : (List<List>) paths) {
					boolean matches = true;
					for (int index = 0; index < extendedPath.size(); index++) {
						BoardPosition pathPosition = (BoardPosition) path.get(path.size() - index - 1);
						if (!((BoardPosition) extendedPath.get(index)).equals(pathPosition)) {
							matches = false;
							break;
						}
					}
					if (matches) {
						BoardPosition lastPosition = (BoardPosition) selectedPath.get(selectedPath.size() - 1);
						org.andengine.c.e.a_2 lastSprite = (org.andengine.c.e.a_2) possibleMoveSpriteByPosition.get(lastPosition);
						if (lastSprite != null) {
							lastSprite.b(0);
						}
						org.andengine.c.e.a_2 touchedSprite = (org.andengine.c.e.a_2) possibleMoveSpriteByPosition.get(touchedPosition);
						if (touchedSprite != null) {
							touchedSprite.b(1);
						}
						lastPosition.set(touchedPosition);
						return;
					}
				}
			}
		}
	}

	/**
	 * Adds one marker per forced cell at that cell's point and, for each, registers a handler
	 * built with 1.0f and a MarkerRemovalCallback holding the scene and the marker. targetCells
	 * must already be filled by prepareTurn.
	 */
	void markForcedCells(org.andengine.c.c.e scene) {
		for (BoardCell cell : (Set<BoardCell>) targetCells) {
			Point point = board.toPoint(cell.position);
			org.andengine.c.e.h marker = new org.andengine.c.e.h(point.x, point.y, forcedMoveTexture, h());
			marker.j();
			marker.a(8);
			marker.c(board.scale);
			scene.b(marker);
			scene.a(new org.andengine.c.a.a(1.0f, new MarkerRemovalCallback(this, scene, marker)));
		}
	}

	/**
	 * Compares each forced cell with equals in turn; an empty targetCells gives false.
	 */
	boolean isForcedCell(BoardCell cell) {
		for (BoardCell targetCell : (Set<BoardCell>) targetCells) {
			if (targetCell.equals(cell)) {
				return true;
			}
		}
		return false;
	}

	void clearSelectedMove() {
		selectedMove = null;
	}

	// Highlights the final cell under the touch point and remembers its move
	void highlightFinalCellAt(float x, float y) {
		// Tests the point against each leaf's cell with strict bounds, so a touch exactly on a
		// cell edge hits nothing: with 60-pixel cells at x 120, x must lie between 120 and 180
		// exclusive. Every missed sprite gets b(0). If two leaves share a square, the later one in
		// leafMoves ends as selectedMove; leaves without a final-cell sprite are skipped.
		selectedMove = null;
		for (MoveNode move : (List<MoveNode>) leafMoves) {
			BoardPosition position = move.position;
			Point point = board.toPoint(position);
			org.andengine.c.e.a_2 finalSprite = (org.andengine.c.e.a_2) finalCellSpriteByPosition.get(position);
			if (finalSprite != null) {
				if (x > point.x && x < point.x + board.cellSize && y > point.y && y < point.y + board.cellSize) {
					selectedMove = move;
					finalSprite.b(1);
					continue;
				}
				finalSprite.b(0);
			}
		}
	}

	/**
	 * Replays selectedPath on the tree recursively: from a node with a capture target it looks in
	 * the back, forward, right and left child lists in turn for the head of selectedPath, removes
	 * the piece captured in that direction with this node's depth, drops the head and continues
	 * from that child. It stops at board.maxDepth, and a node without capture targets consumes
	 * nothing, so plain moves leave selectedPath as it is.
	 */
	final void followSelectedPath(MoveNode currentMove) {
		if (board.maxDepth != currentMove.depth) {
			boolean isCapture = currentMove.leftTarget != null || currentMove.rightTarget != null || currentMove.forwardTarget != null || currentMove.backTarget != null;
			if (isCapture) {
				List backChildren = currentMove.backChildren;
				List forwardChildren = currentMove.forwardChildren;
				List rightChildren = currentMove.rightChildren;
				List leftChildren = currentMove.leftChildren;

				BoardPosition nextPosition;
				Iterator iterator2;
				MoveNode childMove;
				if (!backChildren.isEmpty() && !selectedPath.isEmpty()) {
					nextPosition = (BoardPosition) selectedPath.get(0);

					iterator2 = backChildren.iterator();

					while (iterator2.hasNext()) {
						childMove = (MoveNode) iterator2.next();

						if (childMove.position.equals(nextPosition)) {
							removeCellPiece(currentMove.backTarget, currentMove.depth);
							selectedPath.remove(0);
							followSelectedPath(childMove);
						}
					}
				}
				// Each block reads the head again, since an earlier block may already have
				// consumed it.
				if (!forwardChildren.isEmpty() && !selectedPath.isEmpty()) {
					nextPosition = (BoardPosition) selectedPath.get(0);

					iterator2 = forwardChildren.iterator();

					while (iterator2.hasNext()) {
						childMove = (MoveNode) iterator2.next();

						if (childMove.position.equals(nextPosition)) {
							removeCellPiece(currentMove.forwardTarget, currentMove.depth);
							selectedPath.remove(0);
							followSelectedPath(childMove);
						}
					}
				}
				if (!rightChildren.isEmpty() && !selectedPath.isEmpty()) {
					nextPosition = (BoardPosition) selectedPath.get(0);

					iterator2 = rightChildren.iterator();

					while (iterator2.hasNext()) {
						childMove = (MoveNode) iterator2.next();

						if (childMove.position.equals(nextPosition)) {
							removeCellPiece(currentMove.rightTarget, currentMove.depth);
							selectedPath.remove(0);
							followSelectedPath(childMove);
						}
					}
				}
				if (!leftChildren.isEmpty() && !selectedPath.isEmpty()) {
					nextPosition = (BoardPosition) selectedPath.get(0);

					iterator2 = leftChildren.iterator();

					while (iterator2.hasNext()) {
						childMove = (MoveNode) iterator2.next();

						if (childMove.position.equals(nextPosition)) {
							removeCellPiece(currentMove.leftTarget, currentMove.depth);
							selectedPath.remove(0);
							followSelectedPath(childMove);
						}
					}
				}
			}
		}
	}

	/**
	 * Cells whose pieces may move this turn, rebuilt by prepareTurn and read by markForcedCells
	 * and isForcedCell.
	 */
	Set targetCells = new HashSet();
	org.andengine.c.e.d player1Button, player2Button;
	private org.andengine.opengl.c.c.e playerButtonTexture;

	/**
	 * True only when both sides are down to one piece, which ends the game drawn.
	 */
	static boolean isSingleStonePerSide(int currentPieceCount, int otherPieceCount) {
		return currentPieceCount == 1 && otherPieceCount == 1;
	}

	void clearSelectedPosition() {
		selectedPosition = null;
	}

	/**
	 * Rebuilds movePaths from leafMoves with collectPath, so rootMove and leafMoves must belong to
	 * the same tree. Each path holds at least one position, since collectPath always adds the
	 * leaf.
	 */
	void buildMovePaths() {
		movePaths = new ArrayList();
		for (MoveNode move : (List<MoveNode>) leafMoves) {
			ArrayList path = new ArrayList();
			collectPath(move, path);
			movePaths.add(path);
		}
	}

	// Draws every leaf move path, each in a different color while colors last
	void drawMovePaths() {
		// Colors are drawn at random without replacement from a copy of colorPalette; with six
		// leaves the first five get distinct colors and the sixth gets colorPalette[0], repeating
		// one of them.
		Random random = new Random();
		List colors = new ArrayList(Arrays.asList(colorPalette));
		for (MoveNode move : (List<MoveNode>) leafMoves) {
			if (colors.size() > 0) {
				int colorIndex = random.nextInt(colors.size());
				drawMovePath(move, (a) colors.get(colorIndex));
				colors.remove(colorIndex);
				continue;
			}
			drawMovePath(move, colorPalette[0]);
		}
		g().d().l();
	}

	/**
	 * Takes every possible-move and final-cell sprite off the scene and empties their collections;
	 * final sprites are removed through the list, so leaves that share a square all lose theirs.
	 */
	void removeMoveSprites() {
		org.andengine.c.c.e scene = g().d();
		for (org.andengine.c.e.h moveSprite : (Collection<org.andengine.c.e.h>) possibleMoveSpriteByPosition.values()) {
			scene.c(moveSprite);
		}
		possibleMoveSpriteByPosition.clear();
		for (org.andengine.c.e.h moveSprite : (List<org.andengine.c.e.h>) finalCellSprites) {
			scene.c(moveSprite);
		}
		finalCellSpriteByPosition.clear();
		finalCellSprites.clear();
	}
	
	/**
	 * Flips whiteToMove and gives the buttons opposite b() values, player1Button getting 0 when
	 * white moves. While whiteToMove is null nothing changes, including at the call in c().
	 */
	final void switchTurn() {
		// switch capture
		if (this.board.whiteToMove != null) {
			this.board.whiteToMove = !this.board.whiteToMove;

			if (this.board.whiteToMove) {
				this.player1Button.b(0);
				this.player2Button.b(1);
			} else {
				this.player1Button.b(1);
				this.player2Button.b(0);
			}

		}
	}

	// Moves the selected piece along the chosen path if it is a valid one, otherwise puts it back
	void applySelectedMove() {
		// Accepts the move only when a leaf is selected, the last selected cell is its square, and
		// selectedPath read backward equals one of movePaths. Every path has at least one element,
		// so an empty selectedPath never matches and the piece returns to its start. On success
		// the captures are removed first, then the piece moves and the turn switches.
		// board.movingSquare must be set.
		boolean pathValid = false;
		board.movingSquare.sprite.a(5);
		if (selectedMove != null) {
			if (!leafMoves.isEmpty() && (selectedPath.isEmpty() || selectedMove == null
					|| ((BoardPosition) selectedPath.get(selectedPath.size() - 1)).equals(selectedMove.position))) {
				for (List path : (List<List>) movePaths) {
					if (path.size() == selectedPath.size()) {
						boolean matches = true;
						for (int index = 0; index < path.size(); index++) {
							if (!((BoardPosition) path.get(index)).equals(selectedPath.get(selectedPath.size() - index - 1))) {
								matches = false;
								break;
							}
						}
						if (matches) {
							pathValid = true;
							break;
						}
					}
				}
			}
			if (pathValid) {
				followSelectedPath(rootMove);
				Point targetPoint = board.toPoint(selectedMove.position);
				BoardPosition targetPosition = selectedMove.position;
				BoardCell targetCell = board.getSquare(targetPosition);
				// The target is filled from movingSquare before the source cell is cleared; if
				// movingSquare is the source cell itself, reversing these steps would copy an
				// empty cell.
				targetCell.sprite = board.movingSquare.sprite;
				targetCell.piece = board.movingSquare.piece;
				targetCell.sprite.a(targetPoint.x, targetPoint.y);
				BoardCell sourceCell = board.getSquare(board.movingSquare.position);
				sourceCell.sprite = null;
				sourceCell.piece = Piece.EMPTY;
				BoardPosition finalPosition = selectedMove.position;
				// A piece reaching the first or last row becomes a dama
				if (finalPosition.row == 0 || finalPosition.row == 7) {
					BoardCell finalCell = board.getSquare(finalPosition);
					if (!finalCell.piece.isKing()) {
						Piece promotedPiece = finalCell.piece.isBlackMan() ? Piece.BLACK_DAMA
								: finalCell.piece.isWhiteMan() ? Piece.WHITE_DAMA : null;
						finalCell.sprite.b(1);
						finalCell.piece = promotedPiece;
					}
				}
				switchTurn();
				return;
			}
		}
		// Reached with no selection or an unmatched path: the sprite goes back to its own cell's
		// point.
		Point startPoint = board.toPoint(board.movingSquare.position);
		board.movingSquare.sprite.a(startPoint.x, startPoint.y);
	}

	// Finds the forced cells of the current player and ends the game when no move is left
	void prepareTurn() {
		// Builds each piece's move tree in turn. board.maxDepth, hasCapture and leafMoves are
		// reset for every piece, so each map entry keeps that piece's own leaf list.
		Map movesByCell = new HashMap();
		// Counts the opponent's pieces and, for each piece of the side to move, builds a tree
		// (buildSimpleTree for men, buildTree for kings) and files its leaves under captures or
		// plain moves. longestDepth is the maximum over every piece of both kinds. Example: a
		// piece whose capture chain reaches depth 3 and another reaching depth 2 leave only the
		// first in targetCells.
		Map capturesByCell = new HashMap();
		targetCells.clear();
		int currentPieceCount = 0;
		int otherPieceCount = 0;
		BoardCell lastCurrentCell = null;
		Piece normalPiece = board.whiteToMove.booleanValue() ? Piece.WHITE_NORMAL : Piece.BLACK_NORMAL;
		BoardCell[][] cells = board.squares;
		int longestDepth = 0;
		for (BoardCell[] cellRow : cells) {
			for (BoardCell cell : cellRow) {
				if (normalPiece.isOpposite(cell.piece)) {
					otherPieceCount++;
				}
				if (isCurrentPlayerPiece(cell.piece)) {
					currentPieceCount++;
					board.maxDepth = 0;
					board.movingSquare = cell;
					board.hasCapture = false;
					leafMoves = new ArrayList();
					MoveNode root = new MoveNode();
					root.depth = 1;
					root.parent = null;
					if (board.movingSquare.piece.isMan()) {
						board.buildSimpleTree(board.movingSquare.position, root);
					} else if (board.movingSquare.piece.isKing()) {
						board.buildTree(board.movingSquare.position, root);
					}
					collectLeafMoves(root);
					if (board.hasCapture) {
						if (board.maxDepth > longestDepth) {
							longestDepth = board.maxDepth;
						}
						capturesByCell.put(cell, leafMoves);
					} else {
						if (board.maxDepth > longestDepth) {
							longestDepth = board.maxDepth;
						}
						movesByCell.put(cell, leafMoves);
					}
					lastCurrentCell = cell;
				}
			}
		}
		boolean noMoves = true;
		// Any capturing piece limits targetCells to capturing pieces at longestDepth and counts
		// the turn as playable. Without captures the plain movers at longestDepth are used and an
		// empty result means no move; with neither map filled, noMoves stays true.
		if (capturesByCell.size() > 0) {
			Iterator entries = capturesByCell.entrySet().iterator();
			while (entries.hasNext()) {
				Map.Entry entry = (Map.Entry) entries.next();
				BoardCell cell = (BoardCell) entry.getKey();
				List moves = (List) entry.getValue();
				// All leaves of one tree share board.maxDepth, so the first leaf's depth stands
				// for the whole list; empty lists are skipped.
				if (moves.size() > 0 && ((MoveNode) moves.get(0)).depth == longestDepth) {
					targetCells.add(cell);
				}
			}
			noMoves = false;
		} else if (movesByCell.size() > 0) {
			Iterator entries = movesByCell.entrySet().iterator();
			while (entries.hasNext()) {
				Map.Entry entry = (Map.Entry) entries.next();
				BoardCell cell = (BoardCell) entry.getKey();
				List moves = (List) entry.getValue();
				if (moves.size() > 0 && ((MoveNode) moves.get(0)).depth == longestDepth) {
					targetCells.add(cell);
				}
			}
			noMoves = targetCells.isEmpty();
		}
		// With the preference on, a side down to a single normal piece has it promoted, and the
		// turn is prepared again so that the dama's moves count. lastCurrentCell is non-null here
		// because the count is 1.
		if (lastStoneBecomesDama && currentPieceCount == 1 && lastCurrentCell.piece.isMan()) {
			Piece promotedPiece = null;
			if (lastCurrentCell.piece.isBlackMan()) {
				promotedPiece = Piece.BLACK_DAMA;
			} else if (lastCurrentCell.piece.isWhiteMan()) {
				promotedPiece = Piece.WHITE_DAMA;
			}
			lastCurrentCell.sprite.b(1);
			lastCurrentCell.piece = promotedPiece;
			// The second call cannot promote again, since the piece is no longer a man, so this
			// recursion runs at most once.
			prepareTurn();
			return;
		}
		// Ends the game when the side to move has no move or no pieces, or both sides are down to
		// one piece; otherwise play goes on with targetCells filled.
		if (noMoves || currentPieceCount == 0 || isSingleStonePerSide(currentPieceCount, otherPieceCount)) {
			Intent intent = new Intent(getApplicationContext(), GameOverActivity.class);
			int winner;
			// The side to move loses, so the other side wins: white to move (whiteToMove
			// true) gives 2, and black to move gives 1.
			if (board.whiteToMove) {
				winner = 2;
			} else {
				winner = 1;
			}
			// When isSingleStonePerSide holds, winner is -1 and no score is stored. Otherwise, if
			// loadStats returns null, a new row is inserted with exactly one win.
			if (isSingleStonePerSide(currentPieceCount, otherPieceCount)) {
				winner = -1;
			} else {
				Statistics score = DatabaseManager.getInstance(getApplicationContext()).loadStats();
				if (score == null) {
					Statistics newScore = new Statistics();
					newScore.oneWinCount = winner == 1 ? 1 : 0;
					newScore.twoWinCount = winner == 2 ? 1 : 0;
					DatabaseManager.getInstance(getApplicationContext()).insertStats(newScore);
				} else {
					// winner is 1 or 2 in this branch, so exactly one counter rises by one.
					if (winner == 1) {
						score.oneWinCount++;
					} else if (winner == 2) {
						score.twoWinCount++;
					}
					DatabaseManager.getInstance(getApplicationContext()).updateStats(score);
				}
			}
			// The extra carries 1, 2 or -1 for GameOverActivity, and finish() closes this board
			// screen once that activity is started.
			intent.putExtra("kim_kaybetti", winner);
			startActivity(intent);
			finish();
		}
		// The scan leaves movingSquare on the last piece examined, so it is cleared here.
		board.movingSquare = null;
	}

	/**
	 * Removes every connector line from the scene and empties the list, so the next drawMovePaths
	 * starts without old lines.
	 */
	void removeConnectorLines() {
		for (org.andengine.c.b.a_2 connectorLine : (List<org.andengine.c.b.a_2>) connectorSprites) {
			g().d().c(connectorLine);
		}
		connectorSprites.clear();
	}

	/**
	 * Calls setPosition with each occupied cell's own row and column, so every sprite on the board
	 * is placed again from its cell's stored position; empty cells are skipped.
	 */
	void resetCellPositions() {
		BoardCell[][] cells = board.squares;
		int length = cells.length;
		for (int row = 0; row < length; row++) {
			for (BoardCell cell : cells[row]) {
				if (cell.sprite != null) {
					cell.setPosition(cell.position.row, cell.position.col);
				}
			}
		}
	}

	/**
	 * Starts at 0, so the first back press is always more than 3000 ms later and goes to
	 * ExitToastTask instead of closing.
	 */
	long lastBackPressMillis = 0;

	// Builds the scene: backgrounds, player buttons, dice and the starting pieces
	@Override
	public final org.andengine.c.c.e c() {
		// Builds the scene in layers: full-screen main background, the board image at offsetY
		// scaled by board.scale, the two player buttons, two dice sprites, then the pieces. It
		// needs board from a() and the textures from b().
		a_3.a(new org.andengine.c.g.c());
		
		org.andengine.c.c.e scene = new org.andengine.c.c.e();

		org.andengine.c.e.h mainBackgroundSprite = new org.andengine.c.e.h(0, 0, mainBackgroundTexture, h());
		mainBackgroundSprite.e(screenWidth);
		mainBackgroundSprite.f(screenHeight);
		
		
		scene.b(mainBackgroundSprite);
		scene.a(new org.andengine.c.c.a.d(mainBackgroundSprite));

		org.andengine.c.e.h sprite = new org.andengine.c.e.h(0, board.offsetY, backgroundTexture, h());
		sprite.j();
		sprite.c(board.scale);
		scene.b(sprite);

		player1Button = new org.andengine.c.e.d(playerButtonTexture, h());
		org.andengine.opengl.a.a_2 mFont = org.andengine.opengl.a.b.a(j(), i(),
				Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
		mFont.b();
		final org.andengine.c.f.b_2 diceRollButton1 = new org.andengine.c.f.b_2(player1Button.g() + 50, player1Button.h() + 8, mFont, rollText, h());
		// player1Button gets InitialDiceRollListener while player2Button gets DiceRollListener
		// with the scene and both labels, so the two buttons answer taps differently.
		player1Button.a(new InitialDiceRollListener(this));
		diceRollButton1.i();
		player1Button.b(diceRollButton1);
		player1Button.e(diceRollButton1.r() + 100);
		player1Button.f(diceRollButton1.s() + 16);
		player1Button.a((this.screenWidth - diceRollButton1.r() - ((player1Button.r()/2) - 50))/2, (board.offsetY-diceRollButton1.s())/2);
		scene.b(player1Button);
		scene.a(player1Button);

		
		
		player2Button = new org.andengine.c.e.d(playerButtonTexture, h());
		final org.andengine.c.f.b_2 diceRollButton2 = new org.andengine.c.f.b_2(player2Button.g() + 25, player2Button.h() + 8, mFont, rollText, h());
		player2Button.a(new DiceRollListener(this, scene, diceRollButton1, diceRollButton2));
		player2Button.b(false);
		player2Button.b(1);
		player2Button.b(diceRollButton2);
		player2Button.e(diceRollButton2.r() + 100);
		player2Button.f(diceRollButton2.s() + 16);
		// Uses the same centering term as player1Button, shifted down by screenHeight - offsetY.
		player2Button.a((this.screenWidth - diceRollButton2.r() - ((player2Button.r()/2) - 50))/2, (this.screenHeight-board.offsetY) + (board.offsetY-diceRollButton2.s())/2);
		scene.b(player2Button);
		scene.a(player2Button);
		
		switchTurn();
		
		dice1Sprite = new org.andengine.c.e.a_2(0, 0, diceTexture1, h());
		dice2Sprite = new org.andengine.c.e.a_2(0, 0, diceTexture2, h());
		
		// Only the second dice is moved, to a y of screenHeight minus its s() value; the first
		// stays at (0, 0).
		dice2Sprite.a(0, this.screenHeight-dice2Sprite.s());
		
		scene.b(dice1Sprite);
		scene.b(dice2Sprite);
		
		dice1Sprite.a(false);
		dice2Sprite.a(false);

		// Rows 1-2 get white men and rows 5-6 black men, eight per row, so each side starts with
		// 16; rows 0, 3, 4 and 7 stay as Board left them.
		for (int row = 1; row < 7; row++) {
			org.andengine.opengl.c.c.e pieceTexture = null;
			Piece piece = null;
			if (row == 1 || row == 2) {
				piece = Piece.WHITE_NORMAL;
				pieceTexture = whitePieceTexture;
			} 
			if (row == 3 || row == 4) {
				continue;
			} 
			if (row == 5 || row == 6) {
				pieceTexture = blackPieceTexture;
				piece = Piece.BLACK_NORMAL;
			}
			for (int column = 0; column < 8; column++) {
				BoardCell cell = board.getSquare(row, column);

				// Each piece gets its own BoardTouchSprite holding this activity and the scene,
				// and is added to the scene through both b() and a(), like the player buttons.
				org.andengine.c.e.a_2 stoneAnimateSprite = new BoardTouchSprite(this, pieceTexture, h(), scene);
				stoneAnimateSprite.j();
				stoneAnimateSprite.c(board.scale);

				cell.sprite = stoneAnimateSprite;
				cell.piece = piece;
				cell.setPosition(row, column);

				scene.b(stoneAnimateSprite);
				scene.a(stoneAnimateSprite);
			}
		}

		scene.r();
		return scene;
	}
	Toast toast;

	@Override
	public void onBackPressed() {
		// A second press within 3000 ms of lastBackPressMillis closes the game. Otherwise
		// ExitToastTask runs on the UI thread.
		if (System.currentTimeMillis() - lastBackPressMillis < 3000) {
			// toast is only cancelled when it has been set.
			if (toast != null) {
				toast.cancel();
			}
			finish();
		} else {
			runOnUiThread(new ExitToastTask(this));
		}
	}

	 String player1Name = "1. OYUNCU";
	 String player2Name = "2. OYUNCU";
	private String rollText = "  ZAR AT ";
	/**
	 * Last cell accepted by updateSelectedPath; null means none yet, and clearSelectedPosition
	 * resets it.
	 */
	BoardPosition selectedPosition = null;
	Point bottomCapturedPos;
	/**
	 * Leaf chosen by highlightFinalCellAt and read by applySelectedMove; null means no final cell
	 * lies under the touch.
	 */
	MoveNode selectedMove;
	/**
	 * Default used until a() reads the stored preference.
	 */
	boolean lastStoneBecomesDama = true;
}
