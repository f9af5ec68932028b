/*
 * Chooses between English and local-language text for titles. getTextLanguage returns Local
 * whenever a locale is given and the app-wide default locale tag exists and does not start with
 * en; the display helpers then read the matching title field and return an empty string when it is
 * null.
 */
package com.zentevia.asiaplay.tool;

import android.text.TextUtils;

import com.zentevia.asiaplay.AppInitializer;
import com.zentevia.asiaplay.cloud.model.Video;
import com.zentevia.asiaplay.cloud.model2.ProgramWrap;

import java.util.Locale;

@Deprecated
public class LocaleTextTool {
    /**
     * A null local text falls back to the default, but an empty one is returned as is.
     */
    public static CharSequence getTextByLocale(CharSequence defaultText, CharSequence textLocal) {
        TextLanguageType textLanguage = getTextLanguage(Locale.getDefault());
        if (TextLanguageType.Local == textLanguage) {
            if (textLocal != null) {
                return textLocal;
            }
            return defaultText;
        } else {
            return defaultText;
        }
    }

    /**
     * The locale argument is only null-checked and its language is never read, so the result
     * depends on AppInitializer.defaultLocaleTag: zh-TW gives Local, while en-US or a null tag
     * gives Eng.
     */
    public static TextLanguageType getTextLanguage(Locale locale) {
        TextLanguageType textLanguageType = TextLanguageType.Eng;
        if (locale != null && AppInitializer.defaultLocaleTag != null && !AppInitializer.defaultLocaleTag.startsWith("en")) {
            textLanguageType = TextLanguageType.Local;

        }
        return textLanguageType;
    }

    public static CharSequence showVideoTitleByLocale(Video video, Locale locale) {
        CharSequence title = "";
        if (video != null) {
            TextLanguageType type = getTextLanguage(locale);
            if (type == TextLanguageType.Local) {
                title = video.videoTitleLocal;
            } else {
                title = video.videoTitleEng;
            }
        }
        return (title != null) ? title : "";
    }

    public static CharSequence showVideoTitleByLocale(ProgramWrap program, Locale locale) {
        CharSequence title = "";
        if (program != null) {
            // A non-empty continue-watching display name takes precedence over both language
            // titles.
            if (TextUtils.isEmpty(program.mContinueWatchDisplayName)) {
                TextLanguageType type = getTextLanguage(locale);
                if (type == TextLanguageType.Local) {
                    title = program.title;
                } else {
                    title = program.titleEng;
                }
            } else {
                title = program.mContinueWatchDisplayName;
            }
        }
        return (title != null) ? title : "";
    }

    public enum TextLanguageType {
        Eng,
        Local
    }
}
