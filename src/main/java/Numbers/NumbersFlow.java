/*
 * Numbers variant of the merge game, with one next piece, merge step 1 and a white piece (value 0)
 * that turns into a merge value when placed. A click on a -1 cell consumes the next piece, places
 * it and runs the inherited merge chain. Hold buttons swap the next piece with a stored one. Undo
 * is allowed only after enough placements. After each action the marks are rebuilt to preview what
 * a white next piece would become on each cell.
 */
package Numbers;

import GameEngine.BoardTypes.BoardType;
import GameEngine.Boards.BoardWithScoreAndVectors;
import GameEngine.EndGame;
import GameEngine.Games.GameBasic;
import GameEngine.GeneralTools.Randomer.RandomerFactory;
import GameEngine.MarksBoard;
import GameEngine.MoveOption;
import GameEngine.Moves.Move1On2;
import GameEngine.PrinterFactory;

public class NumbersFlow<GuiData> extends UnitGameFlow<GuiData> {

	public static final double movieTimeCreateInsert = 0.5;
	public static final double movieTimeCreateSold = 0.3;
	public static final double movieTimeHold = 0.5;
	public static final String soundEmptyWhite = "emptyWhite";

	public NumbersFlow(GameBasic<GuiData> game, BoardType boardtype,
			int countNeedToUnite, RandomerFactory randomerFactory,
			int countHolds, int countToUndo,
			int maxNumber, PrinterFactory<GuiData> printerFactory,
			String gameString) {
		// Passes merge step 1 and one next slot to the shared flow.
		super(game, 1, boardtype, countNeedToUnite, randomerFactory, 1,
				countHolds, countToUndo, maxNumber, printerFactory, gameString);
	}

	public class NumbersState extends UnitGameState {

		public NumbersState(BoardWithScoreAndVectors board,
				int currentPlayerIndex, MarksBoard markBoard,
				GuiData gameParentObject, EndGame endOfGameFunc, boolean haveUndoButton) {
			super(board, currentPlayerIndex, markBoard, gameParentObject,
					endOfGameFunc, haveUndoButton);
		}

		/**
		 * A restart redraws the next and every hold from the randomer; either way the marks are
		 * then refreshed.
		 */
		@Override
		public void beginGame(boolean restart) {
			super.beginGame(restart);
			if (restart) {
				nexts.set(0, randomer.random());
				for (int i = 0; i < holds.size(); ++i) {
					holds.set(i, randomer.random());
				}
			}
			markForWhite();
		}

		@Override
		protected void innerOnClick(int x, int y) {
			if (!board.inRange(x, y)) {
				return;
			}
			if (board.getPlayer(x, y) == -1) {
				board.saveForUndo();
				printer.click(x, y);

				// insertAndChange records whether a white was converted; it only chooses which
				// event string describes the placement.
				int insertAndChange = 0;
				int whiteChange = nexts.get(0);

				// The next piece is redrawn before the placement is known to succeed, so a white
				// with no option is discarded and only plays emptyWhite.
				nexts.set(0, randomer.random());

				int change;

				if (whiteChange == 0) {
					change = whiteChangeTo(x, y);
					insertAndChange = 1;
				} else {
					change = whiteChange;
					insertAndChange = 0;
				}

				if (change != -1) {
					// Each placement counts the undo cooldown down to 0, and undo below is allowed
					// only at 0.
					if (undo.get(0) > 0) {
						undo.set(0, undo.get(0) - 1);
					}
					if (useCreateSoldMovie) {
						printer.makeMove(new Move1On2(x, y), null, change, -1,
								change, MoveOption.create());
						printer.startMovie(movieTimeCreateSold);
					} else {
						if (insertAndChange != 0) {
							printer.makeEvent("insertAndChange0InX" + x
									+ "Y" + y + "Sold0To" + change);
						} else {
							printer.makeEvent("insert" + insertAndChange + "InX" + x + "Y"
									+ y + "Sold" + change);
						}
						printer.startMovie(movieTimeCreateInsert);
					}
					// The value is written before tryToUnite, which reads it back from the board
					// to find the group.
					board.setSold(x, y, change, change);
					tryToUnite(x, y);
				} else {
					printer.sound(soundEmptyWhite);
				}

				markForWhite();
			}
			// The game ends once no -1 cell is left; this check runs after every in-range click,
			// even a click on an occupied cell.
			if (board.countSold(-1) == 0) {
				endGame(true);
			}
		}

		private void hold(int x) {
			printer.sound(soundHold);
			printer.makeEvent("switchNext" + 0 + "Hold" + x);
			printer.startMovie(movieTimeHold);
			int temp = holds.get(x);
			holds.set(x, nexts.get(0));
			nexts.set(0, temp);
		}

		@Override
		protected void innerOnClick(String str) {
			if (str.startsWith("hold")) {
				// A string such as hold1 swaps the next piece with holds index 1.
				hold(Integer.parseInt(str.substring("hold".length())));
				markForWhite();
			} else if (str.equals("undo")) {
				if (undo.get(0) == 0) {
					printer.sound(soundUndo);
					board.makeUndo();
					// Restores the saved board and restarts the cooldown at countToUndo.
					undo.set(0, countToUndo);
				}
				markForWhite();
			}
		}

		/**
		 * Clears all marks and, when the next piece is white, marks each in-range -1 cell with the
		 * value a white placed there would take; cells with no option stay unmarked.
		 */
		private void markForWhite() {
			markBoard.clearAllMark();
			if (nexts.get(0) == 0) {
				for (int x = 0; x < board.getLenX(); ++x) {
					for (int y = 0; y < board.getLenY(); ++y) {
						if ((board.inRange(x, y)) &&
								(board.getPlayer(x, y) == -1)) {
							int color = whiteChangeTo(x, y);
							if (color != -1) {
								markBoard.setMark(x, y, color);
							}
						}
					}
				}
			}
			printer.remark();
		}

	}

	@Override
	public UnitGameState getState(BoardWithScoreAndVectors board,
			int currentPlayerIndex, MarksBoard markBoard,
			GuiData gameParentObject, EndGame endOfGameFunc, boolean haveUndoButton) {
		return new NumbersState(board, currentPlayerIndex, markBoard,
				gameParentObject, endOfGameFunc, haveUndoButton);
	}

	@Override
	public void setUseCreateSoldMovie(boolean useCreateSoldMovie) {
		super.setUseCreateSoldMovie(useCreateSoldMovie);
	}

}
