/*
 * Checks VeltaVik on hexagon boards through Rec. A selected ball moves to a cell it can reach, and
 * four connected equal balls merge into the value plus 2. A move without a merge inserts the
 * nexts, and fewer real nexts are drawn as the board fills. A white ball's marks show the value it
 * would take, undo waits for its count, and a full board ends the game, recording the highest
 * number and letter.
 */
import GameEngine.MarksBoard;
import GameEngine.Moves.Move1On2;
import VeltaVik.VeltaVikGame;
import org.junit.Test;

import java.util.*;

import static org.junit.Assert.*;

public class VeltaVikTest {
	/** The medium hexagon: 51 cells, 6 nexts, fewer below 1/2 and 1/4 free, undo every 10. */
	static Rec game() {
		return Rec.start(new VeltaVikGame<>(), 0, 1, 0);
	}

	/** Fills every cell with its own value, 30 + its index in cells(). */
	static List<Move1On2> fill(Rec r) {
		List<Move1On2> c = r.cells();
		// Distinct values keep any four equal balls from meeting, so moves on a filled board never
		// merge.
		for (int j = 0; j < c.size(); j++) r.b.setSold(c.get(j), 30 + j, 30 + j);
		return c;
	}

	@Test
	public void newGamePlacesStartBallsOnEveryBoard() {
		// Counts of values 0..6 for the three sizes. The other cells stay empty, and there are 5 +
		// size nexts.
		int[][] start = {{0, 2, 2, 2, 2, 1, 1}, {0, 3, 3, 2, 2, 1, 1}, {0, 3, 3, 3, 3, 1, 1}};
		int[] cells = {40, 51, 63, 40, 50, 60};
		for (int i = 0; i < 6; i++) {
			Rec r = Rec.start(new VeltaVikGame<>(), i / 3, i % 3, 0);
			int[] s = start[i % 3];
			for (int v = 0; v < 7; v++) assertEquals(s[v], r.b.countSold(v));
			assertEquals(cells[i] - Arrays.stream(s).sum(), r.b.countSold(-1));
			assertEquals(5 + i % 3, r.v("nexts").size());
			for (int n : r.v("nexts")) assertTrue(n >= 0 && n <= 6);
		}
	}

	@Test
	public void moveWithoutMergeInsertsNextsAndFewerAsBoardFills() {
		// Of 51 cells, 30 free is over half, 20 is below half and 12 is below a quarter.
		int[] free = {30, 20, 12};
		for (int k = 0; k < 3; k++) {
			Rec r = game();
			List<Move1On2> c = fill(r);
			for (int j = 0; j < free[k]; j++) r.b.removeSold(c.get(j));
			Move1On2 from = c.get(free[k]), to = c.get(free[k] - 1);
			r.vec("nexts", 90, 91, 92, 93, 94, 95);
			r.tap(from.getX(), from.getY(), to.getX(), to.getY());
			assertEquals(30 + free[k], r.b.getPlayer(to));
			assertEquals(1, r.b.countSold(30 + free[k]));
			// All six set nexts are inserted each time. The refilled nexts then hold 6, 5 or 4
			// real values, padded with -1 at the end.
			for (int v = 90; v < 96; v++) assertEquals(1, r.b.countSold(v));
			assertEquals(6 - k, r.v("nexts").stream().filter(n -> n >= 0 && n <= 6).count());
			assertEquals(Arrays.asList(-1, -1).subList(0, k), r.v("nexts").subList(6 - k, 6));
		}
	}

	@Test
	public void selectDeselectAndNoPath() {
		Rec r = game().clear();
		r.put(-1, 0, 1, 1, 0, 3, 3, 1, 2, 5, 1, 0, 6); // (0,1) walled in
		MarksBoard m = r.st.getMarkBoard();
		String before = r.b.makeString();
		r.tap(0, 1);
		assertTrue(m.isPrimeMark(0, 1));
		r.tap(0, 1);
		assertFalse(m.isPrimeMarkOn());
		// (5,16) cannot be reached, so besides the sound and event the board's string stays as it
		// was.
		r.tap(0, 1, 5, 16);
		assertTrue(r.logged("sound noPath", "event noPathX0Y1ToX5Y16"));
		assertFalse(m.isPrimeMarkOn());
		assertEquals(before, r.b.makeString());
	}

	@Test
	public void whiteShowsItsChangeThenFourMergeIntoValuePlusTwo() {
		Rec r = game().clear();
		r.put(-1, 0, 1, 0, 2, 9, 2, 2, 11, 2, 2, 13, 2);
		List<Integer> nexts = new ArrayList<>(r.v("nexts"));
		r.tap(0, 1);
		MarksBoard m = r.st.getMarkBoard();
		// At (2,7) the white would become 2 and join the 2s at (2,9), (2,11) and (2,13); at (5,0)
		// nothing fits, so the mark is -1.
		assertEquals(2, m.getMark(2, 7));
		assertEquals(-1, m.getMark(5, 0));
		r.tap(2, 7);
		// The log entry right after the click is the white's move from (0,1), which comes before
		// the merge.
		assertTrue(r.log.get(r.log.indexOf("click 2,7") + 1).startsWith("move0 (0,1)>"));
		assertEquals(4, r.b.getPlayer(2, 7));
		assertEquals(50, r.b.countSold(-1)); // merged, so nothing inserted
		assertEquals(nexts, r.v("nexts"));
		assertEquals(4, r.b.getScore());
		assertTrue(r.logged("sound unite,4"));
	}

	@Test
	public void undoOnlyAfterCooldown() {
		Rec r = game().clear();
		r.put(-1, 0, 1, 1);
		r.vec("undo", 1, 10);
		// There is one real next, 3, so a move inserts exactly one ball: 51 cells less two balls
		// leaves 49 empty.
		r.vec("nexts", 3, -1, -1, -1, -1, -1);
		r.st.onClick("undo");
		r.tap(0, 1, 0, 3);
		assertEquals(0, r.count("sound undo"));
		assertEquals(49, r.b.countSold(-1));
		r.st.onClick("undo");
		assertEquals(1, r.b.getPlayer(0, 1));
		assertEquals(50, r.b.countSold(-1));
		assertEquals(Arrays.asList(3, -1, -1, -1, -1, -1), r.v("nexts"));
		// The undo brought the count back to 10.
		assertEquals(Arrays.asList(10, 10), r.v("undo"));
	}

	@Test
	public void endsWhenBoardFillsRecordingHighestNumberAndLetter() {
		Rec r = game();
		fill(r); // 30 .. 80
		// Empties (0,1) and (0,3). Moving (0,5) to (0,3) frees (0,5), and the nexts 7 and 8 fill
		// the two free cells, leaving the board full.
		r.put(-1, 0, 1, -1, 0, 3, -1);
		r.vec("nexts", 7, 8, -1, -1, -1, -1);
		r.tap(0, 5, 0, 3);
		assertEquals("win", r.winner);
		// Of 30..80, 79 and 80 are the highest of each kind, matching the labels in RulesTest,
		// where odd values are numbers and even ones letters.
		assertEquals(79, r.b.getScore("Highest Number"));
		assertEquals(80, r.b.getScore("Highest Letter"));
	}
}
