/*
 * Holds a single PrefsStore reference, set at construction and never replaced.
 */
package unnamed;

public final class PreferenceHolder {
    public final PrefsStore store;

    public PreferenceHolder(PrefsStore store) {
        this.store = store;
    }
}
