package GameEngine.BoardTypes;

/**
 * A large triangle of side size cut into size * size small ones, without its three corner
 * triangles of side cut. Row y holds 2 * y + 1 cells centred on x = size - 1; start 1 (any
 * non-zero start) turns the board upside down. A cell touches the cells left and right of it in
 * its row, and the cell across its flat side: below it when it points up, above when down.
 */
public class BoardTypeTriangle extends BoardType {
    /**
     * Lines are counted only along rows.
     */
    private static final int[][] DIRECTIONS = {{1, 0}};
    private static final double ROW = Math.sqrt(3) / 2;

    private int size;
    private int cut;
    private int start;

    public BoardTypeTriangle(int size, int cut, int start) {
        // Size 3 gives a 5 by 3 array whose rows hold 1, 3 and 5 cells.
        super(2 * size - 1, size, null);
        this.size = size;
        this.cut = cut;
        this.start = start;
    }

    /** The row of the upright (start 0) board that row y shows. */
    private int row(int y) {
        return start == 0 ? y : size - 1 - y;
    }

    @Override
    protected boolean inShape(int x, int y) {
        int row = row(y);
        // k: the place in the row; k / 2 and (2 * row - k) / 2 count the strips from the two
        // slanted sides, row those from the top corner.
        int k = x - (size - 1 - row);
        // With size 3 and cut 1 the top row goes and rows 1 and 2 keep 3 cells each, so 6 of the 9
        // cells stay.
        return k >= 0 && k <= 2 * row
                && row >= cut && k / 2 < size - cut && (2 * row - k) / 2 < size - cut;
    }

    private boolean pointsUp(int x, int y) {
        // On the upright board the first cell of each row points up, and the cells alternate after
        // it.
        return (((x + row(y) + size - 1) & 1) == 0) == (start == 0);
    }

    @Override
    protected int[][] getNeighborSteps(int x, int y) {
        // The third neighbour is across the flat side: one row down for an up-pointing cell and
        // one row up for a down-pointing one.
        return new int[][]{{-1, 0}, {1, 0}, {0, pointsUp(x, y) ? 1 : -1}};
    }

    @Override
    protected int[][] getDirections() {
        return DIRECTIONS;
    }

    @Override
    protected double rawCenterX(int x, int y) {
        // Cells in a row are half a side apart, and rows are a triangle's height, sqrt(3) / 2,
        // apart.
        return x * 0.5;
    }

    @Override
    protected double rawCenterY(int x, int y) {
        return y * ROW;
    }
}
