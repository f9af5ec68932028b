/*
 * Fetches the media info a play request needs and hands it to the player. run() keeps the
 * request's own media info, or asks the player's CMS helper for it with the request's token, video
 * id, platform and device details, on whatever thread calls it. It then posts one step to the
 * player's main handler. That step first checks the player's released flag, then either stores the
 * media info on the player, replaces its timer and runs StartPlayTask, or turns the failure into a
 * code and message for the listeners and each watchable. The constructor sets the fields once, and
 * they are only read after that.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.zentevia.asiaplayplayerkit.EnvironmentConfig;
import com.zentevia.asiaplayplayerkit.PlayRequest;
import com.zentevia.asiaplayplayerkit.error.PlayerErrorAnalyzer;
import com.zentevia.asiaplayplayerkit.error.PlayerErrorPair;
import com.zentevia.asiaplayplayerkit.player.CPPlayer2;
import com.zentevia.asiaplayplayerkit.player.PlayerTimer2;
import com.zentevia.asiaplayplayerkit.player.StartPlayTask;
import com.zentevia.asiaplayplayerkit.watchlog.PlayerTimeClock;
import com.zentevia.asiaplayplayerkit.watchlog.PlayerWatchable;
import com.zentevia.vcms.base.DeviceType;
import com.zentevia.vcms.base.OsType;
import com.zentevia.vcms.base.PlatformType;
import com.zentevia.vcms.core.VCMSResponseException;
import com.zentevia.vcms.model3.CPMediaInfo;

/**
 * CPPlayer2's media-info step for a request without a video url: on its own thread it fetches the
 * media info from the video CMS with the request's play token (unless the request carries one),
 * then, on the main thread, starts the player timer and the playback (StartPlayTask), or reports
 * the failure to the listeners and the watchables. A released player does nothing.
 */
public final class VcmsFetchTask implements Runnable {
    public final CPPlayer2 player;
    public final PlayRequest request;
    public final EnvironmentConfig config;
    public final String deviceModel;
    public final Context context;
    public final long elapseSecond;

    public VcmsFetchTask(CPPlayer2 player, PlayRequest request, EnvironmentConfig config, String deviceModel, Context context, long elapseSecond) {
        this.player = player;
        this.request = request;
        this.config = config;
        this.deviceModel = deviceModel;
        this.context = context;
        this.elapseSecond = elapseSecond;
    }

    @Override
    public void run() {
        // A media info already on the request skips the fetch, and failure then stays null.
        CPMediaInfo mediaInfo = request.mediaInfo;
        VCMSResponseException failure = null;
        if (mediaInfo == null) {
            PlatformType platformType = config != null ? config.platformType : PlatformType.MOBILE;
            try {
                // Apart from the model and the OS API level, the device details sent are fixed;
                // the API level goes as text, e.g. "33" on API 33. Only VCMSResponseException is
                // caught, so any other exception leaves run() before anything is posted.
                mediaInfo = player.getVcmsHelper().obtainVideoResource(request.playOAuth, request.videoId, platformType,
                        DeviceType.ANDROID, deviceModel, OsType.APP, Integer.toString(Build.VERSION.SDK_INT), "3.0");
            } catch (VCMSResponseException e) {
                failure = e;
            }
        }
        final CPMediaInfo result = mediaInfo;
        // The error is built even on success and is read only when result is null, so a fetch that
        // returns null without throwing is reported with the generic no-media-info exception.
        final VCMSResponseException error = failure != null ? failure : new VCMSResponseException("no media info");
        player.mainHandler.post(() -> {
            // The flag is read on the main thread when the step is delivered, so a player released
            // during the fetch neither starts playing nor reports an error.
            if (player.released) return;
            if (result != null) {
                player.mediaInfo = result;
                // The earlier timer is destroyed before it is replaced, so its ticks don't keep
                // reaching onTimerTick alongside the new one's.
                if (player.playerTimer != null) {
                    player.playerTimer.destroy();
                }
                player.playerTimer = new PlayerTimer2();
                player.playerTimer.setup(player::onTimerTick);
                // StartPlayTask runs right here on the main thread, after the media info and the
                // timer are set on the player.
                new StartPlayTask(player, result, elapseSecond, context, request).run();
            } else {
                PlayerErrorPair errorPair = PlayerErrorAnalyzer.processMediaErrorToPlayerErrorPair(error);
                // When the analyzer gives no pair, the exception's own code and message are used.
                String code = errorPair != null ? errorPair.code : error.errorCode;
                String message = errorPair != null ? errorPair.message : error.message;
                player.sendErrorToListeners(code, message, error);
                // The clock is read once, so every watchable is given the same time.
                PlayerTimeClock clock = new PlayerTimeClock(player.getTickClockMillis(), -1);
                for (PlayerWatchable watchable : player.watchables) {
                    Bundle bundle = new Bundle();
                    // A new Bundle is made for each watchable and filled from the request's
                    // metadata when there is any.
                    if (request.metaData != null) bundle.putAll(request.metaData);
                    watchable.onMediaInfoError(request.clone(), clock, player.getPlayerAnalytics(), bundle, code, message, error);
                }
            }
        });
    }
}
