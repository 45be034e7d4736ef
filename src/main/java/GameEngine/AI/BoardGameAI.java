package GameEngine.AI;

import GameEngine.Boards.BoardBasic;

/** A computer player; the single-player games here give null. */
public interface BoardGameAI<B extends BoardBasic> {
}
