package unnamed;

/**
 * A single method, so a lambda can implement it.
 */
public interface Flaggable {
    boolean isFlagged();
}
