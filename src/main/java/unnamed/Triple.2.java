/*
 * Immutable holder for three untyped values in a fixed first, second, third order.
 */
package unnamed;

public final class Triple {
    public final Object first;
    public final Object second;
    public final Object third;

    public Triple(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
