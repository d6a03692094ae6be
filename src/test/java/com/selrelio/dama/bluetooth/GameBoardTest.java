/*
 * Drives GameBoardActivity under Robolectric through its content view. Touches are dispatched as
 * MotionEvents at cell centres, and the main looper is advanced so timed work runs. Positions are
 * laid out by rewriting board cells directly, then calling prepareTurn. open() writes the
 * last-stone setting before the activity starts, so a test that needs the other value reopens it.
 * A game's end is seen as the next started activity and in the stored statistics.
 */
package com.selrelio.dama.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.selrelio.dama.bluetooth.board.BoardCell;
import com.selrelio.dama.bluetooth.db.DatabaseManager;
import com.selrelio.dama.bluetooth.db.Statistics;
import com.selrelio.dama.bluetooth.rules.Piece;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The board screen, played by touches on its view.
 */
@RunWith(RobolectricTestRunner.class)
public class GameBoardTest {

	private GameBoardActivity game;
	private View view;
	/**
	 * Eight sprites per colour, taken from rows 1 and 6 of the opening layout; position() can
	 * place at most eight pieces of one colour.
	 */
	private final List<org.andengine.c.e.a_2> whiteSprites = new ArrayList<>();
	private final List<org.andengine.c.e.a_2> blackSprites = new ArrayList<>();

	@Before
	public void open() {
		// Set up before the activity opens, since finished games are stored through
		// DatabaseManager.getInstance.
		DatabaseManager.initialize(RuntimeEnvironment.getApplication());
		open(true);
	}

	private void open(boolean lastStoneBecomesDama) {
		// commit() writes at once, so the value is stored before setupActivity starts the board.
		RuntimeEnvironment.getApplication().getSharedPreferences("TURK_DAMASI_PREF", 0).edit()
				.putBoolean("son_tas_damami", lastStoneBecomesDama).commit();
		game = Robolectric.setupActivity(GameBoardActivity.class);
		// The first child of the content frame is the view that receives the dispatched touches.
		view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		whiteSprites.clear();
		blackSprites.clear();
		for (int col = 0; col < 8; col++) {
			whiteSprites.add(game.board.getSquare(1, col).sprite);
			blackSprites.add(game.board.getSquare(6, col).sprite);
		}
	}

	private static void idle(long millis) {
		// Moves the paused main looper's clock forward and runs every task due by then, such as
		// delayed dice and marker work.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private void touch(int action, float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	private void tap(org.andengine.c.e.d button) {
		float x = button.g() + button.r() / 2, y = button.h() + button.s() / 2;
		// A finger reaches only the points inside the view.
		assertTrue(x < view.getWidth() && y < view.getHeight());
		// A down and an up at the same point form a tap; idle(20) then runs whatever the tap
		// posted.
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		idle(20);
	}

	/** Touches the first cell, drags through the others and releases on the last one. */
	private void drag(int... rowCols) {
		float size = game.board.cellSize;
		for (int i = 0; i < rowCols.length; i += 2) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			// Example: cell (2,3) is touched at x = 3.5 cell sizes and y = offsetY + 2.5 cell
			// sizes. The first pair is a DOWN and the others are MOVEs.
			touch(action, rowCols[i + 1] * size + size / 2, game.board.offsetY + rowCols[i] * size + size / 2);
		}
		int last = rowCols.length - 2;
		// The last cell gets a MOVE and then an UP at the same point; drag(1, 0, 1, 0) is
		// therefore DOWN, MOVE, UP on one cell.
		touch(MotionEvent.ACTION_UP, rowCols[last + 1] * size + size / 2, game.board.offsetY + rowCols[last] * size + size / 2);
		idle(20);
	}

	private Piece piece(int row, int col) {
		return game.board.getSquare(row, col).piece;
	}

	/** Lays out a position, rows 0-7 from the top: w/b men, W/B damas, '.' empty; then the turn. */
	private void position(boolean whiteToMove, String... rows) {
		for (BoardCell[] cells : game.board.squares) {
			for (BoardCell cell : cells) {
				if (cell.sprite != null) {
					// Old sprites are parked far off the board rather than removed, so the scene's
					// child count does not change.
					cell.sprite.a(-500, -500);
				}
				cell.sprite = null;
				cell.piece = Piece.EMPTY;
			}
		}
		// Fresh copies of the pools, so each layout can use all eight sprites of each colour
		// again.
		List<org.andengine.c.e.a_2> white = new ArrayList<>(whiteSprites);
		List<org.andengine.c.e.a_2> black = new ArrayList<>(blackSprites);
		for (int row = 0; row < 8; row++) {
			for (int col = 0; col < 8; col++) {
				char c = rows[row].charAt(col);
				if (c != '.') {
					BoardCell cell = game.board.getSquare(row, col);
					// Any character other than '.', 'w', 'b' or 'W' becomes a black dama.
					cell.piece = c == 'w' ? Piece.WHITE_NORMAL : c == 'b' ? Piece.BLACK_NORMAL
							: c == 'W' ? Piece.WHITE_DAMA : Piece.BLACK_DAMA;
					cell.sprite = (cell.piece.isWhite() ? white : black).remove(0);
					// Passes 1 for damas and 0 for men; tile 1 is what the promotion test expects
					// of a dama sprite.
					cell.sprite.b(cell.piece.isKing() ? 1 : 0);
					cell.setPosition(row, col);
				}
			}
		}
		game.board.whiteToMove = whiteToMove;
		// The tests see the turn's effects here, without any move: targetCells is filled, a last
		// stone is promoted, and a finished game starts GameOverActivity.
		game.prepareTurn();
	}

	private Intent gameOver() {
		// getNextStartedActivity removes the intent it returns, so the next call sees only later
		// starts.
		Intent next = shadowOf(game).getNextStartedActivity();
		assertEquals(GameOverActivity.class.getName(), next.getComponent().getClassName());
		return next;
	}

	@Test
	public void sceneHoldsBoardPiecesButtonsAndHiddenDice() {
		org.andengine.c.c.e scene = game.g().d();
		int pieces = 0;
		for (int row = 0; row < 8; row++) {
			for (int col = 0; col < 8; col++) {
				BoardCell cell = game.board.getSquare(row, col);
				// Opening layout: white men on rows 1 and 2, black men on rows 5 and 6, the rest
				// empty.
				Piece expected = row == 1 || row == 2 ? Piece.WHITE_NORMAL
						: row == 5 || row == 6 ? Piece.BLACK_NORMAL : Piece.EMPTY;
				assertEquals(expected, cell.piece);
				if (cell.sprite != null) {
					pieces++;
					assertSame(scene, cell.sprite.parent);
					// Each sprite stands at the y of its own cell.
					assertEquals(game.board.toPoint(cell.position).y, cell.sprite.h(), 0f);
				}
			}
		}
		// Four full rows of eight.
		assertEquals(32, pieces);
		// The screen and board backgrounds, two buttons, two dice and the pieces.
		assertEquals(38, scene.children.size());
		assertSame(scene, game.player1Button.parent);
		assertSame(scene, game.player2Button.parent);
		// Both dice stay hidden until a player taps.
		assertFalse(game.dice1Sprite.visible || game.dice2Sprite.visible);
		// Nobody is to move until the dice decide.
		assertNull(game.board.whiteToMove);
	}

	@Test
	public void diceDecideWhoStartsAndATieRollsAgain() {
		tap(game.player1Button);
		assertTrue(game.dice1Sprite.visible);
		tap(game.player2Button);
		assertTrue(game.dice2Sprite.visible);
		// The rolls are random: the first is set to tie the second, then to beat it.
		game.diceRollResult = game.secondDiceRollResult;
		// Waits past the dice delay so the result is settled.
		idle(1100);
		assertNull(game.board.whiteToMove);
		assertEquals("Eşitlik, tekrar zar atalım.", ShadowToast.getTextOfLatestToast());

		tap(game.player1Button);
		tap(game.player2Button);
		// Player 1's roll is higher, so white starts.
		game.diceRollResult = game.secondDiceRollResult + 1;
		idle(1100);
		assertTrue(game.board.whiteToMove);
		assertEquals("Oyuna 1. oyuncu başlıyor.", ShadowToast.getTextOfLatestToast());
		assertFalse(game.dice1Sprite.visible);
		// The first turn is prepared: the eight men of row 2 may move.
		assertEquals(8, game.targetCells.size());
	}

	@Test
	public void aDraggedPieceMovesToTheCellItIsReleasedOn() {
		game.board.whiteToMove = true;
		game.prepareTurn();
		org.andengine.c.e.a_2 sprite = game.board.getSquare(2, 3).sprite;
		// One row forward, a legal plain move.
		drag(2, 3, 3, 3);
		assertEquals(Piece.EMPTY, piece(2, 3));
		assertEquals(Piece.WHITE_NORMAL, piece(3, 3));
		assertEquals(game.board.toPoint(game.board.getSquare(3, 3).position).y, sprite.h(), 0f);
		// A completed move passes the turn.
		assertFalse(game.board.whiteToMove);

		// Released off every path, the piece goes back and black is still to move.
		sprite = game.board.getSquare(5, 0).sprite;
		// Two rows straight ahead with nothing to jump is not a legal move.
		drag(5, 0, 3, 0);
		assertEquals(Piece.BLACK_NORMAL, piece(5, 0));
		assertEquals(game.board.toPoint(game.board.getSquare(5, 0).position).y, sprite.h(), 0f);
		assertFalse(game.board.whiteToMove);
	}

	@Test
	public void aCaptureIsForcedAndEmptiesTheJumpedCell() {
		// White men at (1,0) and (2,3), black men at (3,3) and (5,6); (4,3) is empty, so (2,3)
		// must jump.
		position(true, "........", "w.......", "...w....", "...b....", "........", "......b.", "........", "........");
		org.andengine.c.c.e scene = game.g().d();
		int children = scene.children.size();
		// The man at (1,0) may not move while (2,3) can capture: a marker shows on (2,3).
		drag(1, 0, 1, 0);
		// The refused drag adds one child, the marker.
		assertEquals(children + 1, scene.children.size());
		// After a second the marker is gone and the count is back.
		idle(1100);
		assertEquals(children, scene.children.size());

		org.andengine.c.e.a_2 jumped = game.board.getSquare(3, 3).sprite;
		// From (2,3) over (3,3) to (4,3).
		drag(2, 3, 4, 3);
		assertEquals(Piece.EMPTY, piece(3, 3));
		assertEquals(Piece.WHITE_NORMAL, piece(4, 3));
		// Lets the taken piece finish moving.
		idle(1000);
		// The taken black man goes to the row below the board.
		assertEquals(game.board.offsetY + 8 * game.board.cellSize, jumped.h(), 0.01f);
	}

	@Test
	public void aManOnTheLastRowBecomesADama() {
		// Black men at (4,0) and (5,0), white men at (6,6) and (7,0); row 7 is white's last row.
		position(true, "........", "........", "........", "........", "b.......", "b.......", "......w.", "w.......");
		org.andengine.c.e.a_2 sprite = game.board.getSquare(6, 6).sprite;
		drag(6, 6, 7, 6);
		assertEquals(Piece.WHITE_DAMA, piece(7, 6));
		assertEquals(1, sprite.tile);
	}

	@Test
	public void theLastStoneBecomesADamaOnlyWithTheSettingOn() {
		// Two white men against one black man, with black to move.
		String[] rows = { "w.......", "w.......", "........", "........", "........", "........", "....b...", "........" };
		position(false, rows);
		// With the setting on, the lone black man is already a dama before any move.
		assertEquals(Piece.BLACK_DAMA, piece(6, 4));
		// One stone against two is no draw.
		assertNull(shadowOf(game).getNextStartedActivity());
		// A walled-in last man is a dama that may slide up its column, so the game goes on.
		position(true, "........", "........", "........", "........", "........", "........", "wbb.....", "b.......");
		assertEquals(Piece.WHITE_DAMA, piece(6, 0));
		assertTrue(game.board.whiteToMove);
		// One piece can move: the promoted white stone.
		assertEquals(1, game.targetCells.size());
		assertNull(shadowOf(game).getNextStartedActivity());

		// Reopens with the setting off; the same layout leaves the black man a man.
		open(false);
		position(false, rows);
		assertEquals(Piece.BLACK_NORMAL, piece(6, 4));
	}

	@Test
	public void aSideWithNoPiecesOrNoMoveLoses() {
		// White men at (3,3) and (7,0) and one black man at (4,3); the jump to (5,3) takes black's
		// last piece.
		position(true, "........", "........", "........", "...w....", "...b....", "........", "........", "w.......");
		drag(3, 3, 5, 3);
		// The extra carries the winner, 1 here, for GameOverActivity.
		assertEquals(1, gameOver().getIntExtra("kim_kaybetti", 0));
		assertTrue(game.isFinishing());
		Statistics stats = DatabaseManager.getInstance(game).loadStats();
		// The stored counts record the finished game.
		assertEquals(1, stats.oneWinCount);
		assertEquals(0, stats.twoWinCount);

		// White is walled in on the last row: no move, so player 2 wins.
		position(true, "........", "........", "........", "........", "........", "........", "........", "wwbb....");
		// Player 2 wins; both counts now stand at 1.
		assertEquals(2, gameOver().getIntExtra("kim_kaybetti", 0));
		stats = DatabaseManager.getInstance(game).loadStats();
		assertEquals(1, stats.oneWinCount);
		assertEquals(1, stats.twoWinCount);
	}

	@Test
	public void oneStoneEachIsADrawWithNothingStored() {
		position(true, "........", "........", "w.......", "........", "........", "........", ".......b", "........");
		// One stone each is a draw, sent as -1.
		assertEquals(-1, gameOver().getIntExtra("kim_kaybetti", 0));
		// A draw stores no statistics row at all.
		assertNull(DatabaseManager.getInstance(game).loadStats());
	}

	@Test
	public void backTwiceWithinThreeSecondsLeavesTheBoard() {
		// The first press only shows the toast.
		game.onBackPressed();
		assertEquals("Çıkmak için tekrar geri tuşuna basın.", ShadowToast.getTextOfLatestToast());
		assertFalse(game.isFinishing());
		// A second press right away falls inside the window and finishes the board.
		game.onBackPressed();
		assertTrue(game.isFinishing());
	}
}
