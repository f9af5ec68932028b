/*
 * Base for binder wrappers that passes null to the InterfaceBinder constructor and declares a
 * default flag value of zero.
 */
package unnamed;

public abstract class AbstractWrapper extends InterfaceBinder implements BinderInterface {

    protected AbstractWrapper() {
        super(null);
    }

    public static final int DEFAULT_FLAGS = 0;
}
