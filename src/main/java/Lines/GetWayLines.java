/*
 * Route search that keeps GetWay's path rebuilding but changes which cells may be entered. Instead
 * of only empty cells, it allows cells holding no player (getPlayer returns -1) or cells whose
 * type equals canPassThroughType.
 */
package Lines;

import GameEngine.Boards.Board;

public class GetWayLines<B extends Board> extends GetWay<B> {

    private int canPassThroughType;

    public GetWayLines(final B board, final int start_x, final int start_y)
    {
        this(board, start_x, start_y, -1);
    }

    public GetWayLines(final B board, final int start_x, final int start_y, final int canPassThroughType) {
        super(board, start_x, start_y);
        this.canPassThroughType = canPassThroughType;
    }

    @Override
    protected boolean canGoHere(int x, int y) {
        return this.board.getPlayer(x, y) == -1 || this.board.getType(x, y) == this.canPassThroughType;
    }
}
