/*
 * Declares a single callback method, onComplete, that takes no arguments.
 */
package unnamed;

public interface ResultCallback4 {
    void onComplete();
}
