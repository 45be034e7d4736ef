package GameEngine.BoardTypes;

/**
 * The octagon tiling, turned 45 degrees onto a square array: with withSquares the cells where
 * x + y is odd are its small squares, which touch only their 4 orthogonal cells, while an octagon
 * touches all 8 surrounding cells (its diagonal ones are octagons too). Without withSquares every
 * cell is an octagon.
 */
public class BoardTypeOctagon extends BoardType {
    private static final int[][] ORTHOGONAL = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}};
    private static final int[][] ALL = {{1, 0}, {-1, 0}, {0, 1}, {0, -1},
            {1, 1}, {-1, -1}, {1, -1}, {-1, 1}};
    private static final int[][] DIRECTIONS = {{1, 0}, {0, 1}, {1, 1}, {1, -1}};

    private boolean withSquares;

    public BoardTypeOctagon(int lenX, int lenY, boolean withSquares) {
        this(lenX, lenY, withSquares, null);
    }

    public BoardTypeOctagon(int lenX, int lenY, boolean withSquares, boolean[][] mat) {
        super(lenX, lenY, mat);
        this.withSquares = withSquares;
    }

    @Override
    protected int[][] getNeighborSteps(int x, int y) {
        return withSquares && ((x + y) & 1) == 1 ? ORTHOGONAL : ALL;
    }

    @Override
    protected int[][] getDirections() {
        return DIRECTIONS;
    }

    @Override
    public double getCenterX(int x, int y) {
        return x + 0.5;
    }

    @Override
    public double getCenterY(int x, int y) {
        return y + 0.5;
    }

    @Override
    public double getWidth() {
        return lenX;
    }

    @Override
    public double getHeight() {
        return lenY;
    }
}
