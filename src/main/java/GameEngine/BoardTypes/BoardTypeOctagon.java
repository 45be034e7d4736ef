package GameEngine.BoardTypes;

/**
 * The octagon tiling, turned 45 degrees onto a square array: with withSquares the cells where
 * x + y is odd are its small squares, which touch only their 4 orthogonal cells, while an octagon
 * touches all 8 surrounding cells (its diagonal ones are octagons too). Without withSquares every
 * cell is an octagon.
 */
public class BoardTypeOctagon extends BoardTypeSquare {
    private boolean withSquares;

    public BoardTypeOctagon(int lenX, int lenY, boolean withSquares) {
        this(lenX, lenY, withSquares, null);
    }

    public BoardTypeOctagon(int lenX, int lenY, boolean withSquares, boolean[][] mat) {
        // diagonal is always true, so octagon boards also count lines along the two diagonals;
        // only the neighbours differ.
        super(lenX, lenY, true, mat);
        this.withSquares = withSquares;
    }

    @Override
    protected int[][] getNeighborSteps(int x, int y) {
        // With withSquares, cell (0, 1) is a square with 4 neighbours and (1, 1) is an octagon
        // with 8.
        return withSquares && ((x + y) & 1) == 1 ? ORTHOGONAL : ALL;
    }
}
