/*
 * Describes the Lines game to the engine: its selectable features, the Count Lines score and the
 * level thresholds. It also builds a LinesFlow configured from the chosen board shape and size. It
 * offers no player types, no AI and a single board.
 */
package Lines;

import GameEngine.AI.BoardGameAI;
import GameEngine.BasicGameFlow;
import GameEngine.BoardTypes.BoardTypeHexagon1;
import GameEngine.BoardTypes.BoardTypeSquare;
import GameEngine.Boards.Board;
import GameEngine.Features.Feature;
import GameEngine.Features.FeatureBoardType;
import GameEngine.Features.FeatureStr;
import GameEngine.Features.FeatureStrDependent;
import GameEngine.Games.Game;
import GameEngine.GeneralTools.LevelManager;
import GameEngine.OtherScore;
import GameEngine.Player;
import GameEngine.PlayerType;
import GameEngine.PrinterFactory;

public class LinesGame<GuiData> extends Game<GuiData> {

    /**
     * Score thresholds and the per-level step after the last one, passed as they are to
     * LevelManager.
     */
    private static int[] endLevels = {50,200,450,750};
    private static int countPerLevelAfter = 350;


    /**
     * Feature 0 picks a square (0) or hexagon (1) board; feature 1 is a size index whose choices
     * depend on it: 8 to 10 for squares, 5 or 6 for hexagons.
     */
    @Override
    public Feature[] getFeatures() {
        Feature[] features = new Feature[2];

        String[] string8 = {"8","9","10"};
        String[] string5 = {"5","6"};

        features[0]=new FeatureBoardType(new int[]{0,1},0);
        FeatureStr[] features1 = new FeatureStr[2];
        features1[0]=new FeatureStr(null, string8,1);
        features1[1]=new FeatureStr(null, string5,1);
        features[1]=new FeatureStrDependent("Board Size",features1);
        return features;
    }

    @Override
    public int getCountFlow(int index, int[] features) {
        return 1;
    }

    /**
     * Size index plus three, e.g. a size 10 square board (index 2) starts with 5 colours.
     */
    public int getCountColor(int[] features) {
        return features[1]+3;
    }

    @Override
    public PlayerType[] getPlayerTypes() {
        return null;
    }

    @Override
    public boolean isHaveMultiBoards() {
        return false;
    }

    @Override
    public int[] getCountPlayers() {
        return null;
    }

    @Override
    public int getDefaultBoardIndex(int index, int[] features) {
        return 0;
    }

    /**
     * The name must equal the Count Lines key that LinesFlow adds to.
     */
    @Override
    public OtherScore[] getOtherScore() {
        OtherScore otherScores[] = new OtherScore[1];
        otherScores[0]=new OtherScore("Count Lines",0);
        return otherScores;
    }

    @Override
    public BoardGameAI<? extends Board> getAI(Player[] players, int[] features, int numBoardType, PlayerType aiPlayerType) {
        return null;
    }

    public LevelManager getLevelManager(){
        return new LevelManager(endLevels,countPerLevelAfter);
    }


    /**
     * Builds the flow with 3 previews, lines of 5 and 8 moves between undos; the size strings map
     * back by adding 8 or 5 to the index. Hexagon size 6 lowers the colour-0 chance from 0.1 to
     * 0.07. Any other board index returns null.
     */
    @Override
    public BasicGameFlow<?, GuiData> getFlow(Player[] players, int[] features, int flowIndex, PrinterFactory<GuiData> printerFactory) {
        BasicGameFlow<?, GuiData> ans=null;
        if (features[0]==0){
            // square board
            int size = features[1]+8;
            ans = new LinesFlow<GuiData>(this,
                    new BoardTypeSquare(size,size,false),
                    new BoardTypeSquare(size,size,true),
                    getCountColor(features),3,5,
                    getLevelManager(),0.1,8,printerFactory,typeToStr(0, features, flowIndex));

        }else if (features[0]==1){
            // hexagon board
            int size = features[1]+5;
            ans = new LinesFlow<GuiData>(this,
                    new BoardTypeHexagon1(size,1),
                    new BoardTypeHexagon1(size,1),
                    getCountColor(features),3,5,
                    getLevelManager(),features[1]==0?0.1:0.07,8,printerFactory,typeToStr(0, features, flowIndex));
        }
        return ans;
    }

    public LinesGame() {
        super("Lines");
    }
}
