package GameEngine.BoardTypes;

/**
 * Hexagons in doubled coordinates: column x, row y, a cell in range where x + y is odd (even
 * with flip). A cell's neighbours are two rows above and below in its column and one row above
 * and below in the columns beside it. Drawn flat side up.
 */
public class BoardTypeHexagon2 extends BoardType {
    private static final int[][] NEIGHBORS = {{0, 2}, {0, -2}, {1, 1}, {1, -1}, {-1, 1}, {-1, -1}};
    /**
     * (0, 2) is the step to the next cell in the same column, since the rows in between belong to
     * the other parity.
     */
    private static final int[][] DIRECTIONS = {{0, 2}, {1, 1}, {1, -1}};
    /**
     * Columns are sqrt(3) / 2 apart and rows half a unit apart, so both (0, 2) and (1, 1) are one
     * unit long.
     */
    private static final double COLUMN = Math.sqrt(3) / 2;

    private boolean flip;

    public BoardTypeHexagon2(int lenX, int lenY, boolean flip) {
        super(lenX, lenY, null);
        this.flip = flip;
    }

    @Override
    protected boolean inShape(int x, int y) {
        // Half the array cells are in range. Without flip, (0, 1) and (1, 0) are cells but (0, 0)
        // is not.
        return ((x + y) & 1) == (flip ? 0 : 1);
    }

    @Override
    protected int[][] getNeighborSteps(int x, int y) {
        return NEIGHBORS;
    }

    @Override
    protected int[][] getDirections() {
        return DIRECTIONS;
    }

    @Override
    protected double rawCenterX(int x, int y) {
        return x * COLUMN;
    }

    @Override
    protected double rawCenterY(int x, int y) {
        return y / 2.0;
    }
}
