/*
 * Starts video playback in the given media RecyclerView each time a scroll comes to rest. Every
 * other scroll state change does nothing.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.clevertap.android.sdk.customviews.MediaPlayerRecyclerView;

public final class MediaScrollListener extends RecyclerView.OnScrollListener {
    public final MediaPlayerRecyclerView mediaPlayerView;

    public MediaScrollListener(MediaPlayerRecyclerView mediaPlayerRecyclerView) {
        this.mediaPlayerView = mediaPlayerRecyclerView;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // 0 is the idle scroll state
        if (newState == 0) {
            // This runs after every scroll ends, not only the first one.
            this.mediaPlayerView.playVideo();
        }
    }
}
