/*
 * Describes the Numbers game to the engine and builds its flows. getFlow picks a board shape by
 * the first rule number and a layout by the board number. It then creates a NumbersFlow that needs
 * 3 tiles to merge, has a maximum of maxCountNumbers, and uses a RandomerChanceFactory combining a
 * simple randomer and a constant-0 randomer with a per-board chance value. getCountFlow reports
 * how many board numbers each shape accepts, matching the branches of getFlow. The AI, player
 * types and player counts all return null.
 */
package Numbers;

import GameEngine.AI.BoardGameAI;
import GameEngine.BasicGameFlow;
import GameEngine.BoardTypes.BoardTypeHexagon1;
import GameEngine.BoardTypes.BoardTypeOctagon;
import GameEngine.BoardTypes.BoardTypePentagon;
import GameEngine.BoardTypes.BoardTypeSquare;
import GameEngine.BoardTypes.BoardTypeTriangle;
import GameEngine.Boards.Board;
import GameEngine.BoardsInRange.InRangeHexagon3Round;
import GameEngine.BoardsInRange.InRangeHexagonTri;
import GameEngine.BoardsInRange.InRangeSquare;
import GameEngine.Features.Feature;
import GameEngine.Features.FeatureBoardType;
import GameEngine.Games.Game;
import GameEngine.GeneralTools.Randomer.RandomerChanceFactory;
import GameEngine.GeneralTools.Randomer.RandomerConstFactory;
import GameEngine.GeneralTools.Randomer.RandomerSimpleFactory;
import GameEngine.OtherScore;
import GameEngine.Player;
import GameEngine.PlayerType;
import GameEngine.PrinterFactory;

public class NumbersGame<GuiData> extends Game<GuiData> {

	public static final int maxCountNumbers = 20;

	public NumbersGame() {
		super("Numbers");
	}

	@Override
	public Feature[] getFeatures() {
		return new Feature[] { new FeatureBoardType(new int[] { 0, 1, 2, 3, 7 }, 0) };
	}

	@Override
	public int getCountFlow(int boardIndex, int[] gameIndexes) {
		// These counts match getFlow: shape 0 has boards 0 to 2, shape 1 has boards 0 and 1, and
		// the other shapes have only board 0.
		if (gameIndexes[0] == 0) {
			return 3;
		}
		if (gameIndexes[0] == 1) {
			return 2;
		}
		return 1;
	}

	@Override
	public BasicGameFlow<?, GuiData> getFlow(Player[] players, int[] ruleNumbers, int boardNumber,
			PrinterFactory<GuiData> printerFactory) {
		// Shared by every branch; each flow gets its own RandomerChanceFactory wrapping these two.
		RandomerSimpleFactory simpleRandomerFactory = new RandomerSimpleFactory(new int[] { 0, 8, 7, 6, 5, 4 });
		RandomerConstFactory constRandomerFactory = new RandomerConstFactory(0);
		if (ruleNumbers[0] == 0) {// square
			if (boardNumber == 0) {
				// The arguments after the factory are holds, undo cooldown and maximum number;
				// here that means 1 hold and 8 placements between undos.
				return new NumbersFlow<GuiData>(this, new BoardTypeSquare(6, 6, false), 3,
						new RandomerChanceFactory(1. / 50, simpleRandomerFactory,
								constRandomerFactory), 1, 8, getCountNumber(ruleNumbers, boardNumber),
						printerFactory, typeToStr(players, ruleNumbers, boardNumber));
			}
			if (boardNumber == 1) {
				// The smaller 5x5 board gets a higher chance value, 2 holds and an undo cooldown
				// of 5.
				return new NumbersFlow<GuiData>(this, new BoardTypeSquare(5, 5, false), 3,
						new RandomerChanceFactory(3. / 50, simpleRandomerFactory,
								constRandomerFactory), 2, 5, getCountNumber(ruleNumbers, boardNumber),
						printerFactory, typeToStr(players, ruleNumbers, boardNumber));
			}
			if (boardNumber == 2) {
				// Same settings as board 0, but on a 7x7 grid restricted by the matrix from
				// InRangeSquare.makeMat.
				return new NumbersFlow<GuiData>(this, new BoardTypeSquare(7, 7, false,
						InRangeSquare.makeMat(7, 7, "000110", 5)), 3,
						new RandomerChanceFactory(1. / 50, simpleRandomerFactory,
								constRandomerFactory), 1, 8, getCountNumber(ruleNumbers, boardNumber),
						printerFactory, typeToStr(players, ruleNumbers, boardNumber));
			}
		}
		if (ruleNumbers[0] == 1) {// hexagon
			if (boardNumber == 0) {
				return new NumbersFlow<GuiData>(this, new BoardTypeHexagon1(4, 1,
						InRangeHexagon3Round.makeMat(4, "B")), 3,
						new RandomerChanceFactory(1. / 100, simpleRandomerFactory,
								constRandomerFactory), 1, 8, getCountNumber(ruleNumbers, boardNumber),
						printerFactory, typeToStr(players, ruleNumbers, boardNumber));
			}
			if (boardNumber == 1) {
				// Large Triangle
				return new NumbersFlow<GuiData>(this, new BoardTypeHexagon1(8, 3,
						InRangeHexagonTri.makeMat(8, 3, "12")), 3,
						new RandomerChanceFactory(3. / 200, simpleRandomerFactory,
								constRandomerFactory), 1, 8, getCountNumber(ruleNumbers, boardNumber),
						printerFactory, typeToStr(players, ruleNumbers, boardNumber));
			}
		}
		if (ruleNumbers[0] == 2) {//triangle
			if (boardNumber == 0) {
				return new NumbersFlow<GuiData>(this, new BoardTypeTriangle(7, 2, 0), 3,
						new RandomerChanceFactory(1. / 50, simpleRandomerFactory,
								constRandomerFactory), 1, 8, getCountNumber(ruleNumbers, boardNumber),
						printerFactory, typeToStr(players, ruleNumbers, boardNumber));
			}
		}
		if (ruleNumbers[0] == 3) {//pentagon
			if (boardNumber == 0) {
				return new NumbersFlow<GuiData>(this, new BoardTypePentagon(4, 4, 0, false), 3,
						new RandomerChanceFactory(1. / 50, simpleRandomerFactory,
								constRandomerFactory), 1, 8, getCountNumber(ruleNumbers, boardNumber),
						printerFactory, typeToStr(players, ruleNumbers, boardNumber));
			}
		}
		if (ruleNumbers[0] == 4) {//octagon
			if (boardNumber == 0) {
				return new NumbersFlow<GuiData>(this, new BoardTypeOctagon(6, 6, false,
						InRangeSquare.makeMat(6, 6, "11", 5)), 3, new RandomerChanceFactory(1. / 100,
						simpleRandomerFactory, constRandomerFactory), 1, 8,
						getCountNumber(ruleNumbers, boardNumber), printerFactory, typeToStr(players,
								ruleNumbers, boardNumber));
			}
		}
		// Any shape and board pair not handled above yields null.
		return null;
	}

	@Override
	public OtherScore[] getOtherScore() {
		// A single extra score slot, which the shared flow fills in endGame.
		return new OtherScore[] { new OtherScore("Highest Number", 1) };
	}

	public int getCountNumber(String gameString) {
		// Parses the game string and delegates to the index-based overload.
		GameDetails gameDetails = strToGameDetails(gameString);
		return getCountNumber(gameDetails.getFeature(), gameDetails.getGameIndex());
	}

	public int getCountNumber(int[] gameIndexes, int boardIndex) {
		// Ignores its arguments, so every board uses the same maximum of 20.
		return maxCountNumbers;
	}

	@Override
	public boolean isHaveMultiBoards() {
		return true;
	}

	@Override
	public BoardGameAI<? extends Board> getAI(Player[] players, int[] gameIndexes, int boardIndex,
			PlayerType aiType) {
		return null;
	}

	@Override
	public PlayerType[] getPlayerTypes() {
		return null;
	}

	@Override
	public int[] getCountPlayers() {
		return null;
	}

	/**
	 * Always starts on board 0, whatever indexes are given.
	 */
	@Override
	public int getDefaultBoardIndex(int boardIndex, int[] flowIndexes) {
		return 0;
	}

}
