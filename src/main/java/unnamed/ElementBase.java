/*
 * Abstract type that extends me4 and declares no members of its own.
 */
package unnamed;

public abstract class ElementBase extends me4 {
}
