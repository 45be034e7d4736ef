package GameEngine.GeneralTools;

/**
 * A test on what stands on a cell.
 */
public interface SquareCondition {
    /**
     * True when a piece of this player and type passes the test.
     */
    boolean condition(int player, int type);
}
