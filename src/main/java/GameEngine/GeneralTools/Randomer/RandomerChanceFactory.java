/*
 * Randomer factory that picks between two child factories on each draw. condition() is true when
 * nextDouble() exceeds chance, which happens with probability 1 - chance, and the ifTrue randomer
 * is then used.
 */
package GameEngine.GeneralTools.Randomer;

import java.util.Random;

public class RandomerChanceFactory extends RandomerConditionFactory {

    private double chance;
    private Random random;

    public RandomerChanceFactory(double chance,
                                 RandomerFactory ifTrue, RandomerFactory ifFalse)
    {
        super(ifFalse, ifTrue);
        this.chance = chance;
        this.random = new Random();
    }

    @Override
    protected boolean condition() {
        return this.random.nextDouble() > this.chance;
    }

}
