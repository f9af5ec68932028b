package unnamed;

import android.content.SharedPreferences;

/** Cached string preference stored in the preferences of a {@link ConsentManager}. */
public final class PreferenceString {
    public final ConsentManager consentManager;
    public final String key;

    /**
     * A separate flag is needed because null means the key is not set. Without the flag, a missing
     * key would be read from storage on every call.
     */
    public boolean loaded;
    public String cachedValue;

    public PreferenceString(ConsentManager consentManager, String key) {
        this.consentManager = consentManager;
        ArgumentChecks.checkString(key);
        this.key = key;
    }

    /**
     * Get the current value for this preference. Returns `null` if the preference isn't set.
     */
    public String get() {
        if (!this.loaded) {
            this.loaded = true;
            this.cachedValue = this.consentManager.getPreferences().getString(this.key, null);
        }

        return this.cachedValue;
    }

    /**
     * Sets this preferences value, committing it to the underlying storage asynchronously.
     */
    public void set(String newValue) {
        SharedPreferences.Editor editor = this.consentManager.getPreferences().edit();
        editor.putString(this.key, newValue);
        editor.apply();
        // The cache updates right away, so get returns newValue even before apply has written it
        // to storage.
        this.cachedValue = newValue;
    }
}
