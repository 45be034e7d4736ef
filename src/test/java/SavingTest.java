import Numbers.NumbersGame;
import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.*;

/** Each game saves after a click, is read back by continueGame, undone there and played on. */
public class SavingTest {
	static void reloadAndUndo(Rec r) {
		String data = r.saved;
		// The save taken after a click is the board's whole string.
		assertEquals(r.b.makeString(), data);
		// The state and board are replaced by the ones read back, so later checks look at the
		// reloaded game.
		r.set(r.flow.continueGame(data, "g", r));
		assertEquals(data, r.b.makeString());
		// Each test starts with a cooldown of 1 that the one move brings to 0, so this undo goes
		// through on the reloaded game.
		r.st.onClick("undo");
	}

	@Test
	public void lines() {
		Rec r = LinesTest.sq();
		r.put(0, 0, 0, 1);
		r.b.addScore(7);
		r.vec("undo", 1, 8);
		// The undo must bring back these three nexts.
		r.vec("nexts", 9, 9, 9);
		r.tap(0, 0, 0, 3);
		reloadAndUndo(r);
		assertEquals(1, r.b.getPlayer(0, 0));
		assertEquals(7, r.b.getScore());
		assertEquals(Arrays.asList(9, 9, 9), r.v("nexts"));
		r.tap(0, 0, 0, 3); // the state writes the new previews into the board's own nexts
		assertEquals(LinesTest.of(r, -1), LinesTest.of(r, 1));
	}

	@Test
	public void numbers() {
		Rec r = NumbersTest.game();
		r.vec("undo", 1, 5);
		r.vec("nexts", 7); // never drawn
		r.tap(0, 0);
		reloadAndUndo(r);
		assertTrue(r.b.isEmpty(0, 0));
		r.tap(1, 1);
		assertEquals(7, r.b.getPlayer(1, 1));
	}

	@Test
	public void veltaVik() {
		Rec r = VeltaVikTest.game().clear();
		r.put(-1, 0, 1, 1);
		r.vec("undo", 1, 10);
		r.vec("nexts", 3, -1, -1, -1, -1, -1);
		r.tap(0, 1, 0, 3);
		reloadAndUndo(r);
		assertEquals(1, r.b.getPlayer(0, 1));
		r.tap(0, 1, 0, 3); // exactly the one next of the restored nexts is inserted
		assertEquals(49, r.b.countSold(-1));
	}
}
