package GameEngine;

import GameEngine.Boards.BoardBasic;

/**
 * What a game tells its caller: its end, a pause (the game leaves and is kept) and each save.
 */
public interface EndGame {
    void endGame(BoardBasic board, String winner);

    void pauseAndEndGame(String data, String typeStr);

    /**
     * Saves without the game leaving.
     */
    void saveGame(String data, String typeStr);
}
