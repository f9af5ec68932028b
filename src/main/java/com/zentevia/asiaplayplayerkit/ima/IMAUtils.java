package com.zentevia.asiaplayplayerkit.ima;

import android.content.Context;
import android.net.Uri;

import com.zentevia.asiaplayplayerkit.log.PlayerLogger;
import com.google.ads.interactivemedia.v3.impl.ImaSdkSettingsImpl;
import com.google.ads.interactivemedia.v3.impl.data.TestingConfiguration;
import com.google.ads.interactivemedia.v3.impl.data.zzc;
import com.google.ads.interactivemedia.v3.impl.data.zzd;
import com.google.ads.interactivemedia.v3.internal.zzff;
import com.google.ads.interactivemedia.v3.internal.zzgh;
import com.google.ads.interactivemedia.v3.internal.zzvf;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

import unnamed.AdInfo;
import unnamed.SdkFactory;
import unnamed.SdkSettings;

public class IMAUtils {

    /**
     * Long.MIN_VALUE + 1, marking an unknown duration. It is distinct from Long.MIN_VALUE, which
     * marks the post-roll slot in getAdGroupTimesUsForCuePoints.
     */
    public static final long DURATION_UNSET = -9223372036854775807L;

    public static final String PARAM_AD_TAG_URL_TIME_ELAPSE = "timeElapsed";

    public static ImaSdkSettingsImpl imaSdkSettings;

    public static void log(String msg) {
        PlayerLogger.v("CP_IMA", msg);
    }

    /**
     * Built once and shared; synchronized so concurrent first calls create a single instance. Ad
     * breaks auto-play, and the language follows the default locale.
     */
    public static synchronized SdkSettings getImaSdkSettings() {
        if (imaSdkSettings == null) {
            SdkFactory.getInstance();
            ImaSdkSettingsImpl settings = new ImaSdkSettingsImpl();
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
     * The SDK thread pool is created only on the first call and stays on the factory instance for
     * later calls.
     */
    public static void initialize(Context context) {
        SdkFactory factory = SdkFactory.getInstance();
        Context applicationContext = context.getApplicationContext();
        SdkSettings settings = getImaSdkSettings();
        zzff loader = SdkFactory.loader;
        Uri uri = zzgh.a(settings, applicationContext.getPackageName());
        TestingConfiguration testingConfig = settings.getTestingConfig();
        // Lazily create the shared SDK thread pool.
        if (factory.executorService == null) {
            zzvf threadFactoryBuilder = new zzvf();
            threadFactoryBuilder.a = "imasdk-%d";
            factory.executorService = Executors.newCachedThreadPool(threadFactoryBuilder.a());
        }
        loader.a(applicationContext, uri, testingConfig, factory.executorService);
    }

    /**
     * Converts cue points in seconds to sorted microsecond times with the post-roll last. For
     * example, [30.5, -1, 0] becomes [0, 30500000, Long.MIN_VALUE]. An empty list yields a single
     * group at 0.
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
     * Keeps only language and country, dropping script and variant, so a locale with no country
     * gives just the language code. Falls back to "en" only when no locale is available.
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
     * Pod index 0 is pre-roll, a positive index is mid-roll and a negative index is post-roll. A
     * null pod info makes all three checks false.
     */
    public static boolean isPreRoll(AdInfo adInfo) {
        zzd adPodInfo = ((zzc) adInfo).b();
        return adPodInfo != null && adPodInfo.podIndex == 0;
    }

    public static boolean isMidRoll(AdInfo adInfo) {
        zzd adPodInfo = ((zzc) adInfo).b();
        return adPodInfo != null && adPodInfo.podIndex > 0;
    }

    public static boolean isPostRoll(AdInfo adInfo) {
        zzd adPodInfo = ((zzc) adInfo).b();
        return adPodInfo != null && adPodInfo.podIndex < 0;
    }
}
