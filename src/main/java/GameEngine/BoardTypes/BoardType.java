package GameEngine.BoardTypes;

import GameEngine.Moves.Move1On2;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * The shape of a board: an array of lenX by lenY cells, the cells of it that are in range, the
 * first neighbours of a cell, the directions that Lines counts along, and where each cell is
 * drawn. Each type gives its neighbour steps and direction steps as lists of (dx, dy); the
 * drawing unit is the distance between two neighbouring cell centres of that type.
 */
public abstract class BoardType {
    protected int lenX;
    protected int lenY;
    /** Further limits inRange where not null (GameEngine.BoardsInRange makes it). */
    protected boolean[][] mat;

    /**
     * When mat is given, it is indexed [x][y] and must be at least lenX by lenY.
     */
    protected BoardType(int lenX, int lenY, boolean[][] mat) {
        this.lenX = lenX;
        this.lenY = lenY;
        this.mat = mat;
    }

    public int getLenX() {
        return lenX;
    }

    public int getLenY() {
        return lenY;
    }

    public boolean inArray(int x, int y) {
        return x >= 0 && y >= 0 && x < lenX && y < lenY;
    }

    public boolean inRange(int x, int y) {
        // inArray is checked first so that mat is only read inside the array.
        return inArray(x, y) && (mat == null || mat[x][y]) && inShape(x, y);
    }

    /** Whether an array cell belongs to this type's shape, before mat limits it. */
    protected boolean inShape(int x, int y) {
        return true;
    }

    /** The (dx, dy) steps from (x, y) to its first neighbours. */
    protected abstract int[][] getNeighborSteps(int x, int y);

    /** The (dx, dy) step of each direction that lines are counted along. */
    protected abstract int[][] getDirections();

    public Move1On2[] getFirstNeighbors(int x, int y) {
        Vector<Move1On2> neighbors = new Vector<>();
        // Steps that leave the range are dropped, so edge cells get fewer neighbours.
        for (int[] step : getNeighborSteps(x, y))
            if (inRange(x + step[0], y + step[1]))
                neighbors.add(new Move1On2(x + step[0], y + step[1]));
        return neighbors.toArray(new Move1On2[0]);
    }

    public int countSquares() {
        int count = 0;
        for (int x = 0; x < lenX; x++)
            for (int y = 0; y < lenY; y++)
                if (inRange(x, y))
                    count++;
        return count;
    }

    public int getCountDirections() {
        return getDirections().length;
    }

    /**
     * (x, y) itself first, then the cells one step at a time along the direction (or against it)
     * while inside the array.
     */
    public Iterator<Move1On2> getDirectionsIterator(final int x, final int y, int direction, boolean forward) {
        // A backward walk uses the negated step.
        int[] step = getDirections()[direction];
        final int dx = forward ? step[0] : -step[0];
        final int dy = forward ? step[1] : -step[1];
        return new Iterator<Move1On2>() {
            private int nowX = x;
            private int nowY = y;

            @Override
            public boolean hasNext() {
                // This checks only the array and not inRange, so a walk passes through
                // out-of-range cells, such as the gaps of BoardTypeHexagon2; callers must check
                // range themselves.
                return inArray(nowX, nowY);
            }

            @Override
            public Move1On2 next() {
                if (!hasNext())
                    throw new NoSuchElementException();
                Move1On2 result = new Move1On2(nowX, nowY);
                nowX += dx;
                nowY += dy;
                return result;
            }
        };
    }

    /**
     * The array cells whose step before, in that walk, leaves the array: walking from each of
     * them visits every line of cells once.
     */
    public Vector<Move1On2> getDirectionStart(int direction, boolean forward) {
        int[] step = getDirections()[direction];
        int dx = forward ? step[0] : -step[0];
        int dy = forward ? step[1] : -step[1];
        Vector<Move1On2> starts = new Vector<>();
        // For square direction (1, 0) going forward the starts are the x = 0 column; for hexagon
        // step (0, 2) both rows 0 and 1 are starts.
        for (int x = 0; x < lenX; x++)
            for (int y = 0; y < lenY; y++)
                if (!inArray(x - dx, y - dy))
                    starts.add(new Move1On2(x, y));
        return starts;
    }

    /** A cell's centre in units, before the board is moved to start at half a unit. */
    protected abstract double rawCenterX(int x, int y);

    protected abstract double rawCenterY(int x, int y);

    /** The smallest raw centres and the board's size, fitted to the in-range cells on first use. */
    private double[] fit;

    /**
     * Computed once and kept, so the shape and mat must not change after the first centre or size
     * is read. With no cell in range the sizes are not finite.
     */
    private double[] fit() {
        if (fit == null) {
            fit = new double[] {Double.MAX_VALUE, Double.MAX_VALUE, 0, 0};
            double maxX = -Double.MAX_VALUE;
            double maxY = -Double.MAX_VALUE;
            for (int x = 0; x < lenX; x++)
                for (int y = 0; y < lenY; y++)
                    if (inRange(x, y)) {
                        fit[0] = Math.min(fit[0], rawCenterX(x, y));
                        fit[1] = Math.min(fit[1], rawCenterY(x, y));
                        maxX = Math.max(maxX, rawCenterX(x, y));
                        maxY = Math.max(maxY, rawCenterY(x, y));
                    }
            // The + 1 adds half a unit on each side. Square centres 0 to 4 give a width of 5, with
            // centres 0.5 to 4.5.
            fit[2] = maxX - fit[0] + 1;
            fit[3] = maxY - fit[1] + 1;
        }
        return fit;
    }

    /** The centre of a cell, in units. */
    public double getCenterX(int x, int y) {
        // The smallest in-range centre lands at 0.5.
        return rawCenterX(x, y) - fit()[0] + 0.5;
    }

    public double getCenterY(int x, int y) {
        return rawCenterY(x, y) - fit()[1] + 0.5;
    }

    /** The board's width and height in units: every centre lies half a unit inside them. */
    public double getWidth() {
        return fit()[2];
    }

    public double getHeight() {
        return fit()[3];
    }
}
