// Stand-in for firebase-config's FirebaseRemoteConfig (no registry serves firebase-config).
// It has no backend: nothing is fetched or sent, so the in-app defaults (setDefaultsAsync) stay the
// values in force, activation never changes them and no real-time update ever arrives.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** The fetch interval has nothing to limit here. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /** The defaults are what is in force from the start, so there is nothing to switch. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        return Tasks.forResult(null);
    }

    /** No fetched values ever wait, so activation changes nothing: the result is false. */
    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    /** Nothing is fetched; the defaults stay active, so the result is false. */
    public Task<Boolean> fetchAndActivate() {
        return activate();
    }

    /** No update ever arrives without a backend, so the listener is never called. */
    public void addOnConfigUpdateListener(ConfigUpdateListener listener) {
    }
}
