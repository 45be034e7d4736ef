/*
 * Keeps a player array and a type array side by side, one entry per array cell. The getters answer
 * -1 outside the range, but the setters write straight into the arrays. makeString and
 * changeByString write and read every array cell in the same order, so a board round-trips through
 * its text.
 */
package GameEngine.Boards;

import GameEngine.BoardTypes.BoardType;
import GameEngine.Moves.Move1On2;

import java.util.Vector;

/**
 * A player and a type on each cell; player -1 is an empty cell (its type is -1 too), and a cell
 * out of range always reads as empty.
 */
public class Board extends BoardBasic {
    private int[][] players;
    private int[][] types;

    public Board(BoardType type) {
        super(type);
        players = new int[getLenX()][getLenY()];
        types = new int[getLenX()][getLenY()];
        // The new int arrays start at 0, which would read as player 0, so every array cell is
        // emptied, including cells out of range.
        for (int x = 0; x < getLenX(); x++)
            for (int y = 0; y < getLenY(); y++)
                removeSold(x, y);
    }

    /**
     * This builds fresh arrays of the same BoardType and then copies the rows, so the copy shares
     * no rows with the source.
     */
    public Board(Board board) {
        this(board.type);
        setAllBoardInner(board);
    }

    public int getPlayer(int x, int y) {
        return inRange(x, y) ? players[x][y] : -1;
    }

    public int getPlayer(Move1On2 move) {
        return getPlayer(move.getX(), move.getY());
    }

    public int getType(int x, int y) {
        return inRange(x, y) ? types[x][y] : -1;
    }

    public int getType(Move1On2 move) {
        return getType(move.getX(), move.getY());
    }

    /**
     * There is no range check here; an index outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setSold(int x, int y, int player, int type) {
        players[x][y] = player;
        types[x][y] = type;
    }

    public void setSold(Move1On2 move, int player, int type) {
        setSold(move.getX(), move.getY(), player, type);
    }

    public void removeSold(int x, int y) {
        setSold(x, y, -1, -1);
    }

    public void removeSold(Move1On2 move) {
        removeSold(move.getX(), move.getY());
    }

    @Override
    public boolean isEmpty(int x, int y) {
        return getPlayer(x, y) == -1;
    }

    public Vector<Move1On2> getAllEmpty() {
        Vector<Move1On2> empty = new Vector<>();
        for (int x = 0; x < getLenX(); x++)
            for (int y = 0; y < getLenY(); y++)
                if (inRange(x, y) && isEmpty(x, y))
                    empty.add(new Move1On2(x, y));
        return empty;
    }

    /**
     * Counting player -1 gives the number of empty cells in range.
     */
    public int countSold(int player) {
        int count = 0;
        for (int x = 0; x < getLenX(); x++)
            for (int y = 0; y < getLenY(); y++)
                if (inRange(x, y) && players[x][y] == player)
                    count++;
        return count;
    }

    @Override
    public void setAllBoard(BoardBasic board) {
        setAllBoardInner(board);
    }

    protected void setAllBoardInner(BoardBasic board) {
        // The source must be a Board. Each column is cloned so that later changes to either board
        // do not reach the other.
        Board from = (Board) board;
        for (int x = 0; x < getLenX(); x++) {
            players[x] = from.players[x].clone();
            types[x] = from.types[x].clone();
        }
    }

    /** "(player,type;player,type;...)" over the array, x outer, y inner. */
    @Override
    public String makeString() {
        // A 1 by 2 board holding player 0 of type 1 at (0,0), with (0,1) empty, gives
        // "(0,1;-1,-1;)".
        StringBuilder result = new StringBuilder("(");
        for (int x = 0; x < getLenX(); x++)
            for (int y = 0; y < getLenY(); y++)
                result.append(players[x][y]).append(',').append(types[x][y]).append(';');
        return result.append(')').toString();
    }

    @Override
    public void changeByString(String str) {
        // Only the text between the first '(' and the first ')' is read; split drops the trailing
        // empty piece after the last ';'.
        String[] cells = str.substring(str.indexOf('(') + 1, str.indexOf(')')).split(";");
        int i = 0;
        for (int x = 0; x < getLenX(); x++)
            for (int y = 0; y < getLenY(); y++, i++) {
                String[] cell = cells[i].split(",");
                setSold(x, y, Integer.parseInt(cell[0]), Integer.parseInt(cell[1]));
            }
    }
}
