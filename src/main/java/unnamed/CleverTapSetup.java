/*
 * Holds an Android context, a CleverTap instance config and a device info provider for use as an
 * SdkComponent.
 */
package unnamed;

import android.content.Context;

import com.clevertap.android.sdk.CleverTapInstanceConfig;
import com.clevertap.android.sdk.ManifestInfo;

public final class CleverTapSetup implements SdkComponent {
    public final Context context;
    public final CleverTapInstanceConfig config;
    public final DeviceInfoProvider deviceProvider;

    public CleverTapSetup(DeviceInfoProvider deviceProvider, Context context, CleverTapInstanceConfig config) {
        this.context = context;
        this.config = config;
        this.deviceProvider = deviceProvider;
        // The returned ManifestInfo is not kept; the call runs once for each construction.
        ManifestInfo.getInstance(context);
    }
}
