/*
 * Abstract base whose subclasses return an Integer from getValue.
 */
package unnamed;

public abstract class NullableIntSupplier {
    public abstract Integer getValue();
}
