/*
 * Runnable that carries one of three deferred actions, chosen by kind, and casts target and
 * payload to the types that action needs. Kind 0 forwards a play request to a player's watchables.
 * Kind 1 stores a view's on-screen bottom edge in a playlist editor fragment and then resets its
 * scroll. Any other kind inserts a rating-reminder record for a user id into the app database.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;

import com.zentevia.asiaplay.cloud.utils.ParseDateUtils;
import com.zentevia.asiaplay.fragment.social.PlaylistEditorFragment;
import com.zentevia.asiaplay.tool.DeveloperHelper;
import com.zentevia.asiaplayplayerkit.PlayRequest;
import com.zentevia.asiaplayplayerkit.player.CPPlayer2;
import com.zentevia.asiaplayplayerkit.watchlog.PlayerWatchable;

import java.util.Date;

public final class DeferredTask3 implements Runnable {
    /**
     * Selects the branch in run, and target and payload must match it or the casts throw. Kind 0
     * needs CPPlayer2 and PlayRequest, kind 1 needs TabLayoutBinding and PlaylistEditorFragment,
     * and any other kind needs a String id and a Context.
     */
    public final int kind;

    public final Object target;

    public final Object payload;

    public DeferredTask3 (final Object target, final int kind, final Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                final CPPlayer2 player = (CPPlayer2) this.target;
                final PlayRequest playRequest = (PlayRequest) this.payload;

                // Dispatch to the watchables only while the player is not released
                if (!player.released && (player.watchables != null)) {
                    // Each watchable receives its own clone of the request rather than the shared
                    // instance.
                    for (Object watchable : player.watchables) {
                        ((PlayerWatchable) watchable).onPlayRequestReceived(playRequest.clone());
                    }
                }

                break;
            }
            case 1: {
                final TabLayoutBinding binding = (TabLayoutBinding) this.target;
                final PlaylistEditorFragment fragment = (PlaylistEditorFragment) this.payload;

                Rect rLogo = new Rect();
                // getGlobalVisibleRect fills rLogo with the root view's visible bounds in global
                // coordinates; its bottom edge is stored before resetScroll is called.
                binding.root.getGlobalVisibleRect(rLogo);
                fragment.selectedPosition = rLogo.bottom;
                fragment.resetScroll();

                break;
            }
            default : {
                final String id = (String) this.target;
                final Context context = (Context) this.payload;

                // Insert failures do not propagate out of run; they are passed to
                // throwExceptionIfDebugable instead.
                try {
                    RatingRemindInfo ratingRemindInfo = new RatingRemindInfo();
                    ratingRemindInfo.uid = id;
                    ratingRemindInfo.lastHappenVersion = 1558;
                    ratingRemindInfo.remindCount = 3;
                    // The start date is the current time formatted by ParseDateUtils.formatDate;
                    // every other field is a fixed value.
                    ratingRemindInfo.beginHappenDate = ParseDateUtils.formatDate(new Date());
                    ratingRemindInfo.dismissCount = 1;
                    AppDatabaseHolder.getDatabase(context).ratingRemindDao().insert(ratingRemindInfo);
                } catch (Exception e) {
                    DeveloperHelper.throwExceptionIfDebugable(e);
                }
            }
        } // switch
    }
}
