/*
 * Holds one Lock2, created together with the holder and never replaced.
 */
package unnamed;

public final class LockHolder {

    public final Lock2 lock = new Lock2();
}
