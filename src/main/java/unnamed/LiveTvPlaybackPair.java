/*
 * Plain holder pairing a ChannelCatalog with a LiveTVPlayerActivity; both fields are set once in
 * the constructor.
 */
package unnamed;

import com.zentevia.asiaplay.activity.LiveTVPlayerActivity;

public final class LiveTvPlaybackPair {
    public final ChannelCatalog head;
    public final LiveTVPlayerActivity activity;

    public LiveTvPlaybackPair(ChannelCatalog head, LiveTVPlayerActivity activity) {
        this.head = head;
        this.activity = activity;
    }
}
