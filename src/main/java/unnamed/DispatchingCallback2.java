/*
 * One object serving three unrelated callbacks, each of which casts the shared target to the type
 * it needs: a list adapter factory for a MyListFragment, a timer tick for a CPPlayer2, and a
 * deferred run for an ImpressionTask. Because target is an untyped Object, calling a method whose
 * cast does not match the object given to the constructor throws ClassCastException. The tick path
 * pushes ad or content progress to the player's listeners and then reports a heartbeat. The run
 * path logs an impression for non-test messages and then hands each registered impression listener
 * its own notifier task.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.zentevia.asiaplay.fragment.MyListFragment;
import com.zentevia.asiaplayplayerkit.exoplayer.CPExoPlayer;
import com.zentevia.asiaplayplayerkit.ima.PlayerIMAControl;
import com.zentevia.asiaplayplayerkit.listener.CPPlayerStateBasePlayerListener;
import com.zentevia.asiaplayplayerkit.log.PlayerLogger;
import com.zentevia.asiaplayplayerkit.player.CPPlayer2;
import com.zentevia.asiaplayplayerkit.player.PlayerTimer2;
import com.zentevia.asiaplayplayerkit.watchlog.WatchAction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.Executor;

public final class DispatchingCallback2 implements PlayerTimer2.TickCallback, DeferredAction, AdapterFactory {
    /**
     * Set once in the constructor; its runtime type decides which of the three methods may be
     * called.
     */
    public final Object target;

    public DispatchingCallback2(Object obj) {
        this.target = obj;
    }

    @Override
    public ListAdapterBase createAdapter(Context context, ArrayList arrayList) {
        MyListFragment myListFragment = (MyListFragment) this.target;
        // Each adapter gets a new ProgramEventMapper and an item listener bound to the same
        // fragment.
        return new MyListAdapter(context, arrayList, new ProgramEventMapper(), new MyListItemListener(myListFragment));
    }

    @Override
    public void onTickEvent(long timerCount) {
        CPPlayer2 cPPlayer2 = (CPPlayer2) this.target;
        CPExoPlayer cPExoPlayer = cPPlayer2.exoPlayer;
        // Work happens only when the player has an exoPlayer and is not released; a null exoPlayer
        // or a released player falls through to the Dirty log, while a player with no media item
        // returns without logging.
        if (cPExoPlayer != null) {
            boolean released = cPPlayer2.released;
            if (!released) {
                if (cPExoPlayer.isMediaItemAvailable()) {
                    // z is true while an ad is showing, which routes progress to onAdProgress
                    // instead of onContentProgress.
                    boolean z = false;
                    PlayerIMAControl playerIMAControl = cPPlayer2.imaControl;
                    if (playerIMAControl != null && playerIMAControl.isAd()) {
                        z = true;
                    }
                    // Progress reaches listeners only while exoPlayer is playing; the heartbeat
                    // further down is sent whether or not it plays.
                    if (cPPlayer2.exoPlayer.isPlaying()) {
                        if (z) {
                            PlayerIMAControl playerIMAControl2 = cPPlayer2.imaControl;
                            if (playerIMAControl2 != null) {
                                long currentPositionSecond = playerIMAControl2.getCurrentPositionSecond();
                                // The ad position is read once and the same value goes to
                                // notifyAdProgress and to every listener, cast to int for the
                                // listeners.
                                cPPlayer2.imaControl.notifyAdProgress(currentPositionSecond);
                                for (CPPlayerStateBasePlayerListener cPPlayerStateBasePlayerListener : cPPlayer2.listeners) {
                                    // isPlaying is checked again for each listener rather than
                                    // once before the loop.
                                    if (cPPlayer2.isPlaying()) {
                                        cPPlayerStateBasePlayerListener.onAdProgress(cPPlayer2.exoPlayer.getCurrentMediaTag().getAd(), (int) currentPositionSecond);
                                    }
                                }
                            }
                        } else {
                            int currentPositionSecond2 = (int) cPPlayer2.exoPlayer.getCurrentPositionSecond();
                            // A negative position is ignored and retryCount keeps its last valid
                            // second; for example, reading -1 after 42 leaves 42, and that stored
                            // value is what listeners and the thumbnail pre-cache receive.
                            if (currentPositionSecond2 >= 0) {
                                cPPlayer2.retryCount = currentPositionSecond2;
                            }
                            // The buffered position is cast from long to int before it is handed
                            // to listeners.
                            int bufferedPosition = (int) cPPlayer2.exoPlayer.getBufferedPosition();
                            for (CPPlayerStateBasePlayerListener cPPlayerStateBasePlayerListener2 : cPPlayer2.listeners) {
                                if (cPPlayer2.isPlaying()) {
                                    cPPlayerStateBasePlayerListener2.onContentProgress(cPPlayer2.retryCount, bufferedPosition);
                                }
                            }
                            // Thumbnails are pre-cached only for content that is not live
                            // streaming, at retryCount multiplied by 1000: second 42 gives 42000.
                            if (!cPPlayer2.isLiveStreaming()) {
                                cPPlayer2.preCacheThumbnail(cPPlayer2.retryCount * 1000L);
                            }
                        }
                    }
                    // A value of -1 skips the heartbeat, as the unset marker does; otherwise the
                    // play request, position and the tick's timerCount are reported.
                    long contentPositionSecond = cPPlayer2.getContentPositionSecond();
                    // -9223372036854775807L marks an unset time
                    if (contentPositionSecond != -1L && contentPositionSecond != -9223372036854775807L) {
                        cPPlayer2.reportWatchAction(cPPlayer2.playRequest, contentPositionSecond, timerCount, WatchAction.HEART_BEAT);
                    }
                }
                return;
            }
        }
        // Reached only when exoPlayer is null or the player is released; it logs the hash code of
        // the player's timer.
        PlayerLogger.v("CPPlayer2", "onTickEvent Dirty: " + cPPlayer2.playerTimer.hashCode());
    }

    @Override
    public void run() {
        ImpressionTask impressionTask = (ImpressionTask) this.target;
        MessageDisplayCallbacks callbacks = impressionTask.callbacks;
        DisplayedMessage message = impressionTask.message;
        // Test messages skip the installation id lookup and impression logging, but the listeners
        // below are still notified for them.
        if (!message.triggerData.testMessage) {
            // Hands an InstallationIdListener for this message, together with callbacks.executor,
            // to the result of installations.getId().
            callbacks.installations.getId().e(callbacks.executor, new InstallationIdListener(callbacks, message));
            // z becomes the last argument of logEvent: true when the message has no action, and
            // false when it has an action or its type is not recognised.
            boolean z = false;
            boolean hasAction;
            switch (message.messageType) {
                // A card counts as having no action only when neither its primary nor its
                // secondary action has one.
                case CARD: {
                    CardMessage cardMessage = (CardMessage) message;
                    boolean primaryHasAction = MessageDisplayCallbacks.hasAction(cardMessage.primaryAction);
                    boolean secondaryHasAction = MessageDisplayCallbacks.hasAction(cardMessage.secondaryAction);
                    if (!primaryHasAction && !secondaryHasAction) {
                        z = true;
                    }
                    break;
                }
                case MODAL:
                    hasAction = MessageDisplayCallbacks.hasAction(((ModalMessage) message).action);
                    z = !hasAction;
                    break;
                case BANNER:
                    hasAction = MessageDisplayCallbacks.hasAction(((BannerMessage) message).action);
                    z = !hasAction;
                    break;
                case IMAGE_ONLY:
                    hasAction = MessageDisplayCallbacks.hasAction(((ImageOnlyMessage) message).action);
                    z = !hasAction;
                    break;
                default:
                    // An unknown type keeps z false, and the impression is still logged below.
                    Log.e("FIAM.Headless", "Unable to determine if impression should be counted as conversion.");
                    break;
            }
            callbacks.logEvent(message, "fiam_impression", z);
        }
        // Each registered impression listener gets its own ImpressionNotifier task on the
        // registry's executor, so the order in which listeners run depends on that executor.
        ListenerRegistry listenerRegistry = callbacks.listenerRegistry;
        for (ListenerRegistry.ListenerEntry entry : (Collection<ListenerRegistry.ListenerEntry>) listenerRegistry.impressionListeners.values()) {
            Executor executor = listenerRegistry.executor;
            executor.execute(new ImpressionNotifier(entry, message));
        }
    }
}
