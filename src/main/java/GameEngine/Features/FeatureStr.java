/*
 * Gives the same option list and default whatever was chosen before, ignoring values and index;
 * the array is returned as it was passed.
 */
package GameEngine.Features;

/**
 * A feature with a fixed list of options.
 */
public class FeatureStr extends Feature {
    private String[] options;
    private int defaultOption;

    public FeatureStr(String name, String[] options, int defaultOption) {
        super(name);
        this.options = options;
        this.defaultOption = defaultOption;
    }

    @Override
    public String[] getOptions(int[] values, int index) {
        return options;
    }

    @Override
    public int getDefault(int[] values, int index) {
        return defaultOption;
    }
}
