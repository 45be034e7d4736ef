package GameEngine.GeneralTools.Randomer;

/**
 * Draws an index with probability weight / sum of the weights.
 */
public class RandomMaker {
    private int[] weights;
    private int sum;

    public RandomMaker(int[] weights) {
        this.weights = weights;
        for (int weight : weights)
            sum += weight;
    }

    public int makeRandom() {
        // Example: weights {1, 3} give sum 4; a draw of 0 returns index 0, and draws of 1 to 3
        // pass weight 1 and return index 1.
        int draw = (int) (Math.random() * sum);
        for (int i = 0; i < weights.length; i++) {
            if (draw < weights[i])
                return i;
            draw -= weights[i];
        }
        return weights.length - 1;
    }
}
