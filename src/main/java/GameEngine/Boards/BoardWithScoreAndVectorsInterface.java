package GameEngine.Boards;

import java.util.Vector;

/**
 * What the panels read of a board: its scores and its named vectors.
 */
public interface BoardWithScoreAndVectorsInterface {
    /**
     * The main score, apart from the named ones.
     */
    long getScore();

    /**
     * A named score, next to the main one.
     */
    long getScore(String name);

    Vector<Integer> getVectorInt(String name);
}
