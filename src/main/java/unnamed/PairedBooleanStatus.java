package unnamed;

/**
 * Interface with two boolean queries, isActive and isReady, for implementers to answer.
 */
public interface PairedBooleanStatus {
    public boolean isActive();
    public boolean isReady();
}
