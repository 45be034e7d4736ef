package GameEngine.GeneralTools;

/**
 * Holds when the player and the type equal the given ones; -1 stands for any.
 */
public class SquareConditionSimple implements SquareCondition {
    private int player;
    private int type;

    public SquareConditionSimple(int player, int type) {
        this.player = player;
        this.type = type;
    }

    @Override
    public boolean condition(int player, int type) {
        // (0, -1) holds for every type of player 0; (-1, -1) holds for everything.
        return (this.player == -1 || this.player == player) && (this.type == -1 || this.type == type);
    }
}
