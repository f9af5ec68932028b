/*
 * Declares a final subclass of ewa that adds no members.
 */
package unnamed;

public final class DefaultHolder extends ewa {
}
