/*
 * Binder base type that also implements the remote callback interface, with zero default flags.
 */
package unnamed;

public abstract class AbstractBaseAdapter extends BinderBase implements RemoteCallbackInterface {
    public static final int DEFAULT_FLAGS = 0;
}
