package unnamed;

import android.content.Context;

public interface ProviderFactory3 {
    LiveTvPlaybackViewModel createProvider(Context context);
}
