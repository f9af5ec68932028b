/*
 * The SharedPreferences reference is set once at construction and exposed as a public final field.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * Holds a SharedPreferences instance.
 */
public final class PreferencesHolder {
    public final SharedPreferences preferences;

    public PreferencesHolder(SharedPreferences sharedPreferences) {
        this.preferences = sharedPreferences;
    }
}
