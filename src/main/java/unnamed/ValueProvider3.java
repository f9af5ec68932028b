/*
 * Declares a source with one no-argument method that returns an Object on each provide call.
 */
package unnamed;

public interface ValueProvider3 {
    Object provide();
}
