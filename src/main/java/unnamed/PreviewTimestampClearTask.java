/*
 * Clears the stored preview reset time. It resolves the preview timestamp cache for the owner's
 * context, removes the reset-time key from that cache's SharedPreferences, and returns
 * UnitValue.INSTANCE.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.zentevia.asiaplay.commonlib.helper.livetv.DefaultPreviewTimestampCacheProvider;
import com.zentevia.asiaplay.commonlib.helper.livetv.PreviewTimestampCacheProvider;

public final class PreviewTimestampClearTask implements ValueProvider {
    public final PreviewOwner owner;

    public PreviewTimestampClearTask(PreviewOwner previewOwner) {
        this.owner = previewOwner;
    }

    @Override
    public final Object provide() {
        PreviewTimestampCacheFactory.Resolver factory = PreviewTimestampCacheFactory.INSTANCE;
        Context context = this.owner.context;
        ObjectChecks.checkExpressionNotNull("applicationContext", context);
        DefaultPreviewTimestampCacheProvider previewTimestampCacheProvider = factory.get(context);
        String key = PreviewTimestampCacheProvider.RESET_TIME_KEY;
        ObjectChecks.checkParameterNotNull("key", key);
        SharedPreferences.Editor edit = previewTimestampCacheProvider.preferences.edit();
        edit.remove(key);
        // apply commits the removal in memory at once and writes it to disk asynchronously, so
        // provide returns before the change is persisted.
        edit.apply();
        return UnitValue.INSTANCE;
    }
}
