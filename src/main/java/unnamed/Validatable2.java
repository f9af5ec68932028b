/*
 * Contract for objects that report through isValid whether they are valid.
 */
package unnamed;

public interface Validatable2 {

    boolean isValid();
}
