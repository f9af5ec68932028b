/*
 * Static helpers shared by the IMA code: logging under the CP_IMA tag, one lazily built
 * ImaSdkSettings (ad breaks autoplay, language from the default locale) used to initialize the
 * SDK, conversion of cue points in seconds to sorted microsecond ad group times, a language tag
 * builder, and classification of ads by pod index.
 */
package com.zentevia.asiaplayplayerkit.ima;

import android.content.Context;

import com.zentevia.asiaplayplayerkit.log.PlayerLogger;
import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class IMAUtils {

    /**
     * Equal to Long.MIN_VALUE + 1; it marks a duration that is not known, in ContentSaveState and
     * in ad requests.
     */
    public static final long DURATION_UNSET = -9223372036854775807L;

    public static final String PARAM_AD_TAG_URL_TIME_ELAPSE = "timeElapsed";

    public static ImaSdkSettings imaSdkSettings;

    public static void log(String msg) {
        PlayerLogger.v("CP_IMA", msg);
    }

    /**
     * Synchronized so concurrent first calls build a single instance; every later caller gets the
     * same object, so changes made to it are shared.
     */
    public static synchronized ImaSdkSettings getImaSdkSettings() {
        if (imaSdkSettings == null) {
            ImaSdkSettings settings = ImaSdkFactory.getInstance().createImaSdkSettings();
            settings.setAutoPlayAdBreaks(true);
            Locale currentLocale = Locale.getDefault();
            if (currentLocale != null) {
                settings.setLanguage(obtainCurrentLanguageTag(currentLocale));
            }
            imaSdkSettings = settings;
        }
        return imaSdkSettings;
    }

    /**
     * Preloads the SDK with the shared settings; the factory keeps its own thread pool.
     */
    public static void initialize(Context context) {
        ImaSdkFactory.getInstance().initialize(context.getApplicationContext(), getImaSdkSettings());
    }

    /**
     * Example: [30.0, -1.0, 10.0] fills index 0 with 30000000, slot 2 with Long.MIN_VALUE and
     * index 1 with 10000000. Sorting the first two entries gives [10000000, 30000000, MIN_VALUE].
     * An empty list yields [0].
     */
    public static long[] getAdGroupTimesUsForCuePoints(List<Float> cuePointsSeconds) {
        if (cuePointsSeconds.isEmpty()) {
            return new long[]{0};
        }

        int count = cuePointsSeconds.size();
        long[] adGroupTimesUs = new long[count];
        int adGroupIndex = 0;
        for (int i = 0; i < count; i++) {
            double cuePoint = cuePointsSeconds.get(i);
            // A cue point of -1 marks the post-roll, which is placed last.
            if (cuePoint == -1.0) {
                adGroupTimesUs[count - 1] = Long.MIN_VALUE;
            } else {
                adGroupTimesUs[adGroupIndex++] = Math.round(cuePoint * (double) 1000000L);
            }
        }
        // Sort only the non-post-roll entries, leaving the post-roll slot in place.
        Arrays.sort(adGroupTimesUs, 0, adGroupIndex);
        return adGroupTimesUs;
    }

    /**
     * A null argument falls back to the default locale. Only language and country are kept, so any
     * variant or script is dropped; "en" is returned only when the default is also null.
     */
    public static String obtainCurrentLanguageTag(Locale currentLocale) {
        if (currentLocale == null) {
            currentLocale = Locale.getDefault();
        }

        if (currentLocale != null) {
            return new Locale(currentLocale.getLanguage(), currentLocale.getCountry()).toLanguageTag();
        } else {
            return "en";
        }
    }

    /**
     * Pod index 0 marks a pre-roll, a positive index a mid-roll and a negative index a post-roll;
     * an ad without pod info matches none of the three.
     */
    public static boolean isPreRoll(Ad ad) {
        AdPodInfo adPodInfo = ad.getAdPodInfo();
        return adPodInfo != null && adPodInfo.getPodIndex() == 0;
    }

    public static boolean isMidRoll(Ad ad) {
        AdPodInfo adPodInfo = ad.getAdPodInfo();
        return adPodInfo != null && adPodInfo.getPodIndex() > 0;
    }

    public static boolean isPostRoll(Ad ad) {
        AdPodInfo adPodInfo = ad.getAdPodInfo();
        return adPodInfo != null && adPodInfo.getPodIndex() < 0;
    }
}
