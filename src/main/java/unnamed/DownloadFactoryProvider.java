/*
 * Supplier that creates a new DownloadFactory on each get(); the holder class keeps one shared
 * provider.
 */
package unnamed;

public final class DownloadFactoryProvider implements b07 {
    @Override
    public final Object get() {
        return new DownloadFactory();
    }

    public static final class InstanceHolder {
        public static final DownloadFactoryProvider INSTANCE = new DownloadFactoryProvider();
    }
}
