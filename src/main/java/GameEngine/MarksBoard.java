/*
 * Holds an int mark per cell, with -1 meaning unmarked, and one prime mark for the selected cell,
 * with (-1, -1) meaning none.
 */
package GameEngine;

import GameEngine.Moves.Move1On2;

/**
 * A mark per cell (-1 for none) and one prime mark, the selected cell (-1, -1 with none).
 */
public class MarksBoard {
    private int[][] marks;
    private int primeMarkX = -1;
    private int primeMarkY = -1;

    public MarksBoard(int lenX, int lenY) {
        marks = new int[lenX][lenY];
        // Needed because a new int array holds 0s, which would read as mark 0 and not as unmarked.
        clearAllMark();
    }

    public void setMark(int x, int y, int value) {
        marks[x][y] = value;
    }

    public void setMark(Move1On2 move, int value) {
        setMark(move.getX(), move.getY(), value);
    }

    public int getMark(int x, int y) {
        return marks[x][y];
    }

    public void setPrimeMark(int x, int y) {
        primeMarkX = x;
        primeMarkY = y;
    }

    public void clearPrimeMark() {
        setPrimeMark(-1, -1);
    }

    /**
     * Only primeMarkX is checked for -1, so clearPrimeMark's (-1, -1) is the off state, and
     * isPrimeMark(-1, -1) is false while it is off.
     */
    public boolean isPrimeMark(int x, int y) {
        return isPrimeMarkOn() && primeMarkX == x && primeMarkY == y;
    }

    public boolean isPrimeMarkOn() {
        return primeMarkX != -1;
    }

    public int getPrimeMarkX() {
        return primeMarkX;
    }

    public int getPrimeMarkY() {
        return primeMarkY;
    }

    public void clearAllMark() {
        for (int[] column : marks)
            java.util.Arrays.fill(column, -1);
        clearPrimeMark();
    }
}
