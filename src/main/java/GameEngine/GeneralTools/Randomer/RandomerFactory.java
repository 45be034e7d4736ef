/*
 * Base for factories that hand out Randomer objects, each producing an int per call, plus a helper
 * that draws distinct entries without replacement.
 */
package GameEngine.GeneralTools.Randomer;

import GameEngine.GeneralTools.ArrAndVec;

public abstract class RandomerFactory {
    /**
     * Partial Fisher-Yates: each step picks among the first all_count - i unused entries and moves
     * the last unused one into the picked slot, so no entry repeats; need_count must not exceed
     * all_count.
     */
    public static int[] getRandomIndexes(int need_count, int all_count)
    {
        final int[] indexes = ArrAndVec.getIndexArr(all_count);
        final int[] result = new int[need_count];
        for (int i = 0; i < need_count; ++i)
        {
            final int chosen_index = (int)(Math.random() * (all_count - i));
            result[i] = indexes[chosen_index];
            indexes[chosen_index] = indexes[all_count - i - 1];
        }
        return result;
    }

    public abstract Randomer getRandomer();

    public abstract class Randomer {
        public abstract int random();
    }
}
