package GameEngine;

/**
 * A named extra score of a board; kind 0 is shown as a number, 1 as a sold.
 */
public class OtherScore {
    private String name;
    private int kind;

    public OtherScore(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }

    public String getName() {
        return name;
    }

    public int getKind() {
        return kind;
    }
}
