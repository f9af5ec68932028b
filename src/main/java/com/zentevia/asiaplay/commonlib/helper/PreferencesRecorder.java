/*
 * Holds the SharedPreferences object that SubtitleHelper reads and writes subtitle settings
 * through.
 */
package com.zentevia.asiaplay.commonlib.helper;

import android.content.SharedPreferences;

class PreferencesRecorder implements SubtitleHelper.Recorder {
    public final SharedPreferences preferences;

    public PreferencesRecorder(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
