/*
 * Games chosen by features and a board index. Subclasses supply the features, player types, AI and
 * flows. This class writes the type string "P<count>F<features>B<board>" and reads the features
 * and the board index back through GameDetails. The player count is written but never read back.
 */
package GameEngine.Games;

import GameEngine.AI.BoardGameAI;
import GameEngine.BasicGameFlow;
import GameEngine.Boards.Board;
import GameEngine.Features.Feature;
import GameEngine.Player;
import GameEngine.PlayerType;
import GameEngine.PrinterFactory;

/**
 * A game chosen by its features and a board index. Its type string, "P<players>F<features>B<board>"
 * (as "P0F1,2B0"), names the flow that getFlow gives for them.
 */
public abstract class Game<GuiData> extends GameBasic<GuiData> {

    public Game(String name) {
        super(name);
    }

    public abstract Feature[] getFeatures();

    public abstract int getCountFlow(int index, int[] features);

    public abstract PlayerType[] getPlayerTypes();

    public abstract boolean isHaveMultiBoards();

    public abstract int[] getCountPlayers();

    public abstract int getDefaultBoardIndex(int index, int[] features);

    public abstract BoardGameAI<? extends Board> getAI(Player[] players, int[] features, int numBoardType,
            PlayerType aiPlayerType);

    public abstract BasicGameFlow<?, GuiData> getFlow(Player[] players, int[] features, int flowIndex,
            PrinterFactory<GuiData> printerFactory);

    /**
     * A null players array is written as P0.
     */
    public String typeToStr(Player[] players, int[] features, int boardIndex) {
        return typeToStr(players == null ? 0 : players.length, features, boardIndex);
    }

    public String typeToStr(int countPlayers, int[] features, int boardIndex) {
        StringBuilder result = new StringBuilder("P").append(countPlayers).append('F');
        for (int i = 0; i < features.length; i++)
            result.append(i == 0 ? "" : ",").append(features[i]);
        return result.append('B').append(boardIndex).toString();
    }

    /**
     * The features lie between the first 'F' and the first 'B'. Example: "P0F1,2B0" gives features
     * {1, 2} and index 0, and "P1FB3" gives no features and index 3. The empty case needs its own
     * branch because "".split(",") yields one empty string, which parseInt would reject.
     */
    public GameDetails strToGameDetails(String typeStr) {
        String featuresStr = typeStr.substring(typeStr.indexOf('F') + 1, typeStr.indexOf('B'));
        String[] parts = featuresStr.isEmpty() ? new String[0] : featuresStr.split(",");
        int[] features = new int[parts.length];
        for (int i = 0; i < parts.length; i++)
            features[i] = Integer.parseInt(parts[i]);
        return new GameDetails(features, Integer.parseInt(typeStr.substring(typeStr.indexOf('B') + 1)));
    }

    /**
     * GameDetails is an inner class, so creating one needs an enclosing Game. It keeps the array
     * it was given.
     */
    public class GameDetails {
        private int[] feature;
        private int gameIndex;

        public GameDetails(int[] feature, int gameIndex) {
            this.feature = feature;
            this.gameIndex = gameIndex;
        }

        public int[] getFeature() {
            return feature;
        }

        public int getGameIndex() {
            return gameIndex;
        }
    }
}
