/*
 * Joins ValueSource and ScheduledTask so that one object can act as both.
 */
package unnamed;

public interface ComposedSource<T> extends ValueSource<T>, ScheduledTask {
}
