/*
 * Holds one PrefsStore reference, fixed at construction.
 */
package unnamed;

public final class ConfigHolder {
    public final PrefsStore config;

    public ConfigHolder(PrefsStore config) {
        this.config = config;
    }
}
