package unnamed;

public final class DefaultValues {
    public static final int VALUE;

    static {
        VALUE = 0;
        int defaultValue = MemoryConstants.DEFAULT_VALUE;
    }
}
