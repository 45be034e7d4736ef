/*
 * Registers the game under its display name and builds a flow from two feature choices, board
 * shape first and size second. getFlow maps each of six combinations to a VeltaVikFlow with fixed
 * settings. Several engine hooks return null or 0, and two extra score columns are declared.
 */
package VeltaVik;

import GameEngine.AI.BoardGameAI;
import GameEngine.BasicGameFlow;
import GameEngine.BoardTypes.BoardTypeHexagon2;
import GameEngine.BoardTypes.BoardTypeOctagon;
import GameEngine.Features.Feature;
import GameEngine.Features.FeatureBoardType;
import GameEngine.Features.FeatureStr;
import GameEngine.Games.Game;
import GameEngine.GeneralTools.Randomer.RandomerChanceFactory;
import GameEngine.GeneralTools.Randomer.RandomerConstFactory;
import GameEngine.GeneralTools.Randomer.RandomerSimpleFactory;
import GameEngine.OtherScore;
import GameEngine.Player;
import GameEngine.PlayerType;
import GameEngine.PrinterFactory;

public class VeltaVikGame<GuiData> extends Game<GuiData> {

	public VeltaVikGame() {
		super("Connect Them");
	}

	@Override
	public boolean isHaveMultiBoards() {
		return false;
	}

	/**
	 * The result is always maxCountNumbers, whatever feature and board index are passed.
	 */
	public int getCountNumber(int[] feature, int boardIndex) {
		return maxCountNumbers;
	}
	/**
	 * Parses the details into feature and game index and delegates, so the result is also
	 * maxCountNumbers.
	 */
	public int getCountNumber(String details) {
		Game<GuiData>.GameDetails gameDetails = strToGameDetails(details);
		return getCountNumber(gameDetails.getFeature(),gameDetails.getGameIndex());
	}

	@Override
	public int[] getCountPlayers() {
		return null;
	}

	@Override
	public Feature[] getFeatures() {
		// Order matters: getFlow reads feature[0] as the board shape and feature[1] as an index
		// into Small, Medium and Large.
		return new Feature[]{new FeatureBoardType(new int[]{1,7},0),
												new FeatureStr("Board size", new String[]{
														"Small","Medium","Large"},1)};
	}

	@Override
	public int getCountFlow(int index,int[] feature) {
		return 0;
	}

	@Override
	public BoardGameAI<? extends GameEngine.Boards.Board> getAI(Player[] players, int[] feature,
			int numBoardType, PlayerType playerType) {
		return null;
	}

	@Override
	public PlayerType[] getPlayerTypes() {
		return null;
	}

	@Override
	public int getDefaultBoardIndex(int index, int[] feature) {
		return 0;
	}

	@Override
	public BasicGameFlow<?, GuiData> getFlow(Player[] players, int[] feature,
			int boardIndex, PrinterFactory<GuiData> printerFactory) {
		// nums and ran are built once and shared by every branch; only the rate passed with them
		// to RandomerChanceFactory changes with size.
		RandomerSimpleFactory nums=new RandomerSimpleFactory(new int[]{
				0,3,3,2,2,1,1});
		RandomerConstFactory ran=new RandomerConstFactory(0);
		// Computed once for the small boards, while the other branches call typeToStr again with
		// the same arguments.
		String details=typeToStr(players, feature, boardIndex);
		if(feature[0]==0&&feature[1]==0)
		{
			// Larger sizes get a bigger board, a higher countNexts, a lower chance rate and more
			// start sold. The flow adds 2 to each size's undo count (8, 10, 12).
			return new VeltaVikFlow<GuiData>
						(new BoardTypeHexagon2(5, 16, false),4,5,
						new double[]{0.65,0.35}, new RandomerChanceFactory(0.1,nums,ran),
						new int[]{0,2,2,2,2,1,1},8,20,this,printerFactory,details);
		}
		if(feature[0]==0&&feature[1]==1)
		{
			return new VeltaVikFlow<GuiData>
				(new BoardTypeHexagon2(6, 17, false),4,6,
				new double[]{0.5,0.25}, new RandomerChanceFactory(0.05,nums,ran),
				new int[]{0,3,3,2,2,1,1},10,20,this,printerFactory,
				typeToStr(players, feature, boardIndex));
		}
		if(feature[0]==0&&feature[1]==2)
		{
			return new VeltaVikFlow<GuiData>
				(new BoardTypeHexagon2(7, 18, false),4,7,
				new double[]{0.5,0.25}, new RandomerChanceFactory(0.025,nums,ran),
				new int[]{0,3,3,3,3,1,1},12,20,this,printerFactory,
				typeToStr(players, feature, boardIndex));
		}
		// The octagon branches repeat the hexagon settings for each size, so only the board
		// dimensions differ.
		if(feature[0]==1&&feature[1]==0)
		{
			return new VeltaVikFlow<GuiData>
						(new BoardTypeOctagon(5, 8, true),4,5,
						new double[]{0.65,0.35}, new RandomerChanceFactory(0.1,nums,ran),
						new int[]{0,2,2,2,2,1,1},8,20,this,printerFactory,details);
		}
		if(feature[0]==1&&feature[1]==1)
		{
			return new VeltaVikFlow<GuiData>
				(new BoardTypeOctagon(5, 10, true),4,6,
				new double[]{0.5,0.25}, new RandomerChanceFactory(0.05,nums,ran),
				new int[]{0,3,3,2,2,1,1},10,20,this,printerFactory,
				typeToStr(players, feature, boardIndex));
		}
		if(feature[0]==1&&feature[1]==2)
		{
			return new VeltaVikFlow<GuiData>
				(new BoardTypeOctagon(6, 10, true),4,7,
				new double[]{0.5,0.25}, new RandomerChanceFactory(0.025,nums,ran),
				new int[]{0,3,3,3,3,1,1},12,20,this,printerFactory,
				typeToStr(players, feature, boardIndex));
		}
		// Any other combination yields no flow, so callers must pass shape 0 or 1 and size 0 to 2.
		return null;
	}

	@Override
	public OtherScore[] getOtherScore() {
		return new OtherScore[]{new OtherScore("Highest Number",1),
								new OtherScore("Highest Letter",1),
				};
	}

	/**
	 * Returned by getCountNumber; every flow is also built with a literal 20 as maxNumber.
	 */
	public static final int maxCountNumbers=20;
}
