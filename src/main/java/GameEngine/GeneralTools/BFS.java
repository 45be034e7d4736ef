package GameEngine.GeneralTools;

import GameEngine.Boards.BoardBasic;
import GameEngine.Moves.Move1On2;

import java.util.ArrayDeque;

/**
 * Breadth-first search from (x, y) over in-range first neighbours for which canGoHere holds;
 * each cell is entered once, through act. The start is given to onStart, never to act.
 */
public abstract class BFS<B extends BoardBasic> {
    protected B board;
    protected int x;
    protected int y;

    public BFS(B board, int x, int y) {
        this.board = board;
        this.x = x;
        this.y = y;
    }

    public void makeBFS() {
        boolean[][] visited = new boolean[board.getLenX()][board.getLenY()];
        ArrayDeque<Move1On2> queue = new ArrayDeque<>();
        // Marked before the loop so no neighbour leads back to the start and act never receives
        // it.
        visited[x][y] = true;
        onStart(x, y);
        queue.add(new Move1On2(x, y));
        while (!queue.isEmpty()) {
            Move1On2 from = queue.poll();
            for (Move1On2 next : board.getFirstNeighbors(from.getX(), from.getY())) {
                if (!visited[next.getX()][next.getY()] && canGoHere(next.getX(), next.getY())) {
                    // Marked when queued, not when polled, so a cell next to two queued cells is
                    // acted on once, from the first of them.
                    visited[next.getX()][next.getY()] = true;
                    // Cells come in breadth-first order, so fromX, fromY is one step nearer the
                    // start.
                    act(next.getX(), next.getY(), from.getX(), from.getY());
                    queue.add(next);
                }
            }
        }
    }

    protected void onStart(int x, int y) {
    }

    protected abstract boolean canGoHere(int x, int y);

    protected abstract void act(int x, int y, int fromX, int fromY);
}
