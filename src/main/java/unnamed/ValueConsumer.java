/*
 * Declares no members of its own; implementing it means implementing Provider of T.
 */
package unnamed;

public interface ValueConsumer<T> extends Provider<T> {
}
