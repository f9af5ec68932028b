/*
 * Runnable that looks up the player activity enclosing the given listener and calls
 * handlePlaybackComplete on it.
 */
package unnamed;

import com.zentevia.asiaplay.activity.PlayerActivity;
import com.zentevia.asiaplay.activity.PlayerActivity$PlaybackListener;

public final class PlaybackCompleteTask implements Runnable {
   public final PlayerActivity$PlaybackListener listener;

   public PlaybackCompleteTask(PlayerActivity$PlaybackListener listener) {
      this.listener = listener;
   }

   @Override
   public final void run() {
      PlayerActivity activity = this.listener.this$0;
      // The state is read when the task runs, so the handler is skipped if the state is no longer
      // COMPLETE by then.
      if (activity.playbackState == PlayerState.COMPLETE) {
         activity.handlePlaybackComplete();
      }
   }
}
