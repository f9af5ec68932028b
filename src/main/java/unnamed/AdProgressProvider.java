/*
 * Declares a single source for the current AdProgress value, to be supplied by implementers.
 */
package unnamed;

public interface AdProgressProvider {
    AdProgress getAdProgress();
}
