package unnamed;

/**
 * Result callback for Results.Value that adds a reset method for implementers to provide.
 */
public interface StateListener2 extends ResultCallback<Results.Value> {
    void reset();
}
