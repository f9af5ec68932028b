/*
 * Keeps an entry plus the config it held at construction; reassigning source leaves baseConfig
 * unchanged.
 */
package unnamed;

public final class ScopedConfig {

    public final BaseConfig baseConfig;
    public LiveTvResponse.Entry source;

    public ScopedConfig(LiveTvResponse.Entry source) {
        this.baseConfig = source.config;
        this.source = source;
    }
}
