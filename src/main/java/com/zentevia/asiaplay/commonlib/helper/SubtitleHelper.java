/*
 * Stores subtitle choices in SharedPreferences. A Builder supplies the store: either the
 * preferences it was given, or the activity's default ones when none were set. The helper reads
 * and writes two keys, a show flag that defaults to true and a language code. selectLanguage
 * combines them with a list of candidate subtitle codes and returns a matching code, "none" or
 * "off".
 */
package com.zentevia.asiaplay.commonlib.helper;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import com.zentevia.asiaplay.commonlib.util.LocaleUtils;

import java.util.List;
import java.util.Locale;

public class SubtitleHelper {

    /**
     * Fallback language code that selectLanguage uses when no language has been stored yet.
     */
    public String defaultLanguage;
    public Recorder recorder;

    public static class Builder {

        public final AppCompatActivity activity;
        public String defaultLanguage;
        public Recorder recorder;

        public Builder(AppCompatActivity activity) {
            this.activity = activity;
        }

        public final void setPreferences(SharedPreferences preferences) {
            this.recorder = new PreferencesRecorder(preferences);
        }

        public final SubtitleHelper build() {
            SubtitleHelper helper = new SubtitleHelper();
            helper.defaultLanguage = defaultLanguage;

            // When setPreferences was not called, build falls back to the default
            // SharedPreferences for the activity, so the built helper always has a recorder.
            if (this.recorder == null) {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
                this.recorder = new PreferencesRecorder(preferences);
            }
            helper.recorder = this.recorder;
            return helper;
        }
    }

    public final boolean isSubtitleShown() {
        SharedPreferences preferences = ((PreferencesRecorder) recorder).preferences;
        if (preferences != null) {
            // A missing key reads as true, so subtitles count as shown until they are hidden or
            // set to "off".
            return preferences.getBoolean("isShowSubTitle", true);
        }
        return true;
    }

    public final void hideSubtitle() {
        if (recorder != null) {
            SharedPreferences preferences = ((PreferencesRecorder) recorder).preferences;
            if (preferences != null) {
                preferences.edit().putBoolean("isShowSubTitle", false).apply();
            }
        }
    }

    public final String getSubtitleLanguage() {
        SharedPreferences preferences = ((PreferencesRecorder) recorder).preferences;
        if (preferences != null) {
            return preferences.getString("SubTitleLanguage", null);
        }
        return null;
    }

    public final void setSubtitle(String code) {
        if (code != null) {
            // "off" and "none" are the markers that selectLanguage returns. "off" clears the show
            // flag but keeps the stored language, "none" changes nothing, and a null code is
            // ignored. Any other code turns subtitles on and becomes the stored language, through
            // two separate apply() writes.
            if (code.equalsIgnoreCase("off")) {
                SharedPreferences preferences = ((PreferencesRecorder) recorder).preferences;
                if (preferences != null) {
                    preferences.edit().putBoolean("isShowSubTitle", false).apply();
                }
            } else if (!code.equalsIgnoreCase("none")) {
                SharedPreferences preferences = ((PreferencesRecorder) recorder).preferences;
                if (preferences != null) {
                    preferences.edit().putBoolean("isShowSubTitle", true).apply();
                }

                preferences = ((PreferencesRecorder) recorder).preferences;
                if (preferences != null) {
                    preferences.edit().putString("SubTitleLanguage", code).apply();
                }
            }
        }
    }

    /**
     * Returns "off" when the show flag is false. Otherwise it compares the language part of each
     * parsed list entry, ignoring case, with that of the stored language, or defaultLanguage when
     * none is stored. The loop does not stop early, so the last matching entry wins. For example,
     * if zh-TW and zh-CN both parse to language zh and zh-TW is stored, the list zh-TW, en, zh-CN
     * returns "zh-CN", and a list holding only en returns "none".
     */
    public final String selectLanguage(List<String> subtitleUrlArray) {

        String code = null;
        if (isSubtitleShown()) {

            String subtitleLanguage = getSubtitleLanguage();
            if (subtitleLanguage == null) {
                subtitleLanguage = defaultLanguage;
            }

            String firstTypeLanguage = defaultLanguage;

            if (subtitleUrlArray != null && !subtitleUrlArray.isEmpty()) {
                String secondType = null;

                Locale subtitleLocale = null;
                Locale firstTypeLocale = null;

                if (subtitleLanguage != null) {
                    subtitleLocale = LocaleUtils.parseLocale(subtitleLanguage);
                    firstTypeLocale = LocaleUtils.parseLocale(firstTypeLanguage);
                }
                if (subtitleLocale != null) {
                    String setupSubtitleLanguage = subtitleLocale.getLanguage();
                    for (String key : subtitleUrlArray) {
                        Locale localeKey = LocaleUtils.parseLocale(key);
                        String localeKeyLanguage = localeKey != null ? localeKey.getLanguage() : null;
                        // Entries that parse to no locale or no language are skipped rather than
                        // compared.
                        if (localeKeyLanguage == null) {
                            continue;
                        }

                        if (localeKeyLanguage.equalsIgnoreCase(setupSubtitleLanguage)) {
                            code = key;
                        }

                        if (firstTypeLocale != null) {
                            if (localeKeyLanguage.equalsIgnoreCase(firstTypeLocale.getLanguage())) {
                                secondType = key;
                            }
                        }
                    }
                }
            }
            // Also reached for a null or empty list, or when there is neither a stored language
            // nor a default language.
            if (code == null) {
                code = "none";
            }
        } else {
            code = "off";
        }
        return code;
    }

    public interface Recorder {
    }
}
