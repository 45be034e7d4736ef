package Examples;

import GameEngine.BasicGameFlow;
import GameEngine.BoardTypes.BoardTypeHexagon2;
import GameEngine.BoardTypes.BoardTypeSquare;
import GameEngine.Games.GameWithLevels;
import GameEngine.GeneralTools.Randomer.RandomerSimpleFactory;
import GameEngine.OtherScore;
import GameEngine.PrinterFactory;
import Numbers.NumbersFlow;
import VeltaVik.VeltaVikFlow;

import com.General.AndroidGui;

/**
 * A small game with levels, for the level menus: two layers of groups, a game ("Connect Them" or
 * "Numbers") and a size ("Small" or "Large"), each with three levels. A level is a flow of that
 * game, harder at each level: more start balls in Connect Them, a larger board in Numbers. Its
 * type string is its path, as typeVecToTypeStr writes it.
 */
public class ExampleLevelsGame extends GameWithLevels<AndroidGui> {
    /**
     * path[0] indexes games and path[1] indexes sizes, so the level path is {game, size, level}.
     */
    private static final String[] games = {"Connect Them", "Numbers"};
    private static final String[] sizes = {"Small", "Large"};
    private static final int countLevels = 3;

    public ExampleLevelsGame() {
        super("Levels Example");
    }

    @Override
    public int countLevelsLayers() {
        return 2;
    }

    @Override
    public int countInLevelGroup(int[] path) {
        // An empty path counts the games, a path of one entry counts the sizes, and a path of two
        // counts the levels.
        return path.length == 0 ? games.length : path.length == 1 ? sizes.length : countLevels;
    }

    @Override
    public String getGroupLevelName(int[] path) {
        // A path of one entry names a game and a longer one names its size; an empty path throws.
        return path.length == 1 ? games[path[0]] : sizes[path[1]];
    }

    @Override
    public OtherScore[] getOtherScore() {
        return new OtherScore[] {new OtherScore("Highest Number", 1)};
    }

    @Override
    public BasicGameFlow<?, AndroidGui> getLevel(int[] levelPath, PrinterFactory<AndroidGui> printerFactory) {
        String typeStr = typeVecToTypeStr(levelPath);
        // The level is 0, 1 or 2 and makes each flow harder as it grows.
        int level = levelPath[2];
        boolean large = levelPath[1] == 1;
        RandomerSimpleFactory values = new RandomerSimpleFactory(new int[] {0, 3, 3, 2, 2, 1, 1});
        // Connect Them uses level as 2 + level in two entries, so level 2 gives 4 in each.
        if (levelPath[0] == 0)
            return new VeltaVikFlow<AndroidGui>(new BoardTypeHexagon2(large ? 7 : 5, large ? 18 : 16, false), 4, 5,
                    new double[] {0.65, 0.35}, values, new int[] {0, 2 + level, 2 + level, 2, 2, 1, 1}, 8, 20, this,
                    printerFactory, typeStr);
        // Small sides run 4 to 6 and Large sides 6 to 8; Large level 2 is an 8 by 8 board.
        int size = (large ? 6 : 4) + level;
        return new NumbersFlow<AndroidGui>(this, new BoardTypeSquare(size, size, false), 3, values, 1, 5, 20,
                printerFactory, typeStr);
    }
}
