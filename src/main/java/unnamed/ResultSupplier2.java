/*
 * Abstract supplier; subclasses implement get(), which returns a NullableIntSupplier.
 */
package unnamed;

public abstract class ResultSupplier2 {
    public abstract NullableIntSupplier get();
}
