/*
 * Gathers the start cell and every cell the BFS reaches through cells holding either the given
 * type or 0, so 0 cells join a group of that type and can connect its parts.
 */
package Numbers;

import GameEngine.Boards.Board;
import GameEngine.GeneralTools.BFS;
import GameEngine.Moves.Move1On2;

import java.util.LinkedList;

public class AllSameNeighbors extends BFS<Board> {

	private LinkedList<Move1On2> all = new LinkedList<Move1On2>();
	private int type;

	public AllSameNeighbors(Board board, int x, int y, int type) {
		super(board, x, y);
		this.type = type;
		all.add(new Move1On2(x, y));
	}

	@Override
	protected void act(int x, int y, int fromX, int fromY) {
		all.add(new Move1On2(x, y));
	}

	@Override
	protected boolean canGoHere(int x, int y) {
		return (board.getPlayer(x, y) == type) |
				(board.getPlayer(x, y) == 0);
	}

	public LinkedList<Move1On2> getAllNeighbors() {
		return all;
	}

}
