/*
 * Event parameters for a playlist. They add an optional screen name and content-group override to
 * the base parameters and write everything into a Bundle.
 */
package unnamed;

import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;

public final class PlaylistEventParams extends EventParams {
    public final String customizedScreenName;
    public final String customizedContentGroup;

    public PlaylistEventParams(String playlistId, String customizedScreenName, String customizedContentGroup, boolean enableAutoShare) {
        // The second base argument is always null here, and playlistId is checked only after the
        // super constructor has already received it.
        super(playlistId, null, enableAutoShare);
        Intrinsics.checkNotNullParameter(playlistId, "playlistId");
        this.customizedScreenName = customizedScreenName;
        this.customizedContentGroup = customizedContentGroup;
    }

    @Override
    public Bundle toBundle() {
        // Starts from the base bundle, then writes id and enableAutoShare under these keys
        // together with the two overrides; null overrides are stored as null strings.
        Bundle bundle = super.toBundle();
        bundle.putString("id", this.id);
        bundle.putString("customizedScreenName", this.customizedScreenName);
        bundle.putString("customizedContentGroup", this.customizedContentGroup);
        bundle.putBoolean("enableAutoShare", this.enableAutoShare);
        return bundle;
    }
}
