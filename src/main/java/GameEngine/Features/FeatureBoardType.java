package GameEngine.Features;

/**
 * The board shape: option i names board type boardTypes[i] (0 Square, 1 Hexagon, 2 Triangle,
 * 3 Pentagon, 7 Octagon) and its value is the index i.
 */
public class FeatureBoardType extends FeatureStr {
    /**
     * Indexed by the board type number. The blank entries at 4 to 6 keep Octagon at 7.
     */
    private static final String[] typeNames = {"Square", "Hexagon", "Triangle", "Pentagon", "", "", "",
            "Octagon"};

    public FeatureBoardType(int[] boardTypes, int defaultOption) {
        super("Board Type", names(boardTypes), defaultOption);
    }

    private static String[] names(int[] boardTypes) {
        String[] names = new String[boardTypes.length];
        for (int i = 0; i < boardTypes.length; i++)
            names[i] = typeNames[boardTypes[i]];
        return names;
    }
}
