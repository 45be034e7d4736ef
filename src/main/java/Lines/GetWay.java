/*
 * Finds a route over empty cells by breadth-first search. act records, for each reached cell, the
 * cell it was reached from. getWay then follows these links back from the end to rebuild the path.
 * makeBFS must run before getWay; the static helper does both.
 */
package Lines;

import GameEngine.Boards.BoardBasic;
import GameEngine.GeneralTools.BFS;
import GameEngine.Moves.Move1On2;

import java.util.LinkedList;

public class GetWay<B extends BoardBasic> extends BFS<B> {
    private Move1On2[][] fromWhere;

    public GetWay(final B board, final int start_x, final int start_y)
    {
        super(board, start_x, start_y);
        // One predecessor slot per board cell; a null slot marks a cell the search never reached.
        this.fromWhere = new Move1On2[board.getLenX()][board.getLenY()];
    }

    @Override
    protected void act(int x, int y, int from_x, int from_y) {
        this.fromWhere[x][y] = new Move1On2(from_x, from_y);
    }

    /**
     * Returns null if end was never reached. Example: the route (0,0)→(0,1)→(1,1) starts as
     * [(1,1)], then adds (0,1) at the front. It stops after adding (0,0), the start, giving
     * [(0,0),(0,1),(1,1)].
     */
    public LinkedList<Move1On2> getWay(Move1On2 end){
        final LinkedList<Move1On2> result = new LinkedList<>();
        result.add(end);

        while (true)
        {
            final Move1On2 from_where_end = this.fromWhere[end.getX()][end.getY()];
            if (from_where_end == null)
                return null;
            result.addFirst(from_where_end);
            if (from_where_end.getX() == this.x && from_where_end.getY() == this.y)
                return result;
            end = from_where_end;
        }
    }

    @Override
    protected boolean canGoHere(int x, int y) {
        return this.board.isEmpty(x, y);
    }

    public static <B extends BoardBasic> LinkedList<Move1On2> getWay(final B board,
                                                                     final int start_x, final int start_y,
                                                                     final int end_x, final int end_y)
    {
        final GetWay<B> getWay = new GetWay<>(board, start_x, start_y);
        getWay.makeBFS();
        return getWay.getWay(new Move1On2(end_x, end_y));
    }
}
