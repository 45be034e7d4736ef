/*
 * Breadth-first search from a start cell that records, in visit order, every cell act is called
 * for. A cell can be entered when it holds no player (getPlayer returns -1) or when its type
 * equals canPassThroughType. The list fills only while makeBFS runs, so read it afterwards.
 */
package Lines;

import GameEngine.Boards.Board;
import GameEngine.GeneralTools.BFS;
import GameEngine.Moves.Move1On2;

import java.util.LinkedList;

public class GetAllAccessible extends BFS<Board> {
    private LinkedList<Move1On2> allAccessible;
    private int canPassThroughType;

    public GetAllAccessible(Board board, int start_x, int start_y)
    {
        this(board, start_x, start_y, -1);
    }

    public GetAllAccessible(Board board, int start_x, int start_y, final int canPassThroughType)
    {
        super(board, start_x, start_y);
        this.allAccessible = new LinkedList<>();
        this.canPassThroughType = canPassThroughType;
    }

    @Override
    protected void act(int x, int y, int from_x, int from_y) {
        this.allAccessible.add(new Move1On2(x, y));
    }

    public LinkedList<Move1On2> getAllAccessible() {
        return this.allAccessible;
    }

    @Override
    protected boolean canGoHere(int x, int y) {
        return this.board.getPlayer(x, y) == -1 ||
                this.board.getType(x, y) == this.canPassThroughType;
    }
}
