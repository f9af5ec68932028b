/*
 * Abstract remote-interface stub base whose constructor passes null to its superclass; FLAG_NONE
 * is zero.
 */
package unnamed;

public abstract class AbstractFlagHolder extends RemoteInterfaceStub implements RemoteInterface {
    public static final int FLAG_NONE;

    static {
        FLAG_NONE = 0;
    }

    protected AbstractFlagHolder() {
        super(null);
    }
}
