/*
 * Singleton whose getVersionCode simply delegates to VersionApi.getVersionCode.
 */
package unnamed;

public final class VersionProvider2 {
    public static final VersionProvider2 INSTANCE = new VersionProvider2();

    public final int getVersionCode() {
        return VersionApi.getVersionCode();
    }
}
