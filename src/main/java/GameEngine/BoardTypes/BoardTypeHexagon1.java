package GameEngine.BoardTypes;

/**
 * Hexagons in axial coordinates on a (2 * size - 1) square array: q = x - (size - 1),
 * r = y - (size - 1), s = -q - r, in the shape while max(q, r, s) <= size - 1 and
 * min(q, r, s) >= ratio - size. Ratio 1 is the regular hexagon of side size; a larger ratio gives
 * a triangle with cut corners (three long and three short sides). Drawn pointy side up.
 */
public class BoardTypeHexagon1 extends BoardType {
    private static final int[][] NEIGHBORS = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}, {1, -1}, {-1, 1}};
    private static final int[][] DIRECTIONS = {{1, 0}, {0, 1}, {1, -1}};
    private static final double ROW = Math.sqrt(3) / 2;

    private int size;
    private int ratio;
    private double minX;
    private double minY;
    private double width;
    private double height;

    public BoardTypeHexagon1(int size, int ratio) {
        this(size, ratio, null);
    }

    public BoardTypeHexagon1(int size, int ratio, boolean[][] mat) {
        super(2 * size - 1, 2 * size - 1, mat);
        this.size = size;
        this.ratio = ratio;
        minX = Double.MAX_VALUE;
        minY = Double.MAX_VALUE;
        double maxX = -Double.MAX_VALUE;
        double maxY = -Double.MAX_VALUE;
        for (int x = 0; x < lenX; x++)
            for (int y = 0; y < lenY; y++)
                if (inRange(x, y)) {
                    minX = Math.min(minX, rawX(x, y));
                    maxX = Math.max(maxX, rawX(x, y));
                    minY = Math.min(minY, rawY(y));
                    maxY = Math.max(maxY, rawY(y));
                }
        if (minX > maxX) {
            minX = maxX = minY = maxY = 0;
        }
        width = maxX - minX + 1;
        height = maxY - minY + 1;
    }

    @Override
    protected boolean inShape(int x, int y) {
        int q = x - (size - 1);
        int r = y - (size - 1);
        int s = -q - r;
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

    private double rawX(int x, int y) {
        return (x - (size - 1)) + (y - (size - 1)) / 2.0;
    }

    private double rawY(int y) {
        return (y - (size - 1)) * ROW;
    }

    @Override
    public double getCenterX(int x, int y) {
        return rawX(x, y) - minX + 0.5;
    }

    @Override
    public double getCenterY(int x, int y) {
        return rawY(y) - minY + 0.5;
    }

    @Override
    public double getWidth() {
        return width;
    }

    @Override
    public double getHeight() {
        return height;
    }
}
