/*
 * Keeps the selected backend environment: it saves and reloads a SunEnv by name through
 * StorageManager under EngineerModeEnvKey.Env, and maps a SunEnv to
 * ApiHostEnvironment.HostEnvironment. A null context, a missing value or an unknown name all fall
 * back to PROD.
 */
package com.zentevia.asiaplay;

import android.content.Context;

import com.zentevia.asiaplay.cloud.constants.ApiHostEnvironment;
import com.zentevia.asiaplay.storage.EngineerModeEnvKey;
import com.zentevia.asiaplay.storage.StorageManager;

public class BackEndEvn {
    public static String apiKey = "YOUR_API_KEY";

    /**
     * Defaults to PROD; getSavedEnv returns the stored value but does not assign it here.
     */
    public static SunEnv currentEnv = SunEnv.PROD;

    public static void saveEnv(Context context, SunEnv sunEnv) {
        // Stored as the enum name, which getSavedEnv parses back with valueOf, so renaming a
        // constant makes older saved values fall back to PROD.
        StorageManager.getInstance(context).put(EngineerModeEnvKey.Env, sunEnv.name());
    }

    public static SunEnv getSavedEnv(Context context) {
        if (context != null) {
            String env = StorageManager.getInstance(context).getStorage(EngineerModeEnvKey.Env).getString(EngineerModeEnvKey.Env);
            if (env != null) {
                try {
                    // valueOf throws for a name that is not a constant; the catch turns that into
                    // the PROD default.
                    return SunEnv.valueOf(env);
                } catch (Exception e) {
                }
            }
        }
        return SunEnv.PROD;
    }

    public static String getApiKey() {
        return apiKey;
    }

    static public enum SunEnv {
        PROD,
        UAT,
        UAT_RC,
        SIT,
        VIP;

        static public SunEnv[] all() {
            // Builds a new array on each call, in declaration order; a new constant has to be
            // added here as well.
            return new SunEnv[]{PROD, UAT, UAT_RC, SIT, VIP};
        }

    }
    public static ApiHostEnvironment.HostEnvironment toHostEnvironment(SunEnv sunEnv) {
        ApiHostEnvironment.HostEnvironment env = ApiHostEnvironment.HostEnvironment.PROD;
        // Null and PROD both give PROD, and each other constant maps to the HostEnvironment of the
        // same name; a constant not listed here would also give PROD.
        if (sunEnv != null && sunEnv != SunEnv.PROD) {
            if (sunEnv == SunEnv.UAT) {
                env = ApiHostEnvironment.HostEnvironment.UAT;
            } else if (sunEnv == SunEnv.UAT_RC) {
                env = ApiHostEnvironment.HostEnvironment.UAT_RC;
            } else if (sunEnv == SunEnv.SIT) {
                env = ApiHostEnvironment.HostEnvironment.SIT;
            } else if (sunEnv == SunEnv.VIP) {
                env = ApiHostEnvironment.HostEnvironment.VIP;
            }
        }
        return env;
    }
}
