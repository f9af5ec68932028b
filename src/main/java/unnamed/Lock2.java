/*
 * Declares no members; its instances carry only their own identity.
 */
package unnamed;

public final class Lock2 {
}
