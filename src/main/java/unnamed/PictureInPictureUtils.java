/*
 * Picture-in-picture helpers for the player activity. updatePipParams does the central work: it
 * reads the play state and whether seeking is allowed, sizes the window from a view, builds the
 * remote actions through createRemoteAction, and applies the params to the activity.
 * setPipUiVisible hides or restores overlays, switches the idle timer and the PiP controller, and
 * ends by calling updatePipParams on the player view. buildPipParams is that same call with
 * auto-enter on. API-level checks keep calls that need Android O or S from running on older
 * devices.
 */
package unnamed;

import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Looper;
import android.util.Rational;
import android.view.View;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.player.AutoCloseTimer;
import com.zentevia.asiaplay.player.BasePlayerActivity;
import com.zentevia.asiaplay.player.PictureInPicturePlayerController;
import com.zentevia.asiaplayplayerkit.view.CPPlayerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class PictureInPictureUtils {

    /**
     * Wraps a broadcast PendingIntent in a RemoteAction. The intent is limited to this app's
     * package and carries codeFlag as the control-action extra. index becomes the request code, so
     * actions with different indexes get separate PendingIntents. The title also serves as the
     * content description, and FLAG_IMMUTABLE keeps the extras fixed once the intent is created.
     */
    public static final RemoteAction createRemoteAction(BasePlayerActivity basePlayerActivity, int drawableResId, String title, int index, int codeFlag) {
        Intrinsics.checkNotNullParameter(basePlayerActivity, "<this>");
        return RemoteActions.createRemoteAction(Icon.createWithResource(basePlayerActivity, drawableResId),
                title, title, PendingIntent.getBroadcast(basePlayerActivity, index,
                        (new Intent("com.zentevia.asiaplay.player.ACTION_PIP_CONTROL")).setPackage(basePlayerActivity.getPackageName()).putExtra("com.zentevia.asiaplay.player.EXTRA_CONTROL_ACTION", codeFlag), PendingIntent.FLAG_IMMUTABLE));
    }

    /**
     * Returns false below Android O whatever state the activity is in; from O upward it asks the
     * activity.
     */
    public static final boolean isInPictureInPictureMode(BasePlayerActivity basePlayerActivity) {
        Intrinsics.checkNotNullParameter(basePlayerActivity, "<this>");

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && basePlayerActivity.isInPictureInPictureMode();
    }

    /**
     * Depends only on the API level (Android 12, S, or newer); the activity is checked for null
     * but is not read otherwise.
     */
    public static final boolean isAutoEnterSupported(BasePlayerActivity basePlayerActivity) {
        Intrinsics.checkNotNullParameter(basePlayerActivity, "<this>");

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    /**
     * true means the PiP layout is showing: overlays are hidden, the idle timer is stopped and the
     * controller is registered. false makes only the touch layout visible again and leaves every
     * other hidden view as it is. Both directions finish by refreshing the params with auto-enter
     * on.
     */
    public static final void setPipUiVisible(BasePlayerActivity basePlayerActivity, boolean isPipUiVisible) {

        if (isPipUiVisible) {
            basePlayerActivity.touchLayout.setVisibility(View.GONE);
            basePlayerActivity.channelLayout.setVisibility(View.GONE);
            basePlayerActivity.progressBar.setVisibility(View.GONE);
            basePlayerActivity.trackPlaybackContainer.setVisibility(View.GONE);

            // These views may be absent from the activity, so each one is null-checked before it
            // is hidden.
            View nextEpsButton = basePlayerActivity.nextEpsButton;
            if (nextEpsButton != null) {
                nextEpsButton.setVisibility(View.GONE);
            }

            View skipIntroText = basePlayerActivity.skipIntroText;
            if (skipIntroText != null) {
                skipIntroText.setVisibility(View.GONE);
            }

            View skipRecapText = basePlayerActivity.skipRecapText;
            if (skipRecapText != null) {
                skipRecapText.setVisibility(View.GONE);
            }

            View thumbnailHolder = basePlayerActivity.thumbnailHolder;
            if (thumbnailHolder != null) {
                thumbnailHolder.setVisibility(View.GONE);
            }

            View brightnessSoundText = basePlayerActivity.brightnessSoundText;
            if (brightnessSoundText != null) {
                brightnessSoundText.setVisibility(View.GONE);
            }

            View thumbnailContainer = basePlayerActivity.thumbnailContainer;
            if (thumbnailContainer != null) {
                thumbnailContainer.setVisibility(View.GONE);
            }


            // These views are looked up by id; when the current layout has no such view,
            // findViewById gives null and the view is skipped.
            if (basePlayerActivity.findViewById(R.id.off_internet) != null) {
                basePlayerActivity.findViewById(R.id.off_internet).setVisibility(View.GONE);
            }
            if (basePlayerActivity.findViewById(R.id.offline_cover) != null) {
                basePlayerActivity.findViewById(R.id.offline_cover).setVisibility(View.GONE);
            }
        } else {
            basePlayerActivity.touchLayout.setVisibility(View.VISIBLE);
        }

        // The timer should be enabled only outside PiP, and nothing changes when its flag already
        // matches. Example: entering PiP with enabled true stops the timer and sets enabled false.
        // Leaving PiP with no handler creates a main-looper TimeoutHandler that holds the timer
        // weakly, then marks the timer not running.
        AutoCloseTimer idleTimer = basePlayerActivity.idleTimer;
        if (idleTimer != null) {
            boolean timerEnabled = !isPipUiVisible;
            if (idleTimer.enabled != timerEnabled) {
                if (isPipUiVisible) {
                    idleTimer.stop();
                } else if (idleTimer.handler == null) {
                    AutoCloseTimer.TimeoutHandler timerHandler = new AutoCloseTimer.TimeoutHandler(Looper.getMainLooper());
                    timerHandler.timerRef = new WeakReference<>(idleTimer);
                    idleTimer.handler = timerHandler;
                    idleTimer.running = false;
                }
                idleTimer.enabled = timerEnabled;
                // Throws NullPointerException if callback is null; the call has no other effect.
                idleTimer.callback.getClass();
            }
        }

        PictureInPicturePlayerController pictureInPicturePlayerController = basePlayerActivity.pipController;
        if (pictureInPicturePlayerController != null) {
            if (isPipUiVisible) {
                pictureInPicturePlayerController.register();
            } else {
                pictureInPicturePlayerController.unregister();
            }
        }

        // The params are rebuilt from the player view on both entering and leaving, always with
        // autoEnter true; playerView must not be null.
        CPPlayerView playerView = basePlayerActivity.playerView;
        Intrinsics.checkNotNullExpressionValue(playerView, "mApVideoView");
        updatePipParams(basePlayerActivity, playerView, true);
    }

    /**
     * Despite the name, this also applies the params to the activity, because updatePipParams does
     * so.
     */
    public static final PictureInPictureParams buildPipParams(BasePlayerActivity basePlayerActivity, View view) {
        Intrinsics.checkNotNullParameter(basePlayerActivity, "<this>");
        Intrinsics.checkNotNullParameter(view, "uiView");

        return updatePipParams(basePlayerActivity, view, true);
    }

    /**
     * The aspect ratio is the view's measured width over its height, so a 1920x1080 view gives
     * 16:9, and the source hint is the view's visible on-screen rectangle. An unmeasured 0x0 view
     * still produces a Rational here; if the system rejects the params, the catch below swallows
     * the error.
     */
    public static final PictureInPictureParams updatePipParams(BasePlayerActivity basePlayerActivity, View view, boolean autoEnter) {
        Intrinsics.checkNotNullParameter(basePlayerActivity, "<this>");
        Intrinsics.checkNotNullParameter(view, "uiView");

        boolean lastKnownPlayState = basePlayerActivity.isPlaying();

        // Seek buttons are offered only for content that is neither live nor an ad.
        boolean mayBeSeeked = !basePlayerActivity.isLiveContent() && !basePlayerActivity.isPlayingAd();

        Rational rational = new Rational(view.getMeasuredWidth(), view.getMeasuredHeight());
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);

        PictureInPictureParams.Builder pictureInPictureParamsBuilder = PipParamsFactory.create()
                .setAspectRatio(rational).setSourceRectHint(rect);

        // Play and Pause both use request code 1 and control code 1; which one appears depends
        // only on the play state read above.
        RemoteAction useWithSeekActions = lastKnownPlayState ?
                createRemoteAction(basePlayerActivity, android.R.drawable.ic_media_pause,
                        "Pause", 1, 1)
                : createRemoteAction(basePlayerActivity, android.R.drawable.ic_media_play,
                "Play", 1, 1);

        ArrayList<RemoteAction> actions = new ArrayList();
        // Seekable layout, left to right: Backward (code 3), Play/Pause, Forward (code 2). Live
        // content or an ad gets the Play/Pause action alone.
        if (mayBeSeeked) {
            actions.add(createRemoteAction(basePlayerActivity, R.drawable.ic_backword_10_s,
                    "Backward", 3, 3));
            actions.add(useWithSeekActions);
            actions.add(createRemoteAction(basePlayerActivity, R.drawable.ic_forword_10_s,
                    "Forward", 2, 2));
        } else {
            actions.add(useWithSeekActions);
        }
        pictureInPictureParamsBuilder = pictureInPictureParamsBuilder.setActions(actions);

        // Seamless resize is turned on only when auto-enter is requested on API 31 or newer.
        if (autoEnter && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pictureInPictureParamsBuilder = PlaybackApi31Helper.enableSeamlessResize(pictureInPictureParamsBuilder);
        }
        // On API 31 and newer, auto-enter is set to autoEnter, so passing false switches it off
        // explicitly; on older devices the builder is left unchanged.
        pictureInPictureParamsBuilder = (isAutoEnterSupported(basePlayerActivity)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                ? pictureInPictureParamsBuilder.setAutoEnterEnabled(autoEnter) : pictureInPictureParamsBuilder;

        PictureInPictureParams params = pictureInPictureParamsBuilder.build();
        Intrinsics.checkNotNullExpressionValue(params, "build(...)");
        try {
            basePlayerActivity.setPictureInPictureParams(params);
        } catch (Exception e) {
            // Params that cannot be applied are ignored; the built params are still returned
        }
        return params;
    }
}
