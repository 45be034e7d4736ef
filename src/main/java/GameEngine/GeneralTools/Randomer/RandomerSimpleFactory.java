/*
 * Factory whose randomers draw from one RandomMaker built from the given probabilities; every
 * randomer from the same factory shares that RandomMaker.
 */
package GameEngine.GeneralTools.Randomer;

public class RandomerSimpleFactory extends RandomerFactory {

    private RandomMaker randomMaker;

    public RandomerSimpleFactory(final int[] probabilities) {
        this.randomMaker = new RandomMaker(probabilities);
    }

    @Override
    public RandomerFactory.Randomer getRandomer() {
        return new RandomerSimple();
    }

    private class RandomerSimple extends RandomerFactory.Randomer {
        @Override
        public int random() {
            return randomMaker.makeRandom();
        }
    }
}
