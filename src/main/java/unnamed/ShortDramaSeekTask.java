package unnamed;

import com.zentevia.asiaplay.activity.ShortDramaPlayerActivity;

/** Task that jumps the player to an episode. */
public final class ShortDramaSeekTask implements Runnable {

    /** Reference back to Activity. */
    public final ShortDramaPlayerActivity mActivity;
    /** Target episode position. */
    public final int mPosition;

    public ShortDramaSeekTask(ShortDramaPlayerActivity activity, int position) {
        this.mActivity = activity;
        this.mPosition = position;
    }

    @Override
    public final void run() {
        this.mActivity.scrollToEpisode(this.mPosition);
    }
}
