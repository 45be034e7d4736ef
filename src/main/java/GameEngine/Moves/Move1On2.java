/*
 * A cell position that is compared by value, so equal coordinates match in equals and in
 * hash-based collections.
 */
package GameEngine.Moves;

/**
 * A cell of a board, by its x and y in the board's array.
 */
public class Move1On2 {
    private int x;
    private int y;

    public Move1On2(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public Move1On2(Move1On2 move) {
        this(move.x, move.y);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    @Override
    public boolean equals(Object other) {
        // Uses instanceof, so a Move1On3 equals a Move1On2 with the same x and y; z is not
        // compared.
        if (!(other instanceof Move1On2))
            return false;
        Move1On2 move = (Move1On2) other;
        return move.x == x && move.y == y;
    }

    @Override
    public int hashCode() {
        // Example: (1,0) and (0,31) both hash to 31. Collisions like this only slow hashing;
        // equals still tells the cells apart.
        return 31 * x + y;
    }

    @Override
    public String toString() {
        return "(" + x + "," + y + ")";
    }
}
