/*
 * Final subclass that adds no members and inherits all of its behaviour from its base.
 */
package unnamed;

public final class DefaultAbstractBase extends eaa {
}
