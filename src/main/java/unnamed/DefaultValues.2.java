package unnamed;

public final class DefaultValues {

    public static final int defaultValue;

    static {
        // Assigned here, not inline, so reading it runs this static block.
        defaultValue = 0;
        // Reading the field makes SharedConstants initialize together with this class.
        int ignored = SharedConstants.value;
    }
}
