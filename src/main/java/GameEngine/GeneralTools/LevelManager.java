/*
 * Maps scores to levels using explicit end thresholds, then levels of width countPerLevelAfter
 * past the last threshold. With endLevels {10,30} and width 20, level 2 spans 30 to 50, and score
 * 55 gives 2 + (55-30)/20 = 3.
 */
package GameEngine.GeneralTools;

public class LevelManager {
    private int[] endLevels;
    private int countPerLevelAfter;

    public LevelManager(final int[] endLevels, final int countPerLevelAfter) {
        this.endLevels = endLevels;
        // A null threshold array is kept as an empty array.
        if (endLevels == null)
            this.endLevels = new int[0];
        this.countPerLevelAfter = countPerLevelAfter;
    }

    public int getStartLevel(final int level){
        if (level == 0)
            return 0;
        else if (level < this.endLevels.length)
            return this.endLevels[level - 1];
        else
            return this.endLevels[this.endLevels.length - 1] +
                    (level - this.endLevels.length) * this.countPerLevelAfter;
    }

    public int getEndLevel(final int level){
        if (level < this.endLevels.length)
            return this.endLevels[level];
        else
            return this.endLevels[this.endLevels.length - 1] +
                    (level - this.endLevels.length + 1) * this.countPerLevelAfter;
    }

    public int getLevel(final long score){
        for (int i = 0; i < this.endLevels.length; ++i) {
            if (score < this.endLevels[i])
                return i;
        }
        // Integer division floors, so every score from the start of a level up to just below its
        // end maps to that level.
        return this.endLevels.length + (int)((score - this.endLevels[this.endLevels.length - 1]) / this.countPerLevelAfter);
    }
}
