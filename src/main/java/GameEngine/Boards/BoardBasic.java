package GameEngine.Boards;

import GameEngine.BoardTypes.BoardType;
import GameEngine.Moves.Move1On2;

/**
 * A board of a given shape; subclasses keep what stands on each cell.
 */
public abstract class BoardBasic {
    /**
     * The shape is set once and shared by copies.
     */
    protected BoardType type;

    protected BoardBasic(BoardType type) {
        this.type = type;
    }

    public BoardType getBoardType() {
        return type;
    }

    public int getLenX() {
        return type.getLenX();
    }

    public int getLenY() {
        return type.getLenY();
    }

    public boolean inRange(int x, int y) {
        return type.inRange(x, y);
    }

    public boolean inRange(Move1On2 move) {
        return inRange(move.getX(), move.getY());
    }

    public Move1On2[] getFirstNeighbors(int x, int y) {
        return type.getFirstNeighbors(x, y);
    }

    public abstract boolean isEmpty(int x, int y);

    /**
     * The given board must be of the same class and shape.
     */
    public abstract void setAllBoard(BoardBasic board);

    /** The board part of a saved game: it holds no '*' and ends at its first ')'. */
    public abstract String makeString();

    /** Reads back what makeString wrote; text after the first ')' is left to subclasses. */
    public abstract void changeByString(String str);
}
