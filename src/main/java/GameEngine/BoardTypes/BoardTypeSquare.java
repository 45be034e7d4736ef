/*
 * Square cells placed at their array positions, so a cell's raw centre is just (x, y). The
 * diagonal flag chooses both the neighbour steps and the line directions.
 */
package GameEngine.BoardTypes;

/**
 * A rectangle of square cells: 4 orthogonal neighbours, or 8 with diagonal, which also adds the
 * two diagonal directions.
 */
public class BoardTypeSquare extends BoardType {
    /**
     * These are protected so that BoardTypeOctagon can choose between them cell by cell.
     */
    protected static final int[][] ORTHOGONAL = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}};
    protected static final int[][] ALL = {{1, 0}, {-1, 0}, {0, 1}, {0, -1},
            {1, 1}, {-1, -1}, {1, -1}, {-1, 1}};
    /**
     * Only forward steps are listed, because BoardType negates them to walk backward.
     */
    private static final int[][] DIRECTIONS = {{1, 0}, {0, 1}};
    /**
     * (1, -1) covers the rising diagonal and (1, 1) the falling one.
     */
    private static final int[][] DIRECTIONS_DIAGONAL = {{1, 0}, {0, 1}, {1, 1}, {1, -1}};

    private boolean diagonal;

    public BoardTypeSquare(int lenX, int lenY, boolean diagonal) {
        this(lenX, lenY, diagonal, null);
    }

    public BoardTypeSquare(int lenX, int lenY, boolean diagonal, boolean[][] mat) {
        super(lenX, lenY, mat);
        this.diagonal = diagonal;
    }

    @Override
    protected int[][] getNeighborSteps(int x, int y) {
        return diagonal ? ALL : ORTHOGONAL;
    }

    @Override
    protected int[][] getDirections() {
        return diagonal ? DIRECTIONS_DIAGONAL : DIRECTIONS;
    }

    @Override
    protected double rawCenterX(int x, int y) {
        // On a 3 by 2 board the raw centres run from 0 to 2 in x, so BoardType fits a width of 3
        // and a height of 2 units.
        return x;
    }

    @Override
    protected double rawCenterY(int x, int y) {
        return y;
    }
}
