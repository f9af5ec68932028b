/*
 * A single query by which an implementation reports its enabled state.
 */
package unnamed;

public interface Enablable {

    boolean isEnabled();

}
