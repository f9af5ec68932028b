/*
 * Abstract base type that adds no members of its own to BaseObject.
 */
package unnamed;

public abstract class CommonBase extends BaseObject {
}
