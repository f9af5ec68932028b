/*
 * Picture-in-picture support for the short drama player activity. isPipEnabled gates the feature
 * on remote config, API level and device support, canAutoEnterPip requires an uncovered player
 * that is playing, and updatePipParams combines both into PictureInPictureParams with a play/pause
 * action and optional seek actions built by createPipAction. showPipPlayerView and
 * hidePipPlayerView move the player between the activity's own view and the current episode page's
 * view, raising or lowering its video surface. Each remote action sends a broadcast limited to the
 * app's package, with its control code in an extra.
 */
package unnamed;

import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.util.Rational;
import android.view.SurfaceView;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.activity.ShortDramaPlayerActivity;
import com.zentevia.asiaplay.cloud.model3.TogglePipConfig;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.fragment.shortdrama.ShortDramaEpisodePageFragment;
import com.zentevia.asiaplayplayerkit.player.CPPlayer2;
import com.zentevia.asiaplayplayerkit.player.PlayBackAndPlayState;
import com.zentevia.asiaplayplayerkit.view.CPPlayerView;

import java.util.ArrayList;
import java.util.Objects;

public final class ShortDramaPipKt {
    /**
     * Tapping the action's icon sends a broadcast with controlAction in the extra. requestCode
     * keeps PendingIntents apart, because intents that differ only in extras would otherwise
     * resolve to the same PendingIntent.
     */
    public static final RemoteAction createPipAction(ShortDramaPlayerActivity shortDramaPlayerActivity, int iconRes, String title, int requestCode, int controlAction) {
        PipActionSupport.prepare();
        return RemoteActions.createRemoteAction(Icon.createWithResource(shortDramaPlayerActivity, iconRes), title, title, PendingIntent.getBroadcast(shortDramaPlayerActivity, requestCode, new Intent("com.zentevia.asiaplay.player.ACTION_PIP_CONTROL").setPackage(shortDramaPlayerActivity.getPackageName()).putExtra("com.zentevia.asiaplay.player.EXTRA_CONTROL_ACTION", controlAction), 67108864));
    }

    public static final void moveTaskToBackIfInPip(ShortDramaPlayerActivity activity) {
        // Acts only while in picture-in-picture. Passing true lets moveTaskToBack send the whole
        // task to the background even when this activity is not the task's root.
        if (isInPipMode(activity)) {
            int logLevel = CPLog.logLevel;
            activity.moveTaskToBack(true);
        }
    }

    // Auto-enter is only allowed when no overlay fragment is shown and the ready player is playing.
    public static final boolean canAutoEnterPip(ShortDramaPlayerActivity activity) {
        Fragment overlayFragment = activity.overlayFragment;
        boolean noOverlay;
        // A fragment that is null or not added counts as absent, and both overlayFragment and
        // panelFragment must be absent.
        if (overlayFragment != null ? !overlayFragment.isAdded() : true) {
            Fragment panelFragment = activity.panelFragment;
            noOverlay = panelFragment != null ? !panelFragment.isAdded() : true;
        } else {
            noOverlay = false;
        }
        PlayerSession session = activity.getPlayerController().session;
        boolean readyAndPlaying;
        // A null session, or one without a media task, fails at once. Otherwise the player must
        // report READY and the controller must be playing, so a paused player or one in any other
        // state blocks auto-enter.
        if (session != null ? session.player.hasMediaTask() : false) {
            PlayerSession session2 = activity.getPlayerController().session;
            readyAndPlaying = session2 != null && session2.player.getPlayBackAndPlayState() == PlayBackAndPlayState.READY
                    && activity.getPlayerController().isPlaying();
        } else {
            readyAndPlaying = false;
        }
        int logLevel = CPLog.logLevel;
        return noOverlay && readyAndPlaying;
    }

    public static final boolean isInPipMode(ShortDramaPlayerActivity activity) {
        // Picture-in-picture needs API 26, so older devices report false without calling the
        // compat helper.
        if (Build.VERSION.SDK_INT >= 26) {
            return PipModeCompat.isInPictureInPictureMode(activity);
        }
        return false;
    }

    /**
     * Requires a provider that exists and is enabled, a toggle config whose short drama flag is
     * exactly Boolean.TRUE (null counts as off), API 26 or higher, and the picture_in_picture
     * system feature.
     */
    public static final boolean isPipEnabled(ShortDramaPlayerActivity activity) {
        AppConfigManager configManager = AppConfigManager.getInstance();
        boolean enabled = configManager.pipConfigProvider != null && configManager.pipConfigProvider.isEnabled();
        boolean shortDramaEnabled;
        if (configManager.pipConfigProvider != null) {
            PipConfigProvider provider = configManager.pipConfigProvider;
            if (provider.isEnabled()) {
                TogglePipConfig config = provider.getTogglePipConfig();
                shortDramaEnabled = config != null ? Objects.equals(config.getShortDrama(), Boolean.TRUE) : false;
            } else {
                shortDramaEnabled = false;
            }
        } else {
            shortDramaEnabled = false;
        }
        return enabled && shortDramaEnabled && Build.VERSION.SDK_INT >= 26
                && activity.getPackageManager().hasSystemFeature("android.software.picture_in_picture");
    }

    /**
     * Returns at once if the view is already visible, so repeated calls do not attach it again.
     * Otherwise it shows the view, attaches it to the controller and raises the video surface: a
     * SurfaceView is placed on top of the window with setZOrderOnTop, and any other view gets
     * elevation 10.
     */
    public static final void showPipPlayerView(ShortDramaPlayerActivity activity) {
        int logLevel = CPLog.logLevel;
        CPPlayerView view = activity.getPlayerView();
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
            activity.getPlayerController().attachView(view);
            View videoSurfaceView = view.getVideoSurfaceView();
            if (videoSurfaceView != null) {
                if (videoSurfaceView instanceof SurfaceView) {
                    ((SurfaceView) videoSurfaceView).setZOrderOnTop(true);
                    return;
                }
                videoSurfaceView.setZ(10.0f);
            }
        }
    }

    /**
     * Undoes showPipPlayerView: hides and lowers the activity's view, detaches it from the
     * controller and session, and then gives the player back to the current episode page.
     */
    public static final void hidePipPlayerView(ShortDramaPlayerActivity activity) {
        int logLevel = CPLog.logLevel;
        PlayerView view = activity.getPlayerView();
        view.setVisibility(View.INVISIBLE);
        View videoSurfaceView = view.getVideoSurfaceView();
        if (videoSurfaceView != null) {
            if (videoSurfaceView instanceof SurfaceView) {
                ((SurfaceView) videoSurfaceView).setZOrderOnTop(false);
            } else {
                videoSurfaceView.setZ(0.0f);
            }
        }
        ShortDramaPlayerController controller = activity.getPlayerController();
        // attachedView is cleared only when it is this view, so a controller already attached
        // elsewhere keeps that attachment.
        boolean attached = Objects.equals(controller.attachedView, view);
        CPPlayerView episodePlayerView = null;
        if (attached) {
            controller.attachedView = null;
        }
        PlayerSession session = controller.session;
        if (session != null) {
            CPPlayer2 player = session.player;
            // The session lets go only if it still points at this view. The warning card is
            // cleared first, then both the session and the player drop the view.
            if (session.playerView == view) {
                player.clearWarningCardView();
                session.playerView = null;
                player.setPlayerView(null);
            }
        }
        ShortDramaPlayerBinding binding = activity.binding;
        RecyclerView.Adapter adapter = binding.episodeList.getAdapter();
        EpisodePageAdapter pageAdapter;
        // If there is no adapter, the adapter is of another type, or the page at currentPosition
        // has no fragment or binding, no episode view is found and the player stays detached.
        if (adapter instanceof EpisodePageAdapter) {
            pageAdapter = (EpisodePageAdapter) adapter;
        } else {
            pageAdapter = null;
        }
        if (pageAdapter != null) {
            ShortDramaEpisodePageFragment fragment = pageAdapter.getFragmentAt(activity.currentPosition);
            if (fragment != null) {
                EpisodePageBinding pageBinding = fragment.binding;
                if (pageBinding != null) {
                    episodePlayerView = pageBinding.playerView;
                }
            }
        }
        // Hand the player back to the current episode page.
        if (episodePlayerView != null) {
            activity.getPlayerController().attachView(episodePlayerView);
        }
    }

    /**
     * Returns null when PiP is disabled. Otherwise it builds the params, applies them to the
     * activity and returns them.
     */
    public static final PictureInPictureParams updatePipParams(ShortDramaPlayerActivity activity) {
        if (isPipEnabled(activity)) {
            // Fixed 9:16 portrait aspect ratio.
            Rational rational = new Rational(9, 16);
            boolean autoEnter = canAutoEnterPip(activity);
            Rect rect = activity.pipSourceRect;
            boolean playing = activity.getPlayerController().isPlaying();
            boolean seekRestricted = activity.getPlayerController().isSeekRestricted();
            boolean showSeekActions;
            // Seek actions are shown unless seeking is restricted or the session is live; with no
            // session they are shown.
            if (!seekRestricted) {
                PlayerSession session = activity.getPlayerController().session;
                showSeekActions = session != null ? !session.isLive() : true;
            } else {
                showSeekActions = false;
            }
            PictureInPictureParams.Builder builder = PipParamsFactory.newBuilder().setAspectRatio(rational);
            // The hint is set only for a rect with positive width and height, so an empty or
            // unmeasured rect is never passed on.
            if (rect != null && rect.width() > 0 && rect.height() > 0) {
                builder = builder.setSourceRectHint(rect);
            }
            RemoteAction action;
            // Pause and Play both use request code 1 and control code 1, so only the icon and
            // label tell them apart.
            if (playing) {
                action = createPipAction(activity, android.R.drawable.ic_media_pause, "Pause", 1, 1);
            } else {
                action = createPipAction(activity, android.R.drawable.ic_media_play, "Play", 1, 1);
            }
            ArrayList<RemoteAction> list = new ArrayList<>();
            // With seek actions the order is Backward, toggle, Forward, with control codes 3, 1
            // and 2.
            if (showSeekActions) {
                list.add(createPipAction(activity, R.drawable.ic_backword_10_s, "Backward", 3, 3));
                list.add(action);
                list.add(createPipAction(activity, R.drawable.ic_forword_10_s, "Forward", 2, 2));
            } else {
                list.add(action);
            }
            PictureInPictureParams.Builder builder1 = builder.setActions(list);
            if (autoEnter && Build.VERSION.SDK_INT >= 31) {
                builder1 = AutoEnterPipSupport.configure(builder1);
            }
            int sdkInt = Build.VERSION.SDK_INT;
            // From API 31 on, auto-enter is set explicitly to the current check result, so it is
            // switched off again once an overlay appears or playback stops, provided this method
            // runs again.
            PictureInPictureParams params = (sdkInt >= 31 ? builder1.setAutoEnterEnabled(autoEnter) : builder1).build();
            if (sdkInt >= 31 && sdkInt >= 33) {
                int logLevel = CPLog.logLevel;
            }
            // If the platform rejects the params, the exception is swallowed and the built params
            // are still returned.
            try {
                activity.setPictureInPictureParams(params);
                return params;
            } catch (Exception e) {
                int logLevel = CPLog.logLevel;
                int logLevel2 = CPLog.logLevel;
                return params;
            }
        }
        return null;
    }
}
