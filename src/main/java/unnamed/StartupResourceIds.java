/*
 * Holds one integer resource identifier constant.
 */
package unnamed;

public final class StartupResourceIds {
    public static final int androidx_startup = 2131952854;
}
