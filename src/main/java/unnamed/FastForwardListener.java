/*
 * Watch-log action that reports a fast-forward to the user behaviour watcher. It passes on the
 * position and sequence it receives, together with the seek amount fixed at construction, so one
 * action can be replayed against any watcher.
 */
package unnamed;

import com.zentevia.asiaplay.activity.PlayerActivity;
import com.zentevia.asiaplayplayerkit.player.watchlogv3.UserBehaviorWatcher;

public final class FastForwardListener implements PlayerActivity.WatchLogAction {

    public final int seekAmount;

    public FastForwardListener(int seekAmount) {
        this.seekAmount = seekAmount;
    }

    @Override // com.zentevia.asiaplay.activity.PlayerActivity.WatchLogAction
    public final void applyToWatcher(UserBehaviorWatcher userBehaviorWatcher, int position, Integer sequence) {
        userBehaviorWatcher.onFastForwardForSeconds(position, sequence, this.seekAmount);
    }
}
