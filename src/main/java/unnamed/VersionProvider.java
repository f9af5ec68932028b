/*
 * Singleton that exposes VersionInfo's version through an instance method.
 */
package unnamed;

public final class VersionProvider {

    public static final VersionProvider INSTANCE = new VersionProvider();

    public final int getVersion() {
        return VersionInfo.getVersion();
    }

}
