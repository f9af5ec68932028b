/*
 * Abstract type joining BinderBase and ScreenCallbacks, with a public default constant of zero.
 */
package unnamed;

public abstract class BaseConfig extends BinderBase implements ScreenCallbacks {
    public static final int DEFAULT_VALUE = 0;
}
