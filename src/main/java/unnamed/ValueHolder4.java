/*
 * Mutable holder for one HeldValue, which stays null until assigned.
 */
package unnamed;

public final class ValueHolder4 {
    public HeldValue item;
}
