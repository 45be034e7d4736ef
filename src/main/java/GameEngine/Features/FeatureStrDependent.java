package GameEngine.Features;

/**
 * A feature whose options are those of byValue[the value of the feature before it].
 */
public class FeatureStrDependent extends Feature {
    private FeatureStr[] byValue;

    public FeatureStrDependent(String name, FeatureStr[] byValue) {
        super(name);
        this.byValue = byValue;
    }

    @Override
    public String[] getOptions(int[] values, int index) {
        // index must be at least 1: values[index - 1] picks the list, so the first feature cannot
        // depend on another.
        return byValue[values[index - 1]].getOptions(values, index);
    }

    @Override
    public int getDefault(int[] values, int index) {
        return byValue[values[index - 1]].getDefault(values, index);
    }
}
