/*
 * Starts the player screens for trailers, premium programs and live TV channels. Each play method
 * first checks for root and, if the device is rooted, shows the root warning and stops. Premium
 * and live TV then check the cached app info and stop with a configured dialog when it says
 * playback is off. Otherwise the method builds an explicit Intent that names the player class and
 * carries the extras. On Wi-Fi the Intent is sent at once; on other networks the launch goes
 * through runWithNetworkWarning. That method shows a warning once per process, tracked by a static
 * flag, and runs the launch when the user taps OK.
 */
package com.zentevia.asiaplay.player;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.appconfig.AppInitializedInfo;
import com.zentevia.asiaplay.cache.CommonCache;
import com.zentevia.asiaplay.cast.CastControl;
import com.zentevia.asiaplay.cloud.model.MyPlay;
import com.zentevia.asiaplay.cloud.model3.GqlStreamingConfigurations;
import com.zentevia.asiaplay.cloud.modelutils.PlayTokenWatchTypeUtils;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.model.PlayerTrailerMetadata;
import com.zentevia.asiaplay.tool.CommonUtils;
import unnamed.ActivityAlertDialogBuilder;
import com.zentevia.asiaplay.utils.RootDetectUtils;
import com.zentevia.streaming.castkit.CastResourceWatchType;

/**
 * A util to help PayAndPlay page preview or prepare data and then jump to the player page.
 */
public class PayAndPlayerHelper {

    /**
     * The players are named by class, as the manifest declares them: a connected Cast session plays
     * on the cast screen, otherwise on the phone's player; live TV has its own player.
     */
    public static final String PLAYER_ACTIVITY = "com.zentevia.asiaplay.activity.PlayerActivity";
    public static final String CAST_ACTIVITY = "com.zentevia.asiaplay.activity.CastActivity";
    public static final String LIVE_TV_PLAYER_ACTIVITY = "com.zentevia.asiaplay.activity.LiveTVPlayerActivity";

    /**
     * Shared by every caller for the life of the process. It becomes true as soon as the warning
     * dialog is shown, whether the user then taps OK or Cancel, so later non-Wi-Fi launches skip
     * the warning and start at once.
     */
    public static boolean networkWarningShown = false;

    /**
     * Prepare the trailer data for playing and jump at the same time.
     */
    public static void playTrailer(final Activity activity, final String playUrl, final PlayerTrailerMetadata metadata) {

        // On a rooted device the launch is dropped. The warning is shown only if a dialog could be
        // created.
        if(!RootDetectUtils.isDeviceNotRooted()) {
            final Dialog dialog = RootDetectUtils.createRootWarningDialog(activity, null);
            if(dialog != null) {
                dialog.show();
            }
            return;
        }

        // With null metadata the title and image extras are empty strings, while the null metadata
        // is still put into the Intent.
        final String title = metadata != null ? metadata.getTrailerTitle() : "";
        final String imgUrl = metadata != null ? metadata.getPosterUrl() : "";

        // The cast state is read once here. If the warning dialog delays the launch, the player
        // chosen now is still used, even if the cast state has changed.
        final String activityClass = CastControl.isCastConnected(activity) ? CAST_ACTIVITY : PLAYER_ACTIVITY;

        if (CommonUtils.isWifiNetworkConnection(activity)) {
            // The title fills both the title and subtitle extras. Request code 1234 is also the
            // one playPremium uses.
            activity.startActivityForResult(new Intent().setClassName(activity, activityClass).putExtra("extra_title", title).putExtra("extra_sub_title", title)
                    .putExtra("extra_stream_url", playUrl).putExtra("StrVideoType", "trailer")
                    .putExtra("cast_resource_watch_type", CastResourceWatchType.TRAILER.getValue())
                    .putExtra("extra_player_trailer_metadata", metadata).putExtra("extra_image_url", imgUrl), 1234);

            return;
        }

        // Builds the same Intent as the Wi-Fi branch, but only after the user accepts the warning,
        // or at once if the warning was already shown.
        runWithNetworkWarning(activity, new Runnable() {
            @Override
            public void run() {
                activity.startActivityForResult(new Intent().setClassName(activity, activityClass).putExtra("extra_title", title).putExtra("extra_sub_title", title)
                        .putExtra("extra_stream_url", playUrl).putExtra("StrVideoType", "trailer")
                        .putExtra("cast_resource_watch_type", CastResourceWatchType.TRAILER.getValue())
                        .putExtra("extra_player_trailer_metadata", metadata).putExtra("extra_image_url", imgUrl), 1234);
            }
        });
    }

    /**
     * Shows the dialog at once and returns it. It has only an OK button, and OK runs the action if
     * there is one. Passing null gives a plain notice that OK just dismisses.
     */
    public static Dialog createConfirmDialog(Activity context, String title, String message, final Runnable action) {

        return  new ActivityAlertDialogBuilder(context).setTitle(title).setMessage(message)
            .setPositiveButton(R.string.word_button_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    if(action != null) {
                        action.run();
                    }
                }
            }).show();
    }

    /**
     * For a destroyed activity nothing is shown and the action is dropped. On the first call, OK
     * runs the action and Cancel dismisses without running it. On later calls the action runs
     * directly.
     */
    public static void runWithNetworkWarning(Activity activity, final Runnable action) {

        if(PageLifeUtils.isActivityDestroyed(activity)) {
            return;
        }

        if(!networkWarningShown) {

            new ActivityAlertDialogBuilder(activity).setTitle(R.string.Networkl_Warning_Title)
                    .setMessage(R.string.Network_UnAvailable_Warning_Message)
                    .setPositiveButton(R.string.word_button_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if(action != null) {
                                action.run();
                            }
                        }
                    }).setNegativeButton(R.string.word_button_cancel, null).show();

            // Set as soon as the dialog is shown, not when a button is tapped. A second call while
            // the dialog is still open therefore runs its action directly.
            networkWarningShown = true;
        }
        else {

            if(action != null) {
                action.run();
            }
        }
    }

    /**
     * start to playing live-tv program
     */
    public static void playLiveTv(final Activity activity, final String playToken, final Bundle options) {
        if(!RootDetectUtils.isDeviceNotRooted()) {
            final Dialog dialog = RootDetectUtils.createRootWarningDialog(activity, null);
            if(dialog != null) {
                dialog.show();
            }
            return;
        }

        // If the app info has not been cached (null), playback is allowed. Only an explicit
        // not-playable state blocks it.
        final AppInitializedInfo appInitializedInfo = CommonCache.getInstance().getAppInitializedInfo();

        if(appInitializedInfo != null && !appInitializedInfo.isPlayable()) {
            GqlStreamingConfigurations streamingConfigurations = appInitializedInfo.getStreamingConfigurations();
            if(streamingConfigurations != null) {
                // If no streaming configuration exists, the method returns without showing
                // anything.
                createConfirmDialog(activity, streamingConfigurations.title, streamingConfigurations.message, null);
            }
            return;
        }

        // Live TV always opens its own player, and the cast state is not checked. The caller's
        // options are copied first, so the fixed extras that follow replace any options under the
        // same keys.
        final Intent intent = new Intent().setClassName(activity, LIVE_TV_PLAYER_ACTIVITY)
                .putExtras(options).putExtra("extra_program_id", playToken).putExtra("StrVideoType", "channel")
                .putExtra("cast_resource_watch_type", CastResourceWatchType.PREMIUM.getValue());

        if(CommonUtils.isWifiNetworkConnection(activity)) {
            activity.startActivity(intent);
        }
        else {

            runWithNetworkWarning(activity, new Runnable() {
                @Override
                public void run() {
                    // Only this non-Wi-Fi path adds the flags. With CLEAR_TOP and SINGLE_TOP, an
                    // existing live player instance in the task is brought forward and given the
                    // new Intent, and any activities above it are cleared.
                    activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP
                            | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT));
                }
            });
        }
    }

    /**
     * start to play video program
     */
    public static void playPremium(final Activity activity, final String playToken, final String watchType, MyPlay myPlay, int timeElapsed) {
        if(!RootDetectUtils.isDeviceNotRooted()) {
            final Dialog dialog = RootDetectUtils.createRootWarningDialog(activity, null);
            if(dialog != null) {
                dialog.show();
            }
            return;
        }

        // The raw watch type is normalized before it is sent as the StrVideoType extra.
        String type = PlayTokenWatchTypeUtils.normalizeProgramType(watchType);

        final String activityClass = CastControl.isCastConnected(activity) ? CAST_ACTIVITY : PLAYER_ACTIVITY;

        AppInitializedInfo appInitializedInfo = CommonCache.getInstance().getAppInitializedInfo();

        if(appInitializedInfo != null && !appInitializedInfo.isPlayable()) {
            GqlStreamingConfigurations streamingConfigurations = appInitializedInfo.getStreamingConfigurations();
            if(streamingConfigurations != null) {
                createConfirmDialog(activity, streamingConfigurations.title, streamingConfigurations.message, null);
            }
            return;
        }

        if(CommonUtils.isWifiNetworkConnection(activity)) {
            Intent intent = new Intent().setClassName(activity, activityClass).putExtra("extra_program_id", playToken).putExtra("StrVideoType", type)
                    .putExtra("cast_resource_watch_type", CastResourceWatchType.PREMIUM.getValue())
                    .putExtra("extra_play_token", myPlay);

            // A negative value leaves out the resume position. For example, -1 sends no
            // timeElapsed extra, while 0 sends 0.
            if (timeElapsed >= 0) {
                intent.putExtra("timeElapsed", timeElapsed);
            }

            activity.startActivityForResult(intent, 1234);
        }
        else {

            // Same Intent as the Wi-Fi branch, built only once the network warning is accepted or
            // was already shown.
            runWithNetworkWarning(activity, new Runnable() {
                @Override
                public void run() {

                    Intent intent = new Intent().setClassName(activity, activityClass).putExtra("extra_program_id", playToken).putExtra("StrVideoType", type)
                            .putExtra("cast_resource_watch_type", CastResourceWatchType.PREMIUM.getValue())
                            .putExtra("extra_play_token", myPlay);

                    if (timeElapsed >= 0) {
                        intent.putExtra("timeElapsed", timeElapsed);
                    }

                    activity.startActivityForResult(intent, 1234);
                }
            });
        }
    }

    /**
     * A null activity or video id returns without doing anything. The video id is passed to
     * playTrailer as the stream URL, and the metadata may be null.
     */
    public static void playTrailerSafely(final FragmentActivity activity, final String videoId, final PlayerTrailerMetadata metadata) {

        if(activity == null || videoId == null) {
            return;
        }

        playTrailer(activity, videoId, metadata);
    }
}
