/*
 * Declares one method that builds a LiveTvPlaybackViewModel from a Context.
 */
package unnamed;

import android.content.Context;

public interface LiveTvPlaybackViewModelFactory {
    LiveTvPlaybackViewModel createProvider(Context context);
}
