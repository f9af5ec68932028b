package unnamed;

/**
 * Contract with a single method, getConfig, through which implementations hand out a CachedTask.
 */
public interface ConfigProvider2 {
    CachedTask getConfig();
}
