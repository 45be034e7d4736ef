/*
 * Walks from a start cell through connected cells holding 0 and collects, in a priority queue read
 * smallest first, the positive values next to the start and to every cell reached.
 */
package Numbers;

import GameEngine.Boards.Board;
import GameEngine.GeneralTools.BFS;
import GameEngine.Moves.Move1On2;

import java.util.PriorityQueue;

public class AllNeighborsColors extends BFS<Board> {

	private PriorityQueue<Integer> allOptions = new PriorityQueue<Integer>();

	public AllNeighborsColors(Board board, int x, int y) {
		super(board, x, y);
	}

	private void addToAllOptions(int x, int y) {
		for (Move1On2 move : board.getFirstNeighbors(x, y)) {
			int player = board.getPlayer(move);
			// Zero and negative values are skipped, and the contains check keeps a value that is
			// seen twice stored only once.
			if ((0 < player) & (!allOptions.contains(player))) {
				allOptions.add(player);
			}
		}
	}

	@Override
	protected void onStart(int x, int y) {
		addToAllOptions(x, y);
	}

	@Override
	protected void act(int x, int y, int fromX, int fromY) {
		addToAllOptions(x, y);
	}

	@Override
	protected boolean canGoHere(int x, int y) {
		return board.getPlayer(x, y) == 0;
	}

	public PriorityQueue<Integer> getAllOptions() {
		return allOptions;
	}

}
