/*
 * Unit tests for the board shape classes and for GetWay path finding. The first test runs over
 * fifteen board types and checks each one's in-range cell count. It also checks that every
 * neighbour is in range and lists the cell back, and that each direction's lines cover the array
 * exactly once. neighbourSets pins exact neighbour sets for chosen cells. tutorialPathsOnHexagon2
 * replays a series of placements and moves, asserting that a path exists for each move and, once,
 * that none does.
 */
import GameEngine.BoardTypes.*;
import GameEngine.Boards.Board;
import GameEngine.BoardsInRange.*;
import GameEngine.Moves.Move1On2;
import Lines.GetWay;
import org.junit.Test;

import java.util.*;

import static org.junit.Assert.*;

public class BoardShapesTest {
	/**
	 * Turns the neighbour array into a set, so comparisons ignore order and duplicates.
	 */
	static Set<Move1On2> near(BoardType t, int x, int y) {
		return new HashSet<>(Arrays.asList(t.getFirstNeighbors(x, y)));
	}

	/**
	 * Arguments are read as x, y pairs, so their count must be even; an odd count throws
	 * ArrayIndexOutOfBoundsException.
	 */
	static Set<Move1On2> cells(int... xy) {
		Set<Move1On2> s = new HashSet<>();
		for (int i = 0; i < xy.length; i += 2) s.add(new Move1On2(xy[i], xy[i + 1]));
		return s;
	}

	/** Cell counts; neighbours in range and mutual; each direction walks every array cell once. */
	@Test
	public void everyShapeCountsNeighboursAndDirections() {
		BoardType[] types = {new BoardTypeSquare(8, 8, false),
				new BoardTypeSquare(7, 7, true, InRangeSquare.makeMat(7, 7, "000110", 5)),
				new BoardTypeHexagon1(5, 1), new BoardTypeHexagon1(6, 1), new BoardTypeHexagon1(8, 3),
				new BoardTypeHexagon1(4, 1, InRangeHexagon3Round.makeMat(4, "B")),
				new BoardTypeHexagon1(8, 3, InRangeHexagonTri.makeMat(8, 3, "12")),
				new BoardTypeHexagon2(6, 17, false), new BoardTypeHexagon2(5, 16, true),
				new BoardTypeOctagon(5, 8, true), new BoardTypeOctagon(6, 6, false, InRangeSquare.makeMat(6, 6, "11", 5)),
				new BoardTypeTriangle(7, 2, 0), new BoardTypeTriangle(5, 0, 1),
				new BoardTypePentagon(4, 4, 0, false), new BoardTypePentagon(5, 5, 1, true)};
		// counts[i] is the expected countSquares of types[i], so both arrays must keep the same
		// order and length.
		int[] counts = {64, 46, 61, 91, 118, 34, 101, 51, 40, 40, 28, 37, 25, 16, 25};
		for (int i = 0; i < types.length; i++) {
			BoardType t = types[i];
			assertEquals(counts[i], t.countSquares());
			for (int x = 0; x < t.getLenX(); x++)
				for (int y = 0; y < t.getLenY(); y++)
					for (Move1On2 n : t.getFirstNeighbors(x, y)) {
						assertTrue(t.inRange(n.getX(), n.getY()));
						// The back-link check is skipped for a cell outside the board, which may
						// still list neighbours.
						assertTrue(!t.inRange(x, y) || near(t, n.getX(), n.getY()).contains(new Move1On2(x, y)));
					}
			for (int d = 0; d < t.getCountDirections(); d++) {
				Set<Move1On2> seen = new HashSet<>();
				for (Move1On2 s : t.getDirectionStart(d, true))
					t.getDirectionsIterator(s.getX(), s.getY(), d, true).forEachRemaining(c -> assertTrue(seen.add(c)));
				// Compared with the full array size, not countSquares, so the iteration with the
				// true flag must also cover cells that are out of range.
				assertEquals(t.getLenX() * t.getLenY(), seen.size());
			}
		}
	}

	@Test
	public void neighbourSets() {
		assertEquals(cells(1, 0, 0, 1), near(new BoardTypeSquare(8, 8, false), 0, 0));
		assertEquals(cells(1, 0, 0, 1, 1, 1), near(new BoardTypeSquare(8, 8, true), 0, 0));
		assertFalse(new BoardTypeSquare(7, 7, false, InRangeSquare.makeMat(7, 7, "000110", 5)).inRange(1, 2));
		assertEquals(cells(5, 4, 3, 4, 4, 5, 4, 3, 5, 3, 3, 5), near(new BoardTypeHexagon1(5, 1), 4, 4));
		assertEquals(cells(1, 2, 2, 1, 0, 1), near(new BoardTypeHexagon2(6, 17, false), 1, 0));
		BoardType oct = new BoardTypeOctagon(5, 8, true);
		assertEquals(8, near(oct, 2, 2).size());
		assertEquals(cells(1, 3, 3, 3, 2, 2, 2, 4), near(oct, 2, 3));
		assertEquals(cells(5, 2, 7, 2, 6, 3), near(new BoardTypeTriangle(7, 2, 0), 6, 2)); // points up
		assertEquals(cells(5, 3, 7, 3, 6, 2), near(new BoardTypeTriangle(7, 2, 0), 6, 3));
		BoardType pent = new BoardTypePentagon(4, 4, 0, false);
		assertEquals(cells(1, 0, 0, 1, 1, 1), near(pent, 0, 0));
		assertEquals(cells(0, 1, 2, 1, 1, 0, 1, 2, 0, 0), near(pent, 1, 1));
		assertTrue(near(new BoardTypePentagon(4, 4, 0, true), 1, 1).contains(new Move1On2(2, 0)));
	}

	/** Sets (x, y, value) triples, -1 empties; with a from and to cell, checks the path and moves. */
	static void play(Board b, int[] xyv, int... fromTo) {
		// Each value is passed to setSold twice, as both its third and fourth arguments.
		for (int i = 0; i < xyv.length; i += 3) b.setSold(xyv[i], xyv[i + 1], xyv[i + 2], xyv[i + 2]);
		if (fromTo.length == 0) return;
		// The piece is moved only after GetWay finds a path, and it keeps its player value at the
		// destination.
		assertNotNull(GetWay.getWay(b, fromTo[0], fromTo[1], fromTo[2], fromTo[3]));
		int p = b.getPlayer(fromTo[0], fromTo[1]);
		b.removeSold(fromTo[0], fromTo[1]);
		b.setSold(fromTo[2], fromTo[3], p, p);
	}

	/** The paths of VeltaVikTutorialFlow's script (com/VeltaVik) on its board. */
	@Test
	public void tutorialPathsOnHexagon2() {
		Board b = new Board(new BoardTypeHexagon2(6, 17, false));
		play(b, new int[]{0, 1, 1, 2, 3, 1, 3, 2, 1, 1, 0, 2, 2, 9, 2, 3, 10, 2, 5, 12, 3, 5, 8, 3, 1, 12, 4,
				4, 15, 5, 2, 1, 6, 5, 10, 1}, 1, 0, 1, 8);
		play(b, new int[]{4, 9, 4, 4, 7, 2, 5, 0, 3, 1, 14, 3, 4, 3, 0, 4, 11, 5}, 4, 7, 3, 8);
		play(b, new int[]{1, 8, -1, 2, 9, -1, 3, 10, -1, 3, 8, 4});
		// After the placements above, no path leads from (5, 10) to (1, 2).
		assertNull(GetWay.getWay(b, 5, 10, 1, 2)); // stage 5
		play(b, new int[0], 4, 3, 1, 2);
		play(b, new int[]{0, 1, -1, 2, 3, -1, 3, 2, -1, 1, 2, 3}, 1, 2, 2, 3);
	}
}
