package unnamed;

public final class Defaults2 {
    /**
     * One shared holder is created when this class initialises.
     */
    public static final DefaultsHolder DEFAULTS = new DefaultsHolder();

    static {
        // Reads MemoryConstants so that it is initialized together with this class.
        int defaultValue = MemoryConstants.DEFAULT_VALUE;
    }
}
