/*
 * Adds no members of its own and only extends NavigableBase.
 */
package unnamed;

public interface Navigable extends NavigableBase {
}
