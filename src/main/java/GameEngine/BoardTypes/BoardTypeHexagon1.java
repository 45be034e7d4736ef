package GameEngine.BoardTypes;

/**
 * Hexagons in axial coordinates on a (2 * size - 1) square array: q = x - (size - 1),
 * r = y - (size - 1), s = -q - r, in the shape while max(q, r, s) <= size - 1 and
 * min(q, r, s) >= ratio - size. Ratio 1 is the regular hexagon of side size; a larger ratio gives
 * a triangle with cut corners (three long and three short sides). Drawn pointy side up.
 */
public class BoardTypeHexagon1 extends BoardType {
    private static final int[][] NEIGHBORS = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}, {1, -1}, {-1, 1}};
    /**
     * Three directions cover the six neighbour steps up to sign; the opposite walk comes from
     * forward false.
     */
    private static final int[][] DIRECTIONS = {{1, 0}, {0, 1}, {1, -1}};
    private static final double ROW = Math.sqrt(3) / 2;

    private int size;
    private int ratio;

    public BoardTypeHexagon1(int size, int ratio) {
        this(size, ratio, null);
    }

    public BoardTypeHexagon1(int size, int ratio, boolean[][] mat) {
        // Size 3 gives a 5 by 5 array; with ratio 1, 19 of its cells are in the shape.
        super(2 * size - 1, 2 * size - 1, mat);
        this.size = size;
        this.ratio = ratio;
    }

    @Override
    protected boolean inShape(int x, int y) {
        int q = x - (size - 1);
        int r = y - (size - 1);
        int s = -q - r;
        // With size 3 and ratio 1 each of q, r and s must lie between -2 and 2; ratio 2 raises the
        // lower bound to -1.
        return Math.max(q, Math.max(r, s)) <= size - 1
                && Math.min(q, Math.min(r, s)) >= ratio - size;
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
        // Each row shifts half a unit, so the steps (1, 0) and (0, 1) both land at distance 1.
        return (x - (size - 1)) + (y - (size - 1)) / 2.0;
    }

    @Override
    protected double rawCenterY(int x, int y) {
        return (y - (size - 1)) * ROW;
    }
}
