package unnamed;

import com.zentevia.asiaplay.activity.PlayerActivity;
import com.zentevia.asiaplayplayerkit.player.watchlogv3.UserBehaviorWatcher;

/**
 * The watch-log action of a backward seek: tells the watcher how many seconds were rewound.
 */
public final class RewindListener implements PlayerActivity.WatchLogAction {
    public final int seekAmount;

    public RewindListener(int seekAmount) {
        this.seekAmount = seekAmount;
    }

    @Override
    public final void applyToWatcher(UserBehaviorWatcher userBehaviorWatcher, int position, Integer sequence) {
        userBehaviorWatcher.onRewindForSeconds(position, sequence, this.seekAmount);
    }
}
