/*
 * Checks the Lines game by playing it through Rec. A test sets cells and the board's named vectors
 * by hand, clicks cells, and then reads the board, its scores and vectors, and the sounds, events
 * and moves Rec logged. Most tests start from sq(), an emptied board, so paths, lines and spawns
 * depend only on the pieces (type 0) and previews (type 1) the test puts. The last test builds a
 * LinesManager directly to check which directions form lines.
 */
import GameEngine.BoardTypes.*;
import GameEngine.Boards.Board;
import GameEngine.GeneralTools.SquareConditionSimple;
import GameEngine.MarksBoard;
import Lines.*;
import org.junit.Test;

import java.util.*;

import static org.junit.Assert.*;

public class LinesTest {
	/**
	 * Uses features 0, 0 and board 0. clear() then empties every in-range cell but leaves the
	 * vectors, such as nexts, as the new game set them.
	 */
	static Rec sq() {
		return Rec.start(new LinesGame<>(), 0, 0, 0).clear();
	}

	/** The sorted colours of the pieces (type 0), previews (1) or nexts (-1). */
	static List<Integer> of(Rec r, int type) {
		List<Integer> res = new ArrayList<>();
		// Type -1 reads the nexts vector rather than the board, so a test can check that the
		// previews on the board match nexts. Sorting makes that check ignore order, since cells()
		// scans x outer, y inner.
		if (type < 0) res.addAll(r.v("nexts"));
		else r.cells().stream().filter(c -> r.b.getType(c) == type).forEach(c -> res.add(r.b.getPlayer(c)));
		Collections.sort(res);
		return res;
	}

	@Test
	public void newGamePlacesThreePiecesAndThreePreviewsOnEveryBoard() {
		// These are the in-range cells per board, so three pieces and three previews leave
		// cells[i] - 6 empty. i / 3 and i % 3 are the two features, with board 0 each time.
		int[] cells = {64, 81, 100, 61, 91};
		for (int i = 0; i < 5; i++) {
			Rec r = Rec.start(new LinesGame<>(), i / 3, i % 3, 0);
			assertEquals(3, of(r, 0).size());
			assertEquals(of(r, -1), of(r, 1));
			assertEquals(cells[i] - 6, r.b.countSold(-1));
			// The next colours stay within 0 .. 3 plus the second feature, e.g. at most 5 for i =
			// 2.
			for (int c : r.v("nexts")) assertTrue(c >= 0 && c <= i % 3 + 3);
		}
	}

	@Test
	public void clickOnPieceSelectsOrDropsIt() {
		Rec r = sq();
		r.put(0, 0, 0, 1, 5, 5, 2);
		r.put(1, 3, 3, 2);
		MarksBoard m = r.st.getMarkBoard();
		// Tapping the preview at (3,3) selects nothing. A tapped piece is marked, another piece
		// takes the mark, and tapping the marked piece again clears it.
		r.tap(3, 3);
		assertFalse(m.isPrimeMarkOn());
		r.tap(0, 0);
		assertTrue(m.isPrimeMark(0, 0));
		r.tap(5, 5);
		assertTrue(m.isPrimeMark(5, 5));
		r.tap(5, 5);
		assertFalse(m.isPrimeMarkOn());
	}

	@Test
	public void moveFollowsPathKeepsLandedPreviewAndSpawns() {
		Rec r = sq();
		r.put(0, 0, 0, 1);
		r.put(1, 2, 0, 4, 3, 0, 2, 7, 7, 3); // (2,0) on the way, (3,0) landed on
		r.tap(0, 0, 3, 0);
		// Three one-cell steps are logged, so the preview 4 at (2,0) on the way does not block the
		// path.
		assertEquals(3, r.count("move0"));
		assertTrue(r.logged("move0 (0,0)>(1,0)", "move0 (1,0)>(2,0)", "move0 (2,0)>(3,0)"));
		assertEquals(1, r.b.getPlayer(3, 0));
		assertEquals(Arrays.asList(1, 2, 3, 4), of(r, 0)); // the landed-on 2 comes back as a piece
		assertEquals(3, of(r, 1).size());
		assertEquals(of(r, -1), of(r, 1));
		assertTrue(r.v("lostSold").isEmpty());
		assertEquals(7, (int) r.v("undo").get(0));
	}

	@Test
	public void noPathSoundsAndDropsSelection() {
		Rec r = sq();
		// The 2s at (1,0) and (0,1) shut in the 1 at (0,0).
		r.put(0, 0, 0, 1, 1, 0, 2, 0, 1, 2);
		String before = r.b.makeString();
		r.tap(0, 0, 5, 5);
		assertTrue(r.logged("sound noPath", "event noPathX0Y0ToX5Y5"));
		assertFalse(r.st.getMarkBoard().isPrimeMarkOn());
		assertEquals(before, r.b.makeString());
	}

	@Test
	public void linesAreRemovedScoredWithoutSpawnAndRaiseLevel() {
		Rec r = sq(); // diagonal 1 1 0 1 _ 1 2, the white 0 joins; the 1 from (4,0) fills (4,4)
		r.put(0, 0, 0, 1, 1, 1, 1, 2, 2, 0, 3, 3, 1, 5, 5, 1, 6, 6, 2, 4, 0, 1);
		r.put(1, 7, 7, 3);
		// Moving the 1 completes the diagonal from (0,0) to (5,5). All six pieces go, so only the
		// 2 at (6,6) is still a piece.
		r.tap(4, 0, 4, 4);
		assertEquals(20, r.b.getScore()); // 15 for the line, 5 for its sixth piece
		assertEquals(1, r.b.getScore("Count Lines"));
		assertEquals(Arrays.asList(2), of(r, 0));
		assertEquals(Arrays.asList(3), of(r, 1)); // nothing spawned
		assertTrue(r.logged("sound destroy"));

		// 20 + 25 = 45, and the row of five 2s made along y = 7 adds 15, giving 60.
		r.b.addScore(25);
		r.put(0, 0, 7, 2, 1, 7, 2, 2, 7, 2, 3, 7, 2, 7, 3, 2);
		r.tap(7, 3, 4, 7);
		assertEquals(60, r.b.getScore());
		assertEquals(2, r.b.getScore("Count Lines"));
		assertEquals(1, (int) r.v("level").get(0));
		assertTrue(r.logged("sound levelUp", "event levelUp1"));
	}

	@Test
	public void undoOnlyWhenCooldownIsZero() {
		Rec r = sq();
		r.put(0, 0, 0, 1);
		// The first undo click comes at count 1 and is ignored. After the move the next click
		// undoes and refills the count from the second entry, 8, so the third click is ignored
		// again.
		r.vec("undo", 1, 8);
		String before = r.b.makeString();
		r.st.onClick("undo");
		r.tap(0, 0, 0, 3);
		assertEquals(0, r.count("sound undo"));
		r.st.onClick("undo");
		r.st.onClick("undo");
		assertEquals(1, r.count("sound undo"));
		int end = before.indexOf(')');
		assertEquals(before.substring(0, end), r.b.makeString().substring(0, end));
		assertEquals(8, (int) r.v("undo").get(0));
	}

	/** A full board of pieces that make no line: no two neighbours in any direction are equal. */
	static Rec full() {
		Rec r = sq();
		// Horizontal neighbours differ by 1, vertical ones by 2, and diagonal ones by 3 or 4
		// modulo 5, never by 0. Values stay in 1..5, with no white 0.
		r.cells().forEach(c -> r.b.setSold(c, (c.getX() + 2 * c.getY()) % 5 + 1, 0));
		return r;
	}

	@Test
	public void gameEndsWhenPreviewsOrDisplacedPieceCannotBePlaced() {
		Rec r = full(); // two empty cells after the move: three previews do not fit
		r.put(0, 1, 0, -1, 7, 7, -1);
		// The 1 from (0,0) moves into the emptied (1,0), leaving only (0,0) and (7,7) free.
		r.tap(0, 0, 1, 0);
		assertEquals("win", r.winner);
		assertFalse(r.st.isRunning());

		r = full(); // three empty cells take the previews, none is left for the landed-on 9
		// (1,0) now holds preview 9, and (7,7) and (6,7) are emptied. The move frees (0,0) as
		// well, giving three free cells.
		r.put(1, 1, 0, 9, 7, 7, -1, 6, 7, -1);
		r.tap(0, 0, 1, 0);
		assertEquals(1, r.count("end"));
		assertFalse(r.st.isRunning());
	}

	static int lines(Board b, BoardType t) {
		// Scores the lines on b as read under type t; each line of five counts 15 in the cases
		// below.
		return new LinesManager(b, t, 5, true, new SquareConditionSimple(0, -1),
				new SquareConditionSimple(-1, 1), 15, 5).getLinesDetails().calcScore();
	}

	@Test
	public void lineDirectionsAndWhiteWildcard() {
		BoardType plain = new BoardTypeSquare(10, 10, false), diagonal = new BoardTypeSquare(10, 10, true);
		Board b = new Board(plain);
		for (int i = 0; i < 5; i++) b.setSold(i, i, 1, 0);
		// (0,0)..(4,4) and (0,8)..(4,4) share (4,4). A square type without diagonals finds neither
		// line; one with diagonals finds both.
		for (int i = 0; i < 5; i++) b.setSold(i, 8 - i, 1, 0);
		assertEquals(0, lines(b, plain));
		assertEquals(30, lines(b, diagonal));
		b.setSold(2, 2, 1, 1); // a preview breaks the line
		assertEquals(15, lines(b, diagonal));

		b = new Board(plain); // 1 1 1 1 0 2 2 2 2: the white serves both lines
		for (int x = 0; x < 9; x++) b.setSold(x, 0, x < 4 ? 1 : x == 4 ? 0 : 2, 0);
		// Four 1s plus the white and the white plus four 2s each make five: 15 + 15.
		assertEquals(30, lines(b, plain));

		BoardType hex = new BoardTypeHexagon1(5, 1);
		b = new Board(hex);
		for (int i = 0; i < 5; i++) b.setSold(2 + i, 6 - i, 2, 0); // along (1,-1)
		assertEquals(15, lines(b, hex));
		b = new Board(hex);
		for (int i = 0; i < 5; i++) b.setSold(2 + i, 2 + i, 2, 0); // (1,1) is no hexagon line
		assertEquals(0, lines(b, hex));
	}
}
