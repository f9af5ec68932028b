/*
 * Runs as a Callable that writes the JSON form of a CleverTapInstanceConfig into shared
 * preferences, under a key built from that config and the suffix "instance"; the result is always
 * null.
 */
package unnamed;

import android.content.Context;

import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.CleverTapInstanceConfig;
import com.clevertap.android.sdk.Logger;

import java.util.concurrent.Callable;

public final class ConfigSaveTask implements Callable {
    public final CleverTapInstanceConfig config;
    public final Context context;

    public ConfigSaveTask(Context context, CleverTapInstanceConfig cleverTapInstanceConfig) {
        this.config = cleverTapInstanceConfig;
        this.context = context;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = CleverTapAPI.c;
        CleverTapInstanceConfig cleverTapInstanceConfig = this.config;
        String configJson = cleverTapInstanceConfig.toJSONString();
        // A null JSON string is only logged and nothing is written, so any value already stored
        // under the key stays as it was.
        if (configJson == null) {
            Logger.v("Unable to save config to SharedPrefs, config Json is null");
        } else {
            PrefsUtils.putString(this.context, PrefsUtils.buildKey(cleverTapInstanceConfig, "instance"), configJson);
        }
        return null;
    }
}
