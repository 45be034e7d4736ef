/*
 * Each draw asks RandomMaker, built from probabilities, for an index, and returns that row of
 * values. The rows are therefore chosen with the weights in probabilities.
 */
package GameEngine.GeneralTools.Randomer;

public class RandomerValuesMultiFactory extends RandomerMultiFactory {
    private int[][] values;
    private RandomMaker randomMaker;

    public RandomerValuesMultiFactory(int[][] values, final int[] probabilities) {
        this.values = values;
        this.randomMaker = new RandomMaker(probabilities);
    }

    @Override
    public RandomerMultiFactory.RandomerMulti getRandomer() {
        return new RandomerValuesMulti();
    }

    private class RandomerValuesMulti extends RandomerMultiFactory.RandomerMulti {
        @Override
        public int[] random() {
            // The stored row itself is returned, not a copy, so a caller that changes it also
            // changes later draws.
            return values[randomMaker.makeRandom()];
        }
    }
}
