/*
 * Counterpart of RandomerFactory whose randomers return an int array per draw instead of a single
 * int.
 */
package GameEngine.GeneralTools.Randomer;

public abstract class RandomerMultiFactory {
    public abstract RandomerMulti getRandomer();

    public abstract class RandomerMulti {
        public abstract int[] random();
    }
}
