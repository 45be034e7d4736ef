import GameEngine.*;
import GameEngine.Boards.*;
import GameEngine.Games.Game;
import GameEngine.Moves.Move1On2;

import java.util.*;

/** Plays a game through its flow; the printer and EndGame it hands in record what they are told. */
public class Rec implements PrinterFactory<String>, EndGame, Printer {
	final List<String> log = new ArrayList<>();
	String saved, winner;
	BasicGameFlow<?, String> flow;
	BasicGameFlow<?, String>.BasicGameState st;
	BoardWithScoreAndVectors b;

	static Rec start(Game<String> game, int... featuresThenBoard) {
		Rec r = new Rec();
		// The last int is the board and the ones before it are the features.
		int n = featuresThenBoard.length - 1;
		r.flow = game.getFlow(null, Arrays.copyOf(featuresThenBoard, n), featuresThenBoard[n], r);
		r.set(r.flow.startGame("g", 0, r));
		return r;
	}

	void set(BasicGameFlow<?, String>.BasicGameState state) {
		st = state;
		// The cast gives the tests the scores and the named vectors.
		b = (BoardWithScoreAndVectors) state.getBoard();
	}

	/** Every in-range cell, x outer, y inner. */
	List<Move1On2> cells() {
		List<Move1On2> all = new ArrayList<>();
		for (int x = 0; x < b.getLenX(); x++)
			for (int y = 0; y < b.getLenY(); y++)
				if (b.inRange(x, y)) all.add(new Move1On2(x, y));
		return all;
	}

	Rec clear() {
		cells().forEach(b::removeSold);
		return this;
	}

	/** Sets (x, y, player) triples of the given type (-1: the player's value); player -1 empties. */
	void put(int type, int... xyp) {
		for (int i = 0; i < xyp.length; i += 3)
			b.setSold(xyp[i], xyp[i + 1], xyp[i + 2], xyp[i + 2] < 0 || type < 0 ? xyp[i + 2] : type);
	}

	/** Clicks the cells (x0, y0), (x1, y1), ... */
	void tap(int... xy) {
		for (int i = 0; i < xy.length; i += 2) st.onClick(xy[i], xy[i + 1]);
	}

	Vector<Integer> v(String name) {
		return b.getVectorInt(name);
	}

	/** Sets the values of the board's own vector. */
	void vec(String name, Integer... values) {
		// The vector is cleared and refilled in place, so the game keeps reading the same object.
		v(name).clear();
		Collections.addAll(v(name), values);
	}

	long count(String prefix) {
		return log.stream().filter(s -> s.startsWith(prefix)).count();
	}

	boolean logged(String... lines) {
		// Order and repeats are ignored here; count checks repeats.
		return log.containsAll(Arrays.asList(lines));
	}

	/**
	 * Every GUI the flow asks for is this same recorder.
	 */
	public Printer getPrinter(String gui, BasicGameFlow<?, String>.BasicGameState state) { return this; }
	public void sound(String name) { log.add("sound " + name); }
	public void makeEvent(String event) { log.add("event " + event); }
	public void startMovie(double seconds) { }
	public void makeMove(Move1On2 from, Move1On2 to, int p, int newP, int type, MoveOption o) {
		// The kind and the two cells' text are logged, e.g. "move0 (0,0)>(1,0)".
		log.add("move" + o.getKind() + " " + from + ">" + to);
	}
	public void click(int x, int y) { log.add("click " + x + "," + y); }
	public void remark() { }
	public void endGame() { log.add("end"); }
	public void endGame(BoardBasic board, String w) { winner = w; }
	public void pauseAndEndGame(String data, String typeStr) { }
	/**
	 * Only the latest save is kept.
	 */
	public void saveGame(String data, String typeStr) { saved = data; }
}
