package GameEngine.Moves;

/**
 * A cell with a value z (Lines and VeltaVik keep the sold to place there).
 */
public class Move1On3 extends Move1On2 {
    private int z;

    public Move1On3(int x, int y, int z) {
        super(x, y);
        this.z = z;
    }

    public Move1On3(Move1On2 move, int z) {
        this(move.getX(), move.getY(), z);
    }

    public int getZ() {
        return z;
    }

    public Move1On2 getXAndY() {
        // Drops z. Equality ignores z anyway, since equals comes from Move1On2.
        return new Move1On2(getX(), getY());
    }
}
