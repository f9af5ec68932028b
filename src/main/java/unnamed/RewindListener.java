package unnamed;

import com.zentevia.asiaplay.activity.PlayerActivity;
import com.zentevia.asiaplayplayerkit.player.watchlogv3.UserBehaviorWatcher;

/**
 * The watch-log action of a backward seek: tells the watcher how many seconds were rewound.
 */
public final class RewindListener implements PlayerActivity.WatchLogAction {
    public final int seekAmount;

    public RewindListener(int i) {
        this.seekAmount = i;
    }

    @Override
    public final void applyToWatcher(UserBehaviorWatcher userBehaviorWatcher, int i, Integer num) {
        userBehaviorWatcher.onRewindForSeconds(i, num, this.seekAmount);
    }
}
