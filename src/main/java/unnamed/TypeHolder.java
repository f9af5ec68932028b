/*
 * Generic abstract type with no members; it only carries the type parameter T for its subclasses.
 */
package unnamed;

public abstract class TypeHolder<T> {}
