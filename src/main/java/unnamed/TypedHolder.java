/*
 * Generic subclass of Holder that adds a type parameter but no members.
 */
package unnamed;

public final class TypedHolder<T> extends Holder {
}
