package GameEngine;

import GameEngine.Moves.Move1On2;

/**
 * What a game state tells whoever shows it. Moves and events are collected until startMovie,
 * which plays them for that many seconds.
 */
public interface Printer {
    void sound(String name);

    void makeEvent(String event);

    void startMovie(double seconds);

    /**
     * Collected, not shown, until the next startMovie.
     */
    void makeMove(Move1On2 from, Move1On2 to, int player, int newPlayer, int type, MoveOption moveOption);

    void click(int x, int y);

    /** The marks changed. */
    void remark();

    /** The game is over. */
    void endGame();
}
