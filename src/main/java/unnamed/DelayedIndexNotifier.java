/*
 * Delivers a stored index to an IndexListener when run, so the notification can be posted now and
 * fired later.
 */
package unnamed;

import com.zentevia.asiaplay.activity.LiveTVPlayerActivity;

import java.util.List;

public final class DelayedIndexNotifier implements Runnable {
    public final IndexListener listener;
    public final int index;

    public DelayedIndexNotifier(IndexListener indexListener, int index) {
        this.listener = indexListener;
        this.index = index;
    }

    @Override
    public final void run() {
        List<IntRange2> list;
        IndexListener indexListener = this.listener;
        int changedIndex = this.index;
        list = LiveTVPlayerActivity.portraitAngleRanges;
        // The listener gets the index captured at construction, whatever has changed since.
        indexListener.onIndexChanged(changedIndex);
    }
}
