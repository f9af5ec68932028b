/*
 * Bundles an Android context, a CleverTap instance configuration and a helper into one immutable
 * holder. Only the context is null-checked.
 */
package unnamed;

import android.content.Context;

import com.clevertap.android.sdk.CleverTapInstanceConfig;

public final class CleverTapHolder {
    public final Context context;
    public final CleverTapHelper helper;
    public final CleverTapInstanceConfig config;

    public CleverTapHolder(Context context, CleverTapInstanceConfig config, CleverTapHelper helper) {
        RuntimeChecks.checkParameterNotNull("context", context);
        this.context = context;
        this.config = config;
        this.helper = helper;
    }
}
