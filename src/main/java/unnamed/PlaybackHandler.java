package unnamed;

import android.content.Context;
import android.os.Bundle;

/**
 * Declares one callback that takes a context, a bundle and a position string and returns a
 * boolean.
 */
public interface PlaybackHandler {
    boolean handleIntent(Context context, Bundle intent, String playbackPosition);
}
