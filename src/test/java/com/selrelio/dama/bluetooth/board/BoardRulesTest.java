/*
 * Plain JUnit tests of Board's move trees, run without an activity. build() resets the board's
 * search state, then grows a MoveNode tree from a root at depth 1. It uses buildSimpleTree for men
 * and buildTree for damas, as the board screen does. End cells are read as the nodes at maxDepth,
 * so only the longest sequences count. Depth is one more than the number of captures: a plain move
 * or single jump ends at depth 2, and two jumps at depth 3.
 */
package com.selrelio.dama.bluetooth.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selrelio.dama.bluetooth.rules.Piece;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

/**
 * The move rules of Board, built for one piece as the board screen builds them.
 */
public class BoardRulesTest {

	/**
	 * JUnit makes a new instance for each test, so every test starts from this board with no
	 * pieces.
	 */
	private final Board board = new Board(40, 0.625f, 75);

	/**
	 * rowCols holds row, col pairs, each given the same piece.
	 */
	private void put(Piece piece, int... rowCols) {
		for (int i = 0; i < rowCols.length; i += 2) {
			board.getSquare(rowCols[i], rowCols[i + 1]).piece = piece;
		}
	}

	/** Builds the tree of the piece at (row, col) and returns its root. */
	private MoveNode build(int row, int col) {
		// These fields outlive one build, so they are reset before each build.
		board.movingSquare = board.getSquare(row, col);
		board.hasCapture = false;
		board.maxDepth = 0;
		MoveNode root = new MoveNode();
		root.depth = 1;
		if (board.movingSquare.piece.isMan()) {
			board.buildSimpleTree(board.movingSquare.position, root);
		} else {
			board.buildTree(board.movingSquare.position, root);
		}
		return root;
	}

	/** "row,col" of every node at maxDepth below move. */
	private Set<String> leaves(MoveNode move) {
		Set<String> result = new HashSet<>();
		// Only nodes at maxDepth count as ends; shorter branches are partial paths.
		if (move.depth == board.maxDepth) {
			result.add(move.position.row + "," + move.position.col);
		}
		// Walks all four direction lists, so ends in every direction are gathered.
		for (List children : new List[] { move.forwardChildren, move.backChildren, move.leftChildren, move.rightChildren }) {
			for (Object child : children) {
				result.addAll(leaves((MoveNode) child));
			}
		}
		return result;
	}

	private static Set<String> cells(String... cells) {
		return new HashSet<>(java.util.Arrays.asList(cells));
	}

	@Test
	public void menMoveForwardAndSidewaysNeverBack() {
		put(Piece.WHITE_NORMAL, 3, 3);
		put(Piece.BLACK_NORMAL, 5, 5);
		// White moves forward by raising the row and black by lowering it; neither may go back.
		assertEquals(cells("4,3", "3,2", "3,4"), leaves(build(3, 3)));
		assertEquals(cells("4,5", "5,4", "5,6"), leaves(build(5, 5)));
	}

	@Test
	public void jumpsChainAndStopOnTheLastRow() {
		put(Piece.WHITE_NORMAL, 3, 3);
		// Over (4,3) to (5,3), over (6,3) to (7,3); the black man at (7,4) is not taken.
		put(Piece.BLACK_NORMAL, 4, 3, 6, 3, 7, 4);
		MoveNode root = build(3, 3);
		assertEquals(cells("7,3"), leaves(root));
		// The root plus two jumps.
		assertEquals(3, board.maxDepth);
		// forwardTarget is the cell of the first piece jumped forward.
		assertEquals(board.getSquare(4, 3), root.forwardTarget);
		// Off the last row the chain goes on sideways: over (5,2) to (5,1).
		put(Piece.EMPTY, 6, 3);
		put(Piece.BLACK_NORMAL, 5, 2);
		assertEquals(cells("5,1"), leaves(build(3, 3)));
	}

	@Test
	public void damaSlidesAndCapturesAtRangeInFourDirections() {
		put(Piece.WHITE_DAMA, 3, 3);
		// From (3,3) there are 3 cells up, 4 down, 3 left and 4 right: 14 in all.
		assertEquals(14, leaves(build(3, 3)).size());

		// One black man in each direction, each with an empty cell beyond it at the edge.
		put(Piece.BLACK_NORMAL, 1, 3, 6, 3, 3, 1, 3, 6);
		MoveNode root = build(3, 3);
		assertTrue(board.hasCapture);
		// Each direction keeps only the landing past its capture, not the plain slides.
		assertEquals(cells("7,3"), positions(root.forwardChildren));
		assertEquals(cells("0,3"), positions(root.backChildren));
		assertEquals(cells("3,0"), positions(root.leftChildren));
		assertEquals(cells("3,7"), positions(root.rightChildren));
	}

	private static Set<String> positions(List children) {
		Set<String> result = new HashSet<>();
		for (Object child : children) {
			result.add(((MoveNode) child).position.row + "," + ((MoveNode) child).position.col);
		}
		return result;
	}

	@Test
	public void aPieceIsNotJumpedTwiceInOneChain() {
		// Round the square (0,4) -> (0,0) -> (4,0) -> (4,4) -> (1,4): four pieces, four captures.
		put(Piece.WHITE_DAMA, 0, 4);
		put(Piece.BLACK_NORMAL, 0, 2, 2, 0, 4, 2, 2, 4);
		build(0, 4);
		// The root plus four captures.
		assertEquals(5, board.maxDepth);
	}

	@Test
	public void aChainDoesNotTurnBackAlongItsOwnLine() {
		// Down over (2,3) to (4,3), then left over (4,1) or right over (4,5), never back again.
		put(Piece.WHITE_DAMA, 0, 3);
		put(Piece.BLACK_NORMAL, 2, 3, 4, 1, 4, 5);
		build(0, 3);
		// The root plus two captures; a third turn back up the column is not built.
		assertEquals(3, board.maxDepth);
	}

	@Test
	public void anyCaptureRemovesPlainMoves() {
		put(Piece.WHITE_NORMAL, 3, 3);
		put(Piece.BLACK_NORMAL, 4, 3);
		MoveNode root = build(3, 3);
		// The jump is the only end, although plain moves also end at depth 2.
		assertEquals(cells("5,3"), leaves(root));
		// Plain sideways moves are left out of the tree itself, not only out of the ends.
		assertTrue(root.leftChildren.isEmpty() && root.rightChildren.isEmpty());
	}
}
