package GameEngine.GeneralTools.IntToSold;

/**
 * Turns a value shown in a panel (a next, a hold, an other score) into the sold that is drawn for
 * it; the games here draw a value as itself.
 */
public class IntToSold {
    public int intToSold(int value) {
        // The identity: 5 is drawn as 5.
        return value;
    }
}
