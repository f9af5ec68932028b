/*
 * Static holder for one DoubleCheckedLazy that wraps a BuilderProvider, created when the class
 * initializes.
 */
package unnamed;

public final class ProviderHolder2 {

    public static final DoubleCheckedLazy instance;

    static {
        BuilderProvider builderProvider = new BuilderProvider();
        DoubleCheckedLazy lazy = new DoubleCheckedLazy(builderProvider);
        instance = lazy;
    }
}
