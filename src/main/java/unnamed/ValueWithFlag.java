/*
 * Holds an OrderValidationConsumer with an enabled flag; both are final fields set once at
 * construction.
 */
package unnamed;

public final class ValueWithFlag {

    public final OrderValidationConsumer value;
    public final boolean enabled;

    public ValueWithFlag(OrderValidationConsumer orderValidationConsumer, boolean enabled) {
        this.value = orderValidationConsumer;
        this.enabled = enabled;
    }
}
