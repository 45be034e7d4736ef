/*
 * Factory whose randomers always return the value given to the constructor; they read the
 * factory's field, so all randomers from one factory return the same constant.
 */
package GameEngine.GeneralTools.Randomer;

public class RandomerConstFactory extends RandomerFactory {
    private int theConst;

    public RandomerConstFactory(int const_val) {
        this.theConst = const_val;
    }

    @Override
    public RandomerFactory.Randomer getRandomer() {
        return new ConstRandomer();
    }

    private class ConstRandomer extends RandomerFactory.Randomer {
        @Override
        public int random() {
            return theConst;
        }
    }
}
