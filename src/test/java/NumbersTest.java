/*
 * Checks the Numbers game through Rec. A click puts the current next on an empty cell, and three
 * connected equal values merge into one higher value, scored with a factor that rises along a
 * chain. Holds swap with the next, a white 0 takes a value that fits its neighbours, and undo
 * waits for a cooldown. Tests set nexts and holds directly, so each placed value is known.
 */
import GameEngine.MarksBoard;
import GameEngine.Moves.Move1On2;
import Numbers.NumbersGame;
import org.junit.Test;

import java.util.*;

import static org.junit.Assert.*;

public class NumbersTest {
	static Rec game() {
		return Rec.start(new NumbersGame<>(), 0, 1); // 5x5, 2 holds, undo every 5
	}

	@Test
	public void everyBoardPlacesTheNextAndEndsWhenFull() {
		int[][] boards = {{0, 0}, {0, 1}, {0, 2}, {1, 0}, {1, 1}, {2, 0}, {3, 0}, {4, 0}};
		// These are the empty cells at the start of each board; each pair is the feature, then the
		// board.
		int[] cells = {36, 25, 46, 34, 101, 37, 16, 28};
		for (int i = 0; i < boards.length; i++) {
			Rec r = Rec.start(new NumbersGame<>(), boards[i]);
			Vector<Move1On2> empty = r.b.getAllEmpty();
			assertEquals(cells[i], empty.size());
			Move1On2 c = empty.get(0);
			r.vec("nexts", 7); // never drawn
			r.tap(c.getX(), c.getY());
			assertEquals(7, r.b.getPlayer(c));
			assertTrue(r.logged("event insert0InX" + c.getX() + "Y" + c.getY() + "Sold7"));
			int next = r.v("nexts").get(0);
			assertTrue(next >= 0 && next <= 5);
			// Every empty cell but the first (already used) and the last gets its own value 20 +
			// j, so nothing merges. The last tap then fills the board and ends the game, with the
			// largest, 20 + size - 2, as Highest Number.
			for (int j = 1; j < empty.size() - 1; j++) r.b.setSold(empty.get(j), 20 + j, 20 + j);
			r.vec("nexts", 2);
			c = empty.lastElement();
			r.tap(c.getX(), c.getY());
			assertEquals("win", r.winner);
			assertEquals(20 + empty.size() - 2, r.b.getScore("Highest Number"));
		}
	}

	@Test
	public void threeConnectedMergeAndChainWithRisingFactor() {
		Rec r = game();
		r.put(-1, 0, 0, 2, 1, 0, 2, 3, 0, 3, 3, 1, 3, 4, 4, 1);
		r.vec("nexts", 1);
		r.tap(4, 3); // two 1s stay
		assertEquals(1, r.b.getPlayer(4, 4));
		assertEquals(0, r.b.getScore());
		r.vec("nexts", 2);
		r.tap(2, 0); // three 2s make a 3 (1*2*3), then three 3s a 4 (2*3*3)
		assertEquals(4, r.b.getPlayer(2, 0));
		// 25 cells less the two 1s and the one 4 leaves 22, so merged cells other than the clicked
		// one are emptied.
		assertEquals(22, r.b.countSold(-1));
		assertEquals(24, r.b.getScore());
		// The factor is back to 1 once the chain is over.
		assertEquals(1, (int) r.v("scoreFactor").get(0));
		assertTrue(r.logged("sound unite,3", "sound unite,4"));
	}

	@Test
	public void holdSwapsAndWhiteTakesTheMarkedValue() {
		Rec r = game();
		r.put(-1, 0, 0, 2, 1, 0, 2, 0, 2, 4, 1, 2, 4);
		r.vec("nexts", 5);
		r.vec("holds", 3, 0);
		r.st.onClick("hold1");
		assertEquals(Arrays.asList(0), r.v("nexts"));
		// hold1 swaps the next, 5, with the second hold, 0.
		assertEquals(Arrays.asList(3, 5), r.v("holds"));
		MarksBoard m = r.st.getMarkBoard();
		assertEquals(4, m.getMark(0, 1)); // 2 and 4 both fit; the top of the highest run wins
		assertEquals(-1, m.getMark(4, 4));
		r.tap(0, 1);
		assertTrue(r.logged("event insertAndChange0InX0Y1Sold0To4"));
		assertEquals(5, r.b.getPlayer(0, 1));
		assertEquals(2, r.b.getPlayer(0, 0));
		// The three 4s at (0,1), (0,2) and (1,2) make a 5, scoring 1 * 4 * 3 = 12.
		assertEquals(12, r.b.getScore());
		r.vec("nexts", 0);
		r.tap(4, 4); // no value fits: nothing is placed
		assertTrue(r.b.isEmpty(4, 4));
		assertTrue(r.logged("sound emptyWhite"));
	}

	@Test
	public void undoOnlyAfterCooldown() {
		Rec r = game();
		r.vec("undo", 1, 5);
		r.vec("nexts", 3);
		// The click places the 3 and brings the count from 1 to 0, so the next undo removes it and
		// restores nexts. The refilled count of 5 then ignores the last click.
		r.st.onClick("undo");
		r.tap(0, 0);
		assertEquals(0, r.count("sound undo"));
		r.st.onClick("undo");
		assertTrue(r.b.isEmpty(0, 0));
		assertEquals(Arrays.asList(3), r.v("nexts"));
		assertEquals(5, (int) r.v("undo").get(0));
		r.tap(1, 1);
		r.st.onClick("undo");
		assertEquals(3, r.b.getPlayer(1, 1));
		assertEquals(1, r.count("sound undo"));
	}
}
