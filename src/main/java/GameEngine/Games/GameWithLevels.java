package GameEngine.Games;

import GameEngine.BasicGameFlow;
import GameEngine.PrinterFactory;

/**
 * A game of levels in groups: countLevelsLayers() layers of groups (1 or 2) above the levels. A
 * path is the group indexes from the top, then a level index; a level's type string is its path,
 * as typeVecToTypeStr writes it.
 */
public abstract class GameWithLevels<GuiData> extends GameBasic<GuiData> {

    public GameWithLevels(String name) {
        super(name);
    }

    public abstract int countLevelsLayers();

    /** The groups or levels under path; the top groups for {}. */
    public abstract int countInLevelGroup(int[] path);

    public abstract String getGroupLevelName(int[] path);

    public abstract BasicGameFlow<?, GuiData> getLevel(int[] levelPath, PrinterFactory<GuiData> printerFactory);

    /**
     * Returns a new array one longer and leaves path as it was: concatLevel({2}, 0) is {2, 0}.
     */
    public int[] concatLevel(int[] path, int index) {
        int[] result = java.util.Arrays.copyOf(path, path.length + 1);
        result[path.length] = index;
        return result;
    }

    /**
     * {1, 4} gives "L1,4".
     */
    public String typeVecToTypeStr(int[] typeVec) {
        StringBuilder result = new StringBuilder("L");
        for (int i = 0; i < typeVec.length; i++)
            result.append(i == 0 ? "" : ",").append(typeVec[i]);
        return result.toString();
    }

    public int[] typeStrToTypeVec(String typeStr) {
        // Drops the leading 'L', so "L1,4" gives {1, 4}.
        String[] parts = typeStr.substring(1).split(",");
        int[] result = new int[parts.length];
        for (int i = 0; i < parts.length; i++)
            result[i] = Integer.parseInt(parts[i]);
        return result;
    }

    /** The names of the groups on the path and the level's number, for the level's headline. */
    public String typeVecToLongTypeStr(int[] typeVec) {
        StringBuilder result = new StringBuilder();
        for (int i = 1; i < typeVec.length; i++)
            result.append(getGroupLevelName(java.util.Arrays.copyOf(typeVec, i))).append(" - ");
        return result.append("Level ").append(typeVec[typeVec.length - 1] + 1).toString();
    }
}
