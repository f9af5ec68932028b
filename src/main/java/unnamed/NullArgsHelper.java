/*
 * ArgsBase subclass whose constructor passes null for all three base arguments.
 */
package unnamed;

public final class NullArgsHelper extends ArgsBase {
    protected NullArgsHelper() {
        super(null, null, null);
    }
}
