package GameEngine;

/**
 * How the printer animates a move: NON slides from -> to; DESTROY fades out, into to when given;
 * CREATE grows in; ACTION turns the sold into the new player in place (with value, the steps of
 * the change), or a Lines preview into a piece (without).
 */
public class MoveOption {
    public static final int NON = 0;
    public static final int CREATE = 1;
    public static final int DESTROY = 2;
    public static final int ACTION = 3;

    private int kind;
    private int value;

    /**
     * Built only through the factories, so kind is always one of the four constants.
     */
    private MoveOption(int kind, int value) {
        this.kind = kind;
        this.value = value;
    }

    public static MoveOption non() {
        return new MoveOption(NON, 0);
    }

    public static MoveOption create() {
        return new MoveOption(CREATE, 0);
    }

    public static MoveOption destroy() {
        return new MoveOption(DESTROY, 0);
    }

    public static MoveOption action() {
        return new MoveOption(ACTION, 0);
    }

    /**
     * value is the number of steps of the change; the other kinds keep 0.
     */
    public static MoveOption action(int value) {
        return new MoveOption(ACTION, value);
    }

    public int getKind() {
        return kind;
    }

    public int getValue() {
        return value;
    }
}
