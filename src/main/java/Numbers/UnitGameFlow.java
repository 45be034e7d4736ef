/*
 * Shared engine for merge-style number games. initBoard stores the next pieces, holds, undo
 * counters and a score multiplier as named vectors on the board. UnitGameState fetches these
 * vectors in beginGame, which must run before any merge. tryToUnite keeps merging a placed cell
 * with its group while the group is large enough. whiteChangeTo uses the two BFS helpers to choose
 * the value a white (0) piece turns into, and subclasses supply the state through getState and
 * handle the clicks.
 */
package Numbers;

import GameEngine.BasicGameFlow;
import GameEngine.BoardTypes.BoardType;
import GameEngine.Boards.Board;
import GameEngine.Boards.BoardWithScoreAndVectors;
import GameEngine.EndGame;
import GameEngine.Games.GameBasic;
import GameEngine.GeneralTools.Randomer.RandomerFactory;
import GameEngine.MarksBoard;
import GameEngine.MoveOption;
import GameEngine.Moves.Move1On2;
import GameEngine.PrinterFactory;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.PriorityQueue;
import java.util.Vector;

public abstract class UnitGameFlow<GuiData> extends BasicGameFlow<BoardWithScoreAndVectors, GuiData> {

	private BoardType boardtype;
	private int maxNumber;
	/**
	 * Amount added to a value by each merge; endGame also treats a step of 2 as splitting odd
	 * numbers from even letters.
	 */
	private int unitStep;
	private int countNexts;
	private int countNeedToUnite;

	private RandomerFactory randomerFactory;
	protected int countToUndo;
	protected int countHolds;
	protected boolean useCreateSoldMovie;

	public static final String soundHold = "hold";
	public static final String soundUndo = "undo";
	public static final String soundUnite = "unite,";
	public static final double timeMovieMerge = 0.5;

	public class UnitGameState extends BasicGameState {

		protected Vector<Integer> nexts;
		protected Vector<Integer> holds;
		protected Vector<Integer> undo;
		protected RandomerFactory.Randomer randomer;
		/**
		 * Chain multiplier kept on the board: it is reset to 1 when a merge chain stops for too
		 * few tiles and raised by 1 after each merge.
		 */
		private Vector<Integer> scoreFactor;

		public UnitGameState(BoardWithScoreAndVectors board, int playerIndex, MarksBoard markBoard, GuiData guiData,
				EndGame endOfGameFunc, boolean haveUndoButton) {
			super(board, playerIndex, markBoard, guiData, endOfGameFunc, haveUndoButton);
		}

		@Override
		public void beginGame(boolean restart) {
			nexts = board.getVectorInt("nexts");
			holds = board.getVectorInt("holds");
			undo = board.getVectorInt("undo");
			randomer = randomerFactory.getRandomer();
			scoreFactor = board.getVectorInt("scoreFactor");
		}

		protected boolean tryToUnite(int x, int y) {
			boolean res = false;
			while (true) {
				int player = board.getPlayer(x, y);
				int cluster = player;
				// A white cell first takes its best option; if it has none, it is put back as 0
				// and the loop stops.
				if (cluster == 0) {
					board.removeSold(x, y);
					cluster = whiteChangeTo(x, y);
					if (cluster == -1) {
						board.setSold(x, y, 0, 0);
						return res;
					} else {
						board.setSold(x, y, cluster, cluster);
					}
				}
				AllSameNeighbors allSameNeighbors = new AllSameNeighbors(board, x, y, cluster);
				allSameNeighbors.makeBFS();
				LinkedList<Move1On2> all = allSameNeighbors.getAllNeighbors();
				// The group counts 0 cells and the start cell itself.
				boolean notEnough = all.size() < countNeedToUnite;
				boolean max = cluster == maxNumber;

				// A cell already at maxNumber merges even when its group is too small.
				if (notEnough & (!max)) {
					scoreFactor.set(0, 1);
					return res;
				}
				res = true;
				Move1On2 currentMove = null;
				for (Move1On2 move : all) {
					if ((move.getX() == x) & (move.getY() == y)) {
						currentMove = move;
					} else {
						int color = board.getPlayer(move);
						// Every other group member, 0 cells included, is animated into the clicked
						// cell and removed.
						printer.makeMove(move, new Move1On2(x, y), color, player + unitStep, color,
								MoveOption.destroy());
						board.removeSold(move);
					}
				}
				// The action option is the value gained minus 1: a white that becomes 3 and then
				// merges to 4 with step 1 gives 3, while a plain merge gives 0.
				printer.makeMove(currentMove, null, player, cluster + unitStep, player,
						MoveOption.action(cluster - player + unitStep - 1));
				printer.sound(soundUnite + (cluster + unitStep));
				printer.startMovie(timeMovieMerge);
				// The score is factor times the value's step index times group size; with step 1,
				// value 3, four tiles and factor 2 that gives 2*3*4 = 24.
				board.addScore(scoreFactor.get(0) * ((cluster - 1) / unitStep + 1) * all.size());
				// The cell grows by unitStep, and the loop then checks whether the new value forms
				// another group.
				board.setSold(x, y, cluster + unitStep, cluster + unitStep);
				scoreFactor.set(0, scoreFactor.get(0) + 1);
			}
		}

		@Override
		public void endGame(boolean win) {
			for (int x = 0; x < board.getLenX(); ++x) {
				for (int y = 0; y < board.getLenY(); ++y) {
					// putMaxScore is offered every positive value on the board before the base
					// endGame runs.
					if ((board.inRange(x, y)) && (board.getPlayer(x, y) > 0)) {
						if (unitStep == 1) {
							board.putMaxScore("Highest Number", board.getPlayer(x, y));
						}
						if (unitStep == 2) {
							int num = board.getPlayer(x, y);
							if (num % 2 == 1) {
								board.putMaxScore("Highest Number", num);
							} else {
								board.putMaxScore("Highest Letter", num);
							}
						}
					}
				}
			}
			super.endGame(win);
		}

		protected int whiteChangeTo(int x, int y) {
			AllNeighborsColors allNeighborsColor = new AllNeighborsColors(board, x, y);
			allNeighborsColor.makeBFS();
			PriorityQueue<Integer> allOptions = allNeighborsColor.getAllOptions();

			// Drops the options whose group from this cell, 0 cells included, would be smaller
			// than countNeedToUnite.
			Iterator<Integer> iterator = allOptions.iterator();
			while (iterator.hasNext()) {
				int next = iterator.next();

				AllSameNeighbors allNeighbors = new AllSameNeighbors(board, x, y, next);
				allNeighbors.makeBFS();
				if (allNeighbors.getAllNeighbors().size() < countNeedToUnite) {
					iterator.remove();
				}
			}

			// lowest value of the highest run of consecutive options
			int nowRun = -1;
			// Options 2, 3, 5, 6 and 7 form the runs 2-3 and 5-7, so res ends as 5; an empty queue
			// leaves -1.
			int oldOne = -1;
			int res = -1;
			while (!allOptions.isEmpty()) {
				nowRun = allOptions.poll();
				// A gap starts a new run, so res moves to that run's first value.
				if (oldOne != (nowRun - 1)) {
					res = nowRun;
				}
				oldOne = nowRun;
			}
			return res;
		}

	}

	public UnitGameFlow(GameBasic<GuiData> game, int unitStep, BoardType boardtype, int countNeedToUnite,
			RandomerFactory randomerFactory, int countNexts, int countHolds, int countToUndo, int maxNumber,
			PrinterFactory<GuiData> printerFactory, String gameString) {
		super(game, printerFactory, gameString);
		this.boardtype = boardtype;
		this.countNeedToUnite = countNeedToUnite;
		this.countHolds = countHolds;
		this.countToUndo = countToUndo;
		this.randomerFactory = randomerFactory;
		this.countNexts = countNexts;
		this.maxNumber = maxNumber;
		useCreateSoldMovie = false;
		this.unitStep = unitStep;
	}

	@Override
	public BoardWithScoreAndVectors initBoard() {
		BoardWithScoreAndVectors res = new BoardWithScoreAndVectors(boardtype);
		Vector<Integer> vectorInt = new Vector<Integer>();
		// Every next slot starts as -1, and both undo entries start at countToUndo, so undo is
		// first allowed after countToUndo placements.
		for (int i = 0; i < countNexts; ++i) {
			vectorInt.add(-1);
		}
		Vector<Integer> undovectorInt = new Vector<Integer>();
		Vector<Integer> scoreFactor = new Vector<Integer>();
		scoreFactor.add(1);
		undovectorInt.add(countToUndo);
		undovectorInt.add(countToUndo);

		res.addVectorInt("nexts", vectorInt);
		res.addVectorInt("undo", undovectorInt);
		res.addVectorInt("scoreFactor", scoreFactor);
		// The holds vector is added only when the flow has holds.
		if (countHolds != 0) {
			Vector<Integer> vectorIntHolds = new Vector<Integer>();
			for (int i = 0; i < countHolds; ++i) {
				vectorIntHolds.add(0);
			}
			res.addVectorInt("holds", vectorIntHolds);
		}
		// Highest Letter is tracked only for step 2, matching the split in endGame.
		res.setScore("Highest Number", 1);
		if (unitStep == 2) {
			res.setScore("Highest Letter", 2);
		}
		return res;
	}

	@Override
	public abstract UnitGameState getState(BoardWithScoreAndVectors board, int playerIndex, MarksBoard markBoard,
			GuiData guiData, EndGame endOfGameFunc, boolean haveUndoButton);

	public void setUseCreateSoldMovie(boolean useCreateSoldMovie) {
		this.useCreateSoldMovie = useCreateSoldMovie;
	}

}
