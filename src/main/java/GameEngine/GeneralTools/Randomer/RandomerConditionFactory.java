/*
 * Base for factories whose randomers choose between two child factories on every draw. Each
 * ConditionRandomer takes one randomer from each child when it is built. Each call to random()
 * evaluates the outer factory's condition() and delegates to the matching randomer. Any state
 * condition() reads is shared by all randomers from the same factory.
 */
package GameEngine.GeneralTools.Randomer;

public abstract class RandomerConditionFactory extends RandomerFactory {
    private RandomerFactory ifFalseFactory;
    private RandomerFactory ifTrueFactory;

    @Override
    public RandomerFactory.Randomer getRandomer() {
        return new ConditionRandomer();
    }

    public RandomerConditionFactory(RandomerFactory ifFalse, RandomerFactory ifTrue) {
        this.ifFalseFactory = ifFalse;
        this.ifTrueFactory = ifTrue;
    }

    protected abstract boolean condition();

    private class ConditionRandomer extends RandomerFactory.Randomer {
        private RandomerFactory.Randomer ifTrue, ifFalse;

        /**
         * Both child randomers are created up front, even if the condition later never selects one
         * of them.
         */
        public ConditionRandomer() {
            this.ifTrue = ifTrueFactory.getRandomer();
            this.ifFalse = ifFalseFactory.getRandomer();
        }

        @Override
        public int random() {
            if (condition())
                return this.ifTrue.random();
            return this.ifFalse.random();
        }
    }
}
