package GameEngine.Features;

/**
 * A choice offered before a game: a name (null shows no label), its options, which may depend on
 * the values of the features before it, and a default option.
 */
public abstract class Feature {
    private String name;

    protected Feature(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The options of the feature at index in features, given the values chosen so far. */
    public abstract String[] getOptions(int[] values, int index);

    /**
     * The option chosen when none is picked; like getOptions, it may depend on earlier values.
     */
    public abstract int getDefault(int[] values, int index);
}
