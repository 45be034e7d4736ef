package GameEngine.BoardTypes;

/**
 * The Cairo pentagon tiling on a square array: the 4 orthogonal cells and one diagonal cell, which
 * depends on the parities of x + start and y (flip mirrors it left to right). Two cells are each
 * other's diagonal neighbour.
 */
public class BoardTypePentagon extends BoardTypeSquare {
    private int start;
    private boolean flip;

    public BoardTypePentagon(int lenX, int lenY, int start, boolean flip) {
        // diagonal is false, so lines are counted only along rows and columns, not along the
        // pentagons' diagonal neighbour.
        super(lenX, lenY, false);
        this.start = start;
        this.flip = flip;
    }

    @Override
    protected int[][] getNeighborSteps(int x, int y) {
        // (1, 1) for even x and y, (-1, -1) for odd ones, (-1, 1) for even x and odd y, (1, -1)
        // for odd x and even y: the step's x follows y's parity and its y follows x's.
        int dx = (y & 1) == 0 ? 1 : -1;
        int dy = ((x + start) & 1) == 0 ? 1 : -1;
        // flip mirrors only the x part of the diagonal step.
        if (flip)
            dx = -dx;
        // A new array is made on each call, because the fifth step depends on the cell.
        return new int[][]{{1, 0}, {-1, 0}, {0, 1}, {0, -1}, {dx, dy}};
    }
}
