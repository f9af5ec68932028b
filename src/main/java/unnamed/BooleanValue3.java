/*
 * Supplies one boolean value on demand through its single get method.
 */
package unnamed;

public interface BooleanValue3 {
    boolean get();
}
