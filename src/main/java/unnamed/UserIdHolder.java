/*
 * Static DoubleCheckedLazy, created at class load, wrapping UserIdSupplier(0).
 */
package unnamed;

public final class UserIdHolder {
    public static final DoubleCheckedLazy userId;

    static {
        UserIdSupplier supplier = new UserIdSupplier(0);
        userId = new DoubleCheckedLazy<>(supplier);
    }
}
