package GameEngine.Games;

import GameEngine.GeneralTools.IntToSold.IntToSold;
import GameEngine.OtherScore;

/**
 * A game by its name, with the extra scores its boards keep.
 */
public abstract class GameBasic<GuiData> {
    private String name;

    public GameBasic(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** How a value of a board of this type is drawn: as itself for these games. */
    public IntToSold getIntToSold(String typeStr) {
        return new IntToSold();
    }

    /**
     * The extra scores of this game's boards, each with how it is shown.
     */
    public abstract OtherScore[] getOtherScore();
}
