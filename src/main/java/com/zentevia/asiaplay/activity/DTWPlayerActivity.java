/*
 * Plays a downloaded movie from local files through CPPlayer2. onPostCreateSetup starts
 * LocalQueryTask, which reads the completed DownloadTask from Realm off the main thread and hands
 * a detached copy to processDownloadTask. processDownloadTask collects the file paths, optionally
 * asks whether to resume, and calls playDownloadVideo, which packs everything into property maps
 * and prepares the player. Player callbacks come back through onPlayerReady, onStartPlaying,
 * onPlaybackProgress and onPlaybackCompleted, each re-posted to the UI thread, where they update
 * the controls and the shared position fields. The position is written back to Realm on stop and
 * when the watched result is set, and seek taps are counted through LocalHandler and applied 500
 * ms after the last one.
 */
package com.zentevia.asiaplay.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.mediarouter.app.MediaRouteButton;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.analytics.FirebaseAnalyticsSender;
import com.zentevia.asiaplay.appconfig.AppInitializedInfo;
import com.zentevia.asiaplay.cache.CommonCache;
import com.zentevia.asiaplay.cast.CastControl;
import com.zentevia.asiaplay.cloud.model3.GqlStreamingConfigurations;
import com.zentevia.asiaplay.commonlib.util.DurationTimeUtils;
import com.zentevia.asiaplay.dtw.CPDownloadManager;
import com.zentevia.asiaplay.dtw.DTWRealmMgr;
import com.zentevia.asiaplay.dtw.realmodel.DownloadItem;
import com.zentevia.asiaplay.dtw.realmodel.DownloadTask;
import com.zentevia.asiaplay.event.DTWPlayDoneEvent;
import com.zentevia.asiaplay.event.InternetEvent;
import com.zentevia.asiaplay.event.MovieDoneEvent;
import com.zentevia.asiaplay.player.BasePlayerActivity;
import com.zentevia.asiaplay.player.PlayerStatus;
import com.zentevia.asiaplay.player.PlayerUtils;
import com.zentevia.asiaplay.tool.CommonUtils;
import com.zentevia.asiaplay.tool.RecordTool;
import com.zentevia.asiaplay.utils.AlertDialogUtils;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplayplayerkit.listener.CPPlayerStateBasePlayerListener;
import com.zentevia.asiaplayplayerkit.log.PlayerLogger;
import com.zentevia.asiaplayplayerkit.model.EnvironmentInfo;
import com.zentevia.asiaplayplayerkit.model.SubtitleResource;
import com.zentevia.asiaplayplayerkit.player.CPPlayer2;
import com.zentevia.asiaplayplayerkit.player.PlayerProperties;
import com.zentevia.asiaplayplayerkit.type.Device;
import com.zentevia.asiaplayplayerkit.type.PlayWatchVideoType;
import com.zentevia.asiaplayplayerkit.view.CPPlayerView;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DTWPlayerActivity extends BasePlayerActivity {
    /**
     * Taken from the launch intent; used as the Realm query key, the analytics content id and the
     * id carried by the done events.
     */
    public String videoId;
    /**
     * Stays null until processDownloadTask runs, and updateContinueWatch writes nothing while it
     * is null.
     */
    public String downloadTaskId;
    public String title;
    /**
     * Set once a player error code has been handed to the error dialog.
     */
    public boolean hasError;

    /**
     * Created at the end of onCreate; the seek buttons, the internet banner and the completion
     * step all post through it, so they rely on onCreate having finished.
     */
    public Handler localHandler;

    /**
     * Start position of the current play, in seconds; onPlaybackProgress measures hasProgressed
     * from it.
     */
    public int resumeSec = 0;
    /**
     * Last reported playback position in seconds, written on each progress callback and saved to
     * Realm on stop.
     */
    public int positionSec;
    /**
     * Duration in seconds, filled in onPlayerReady only when the player reports a positive
     * duration; it stays 0 otherwise.
     */
    public int durationSec;
    /**
     * Becomes true once playback has run more than 300 seconds past resumeSec.
     */
    public boolean hasProgressed;
    /**
     * Set when playback gets within 600 seconds of the end, or when it completes.
     */
    public boolean isFinished;
    public EventBus eventBus;
    /**
     * Makes sure the offline banner is shown only once per outage; onStart resets it from the
     * current network status.
     */
    public boolean isNetworkDown;

    public View internetRemindView = null;

    /**
     * Marked volatile so that a write made on one thread, such as the null written in
     * stopPlayback, is visible to code reading it on another.
     */
    public volatile CPPlayer2 player;
    /**
     * Subtitle languages reported by the player in onPlayerReady; null or empty hides the audio
     * and subtitle button.
     */
    public List<String> mSubtitleList;
    /**
     * The language last chosen through applySubtitle, "off" after deactivateSubtitle, and reset to
     * null each time the player becomes ready.
     */
    public String mSubtitleLanguage;

    /**
     * Net count of seek taps, with forward counted +1 and back counted −1; only the main looper
     * changes it, through LocalHandler and seekRunnable.
     */
    public int seekAccumulator = 0;

    // Applies the accumulated forward/backward seek steps once the user stops tapping
    public final Runnable seekRunnable = new Runnable() {
        @Override
        public void run() {
            // This runs 500 ms after the last tap, so the activity may already be finishing by
            // then.
            if (CommonUtils.isActivityUnavailable(DTWPlayerActivity.this)) {
                return;
            }

            // The sign gives the direction and the size gives the step count, e.g. three forward
            // taps and one back leave 2, which becomes a 20-second forward seek.
            if (0 != seekAccumulator) {
                seekByTenSeconds(seekAccumulator > 0, Math.abs(seekAccumulator));
            }

            // Reset so that the next burst of taps counts from zero.
            seekAccumulator = 0;
        }
    };

    /**
     * Entry point for offline playback. It opens the player unless the cached app info says
     * playback is disabled.
     */
    public static void launch(Activity activity, String videoId, String title) {
        AppInitializedInfo appInitializedInfo = CommonCache.getInstance().getAppInitializedInfo();

        // When the app info has not been cached (null), the player still opens; only an explicit
        // not-playable flag blocks it, and the dialog appears only if a configuration message
        // exists.
        if (appInitializedInfo != null && !appInitializedInfo.isPlayable()) {
            GqlStreamingConfigurations featureInfo = appInitializedInfo.getStreamingConfigurations();

            if (null != featureInfo) {
                AlertDialogUtils.showMessageDialog(activity, featureInfo.message);
            }
        } else {
            // The title extra is written but handleIntent reads only the video id; the shown title
            // comes from the stored task instead.
            Intent intent = new Intent(activity, DTWPlayerActivity.class);

            intent.putExtra("extra_video_id", videoId);
            intent.putExtra("extra_title", title);

            activity.startActivity(intent);
        }
    }

    /**
     * Reads the finished download for a video id on AsyncTask's worker thread and returns a
     * detached copy, or null. It holds the activity only weakly, so a slow query cannot keep a
     * closed screen alive.
     */
    public static class LocalQueryTask extends AsyncTask<String, Void, DownloadTask> {
        public WeakReference<DTWPlayerActivity> activityWeakReference;

        public LocalQueryTask(DTWPlayerActivity activity) {
            this.activityWeakReference = new WeakReference<DTWPlayerActivity>(activity);
        }

        @Override
        public DownloadTask doInBackground(String... params) {
            // Each background call opens its own Realm instance, because a Realm instance is bound
            // to the thread that opened it.
            Realm realm = DTWRealmMgr.getRealm();

            try {
                String videoId = params[0];
                RealmQuery<DownloadTask> query = realm.where(DownloadTask.class);
                query.equalTo("movieId", videoId);

                // Only tasks with status 8 are picked, so an unfinished or unmatched download
                // yields null and nothing plays.
                query.equalTo("movieDownloadStatus", 8);

                DownloadTask task = query.findFirst();

                if (null != task && task.isValid()) {
                    // The copy is needed because the Realm is closed in the finally block, and a
                    // managed object would no longer be readable on the main thread after that.
                    task = realm.copyFromRealm(task);
                    return task;
                }

                return null;
            } finally {
                // Closes the instance on every path, including the null result.
                realm.close();
            }
        }

        @Override
        public void onPostExecute(DownloadTask downloadTask) {
            super.onPostExecute(downloadTask);

            // onPostExecute runs on the main thread, but the activity may have been closed while
            // the query ran.
            DTWPlayerActivity activity = activityWeakReference.get();

            if (CommonUtils.isActivityUnavailable(activity)) {
                return;
            }

            activity.processDownloadTask(downloadTask);
        }
    }

    /**
     * True only within the last 8 seconds of a known length, e.g. with a duration of 6000,
     * position 5993 counts as near the end and 5992 does not; a duration of 0 or less never
     * counts.
     */
    public static boolean isNearEnd(int currentPositionSec, int durationSec) {
        if (durationSec > 0 && currentPositionSec > (durationSec - 8)) {
            return true;
        }

        return false;
    }

    public void onPrepareUi() {
    }

    @Override
    public void handleIntent(Intent intent) {
        // Only the video id is read here; the title is taken later from the download record.
        videoId = intent.getStringExtra("extra_video_id");
    }

    /**
     * Reports that this player always plays local content.
     */
    public boolean isOfflinePlayback() {
        return true;
    }

    /**
     * Plain information dialog; its OK button only closes it.
     */
    public void showCastNotSupported() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.dtw_chromecastnotsupport);
        builder.setPositiveButton(R.string.word_button_ok, null);
        builder.show();
    }

    /**
     * A download plays only on this device: the cast button stays hidden.
     */
    @Override
    public void setupCast() {
        MediaRouteButton cast = (MediaRouteButton) findViewById(R.id.routeButton);
        if(cast != null){
            cast.setVisibility(View.GONE);
        }
    }

    /**
     * Turns a stored download into playback: it maps the item paths, decides on a resume point,
     * starts playback directly or through a resume dialog, and marks the task as played the first
     * time.
     */
    public void processDownloadTask(DownloadTask task) {
        if (null == task || (!task.isValid())) {
            return;
        }

        CPLog.debug("processDownloadTask " + task.isValid() + " " + task.isLoaded());

        // The task's movie id is passed on as orderId, and its order id as movieTitle; the player
        // property builders receive them under these names.
        String orderId = task.getMovieId();

        int continueWatchSec = task.getTimeElapsed();

        String videoCode = null;
        String videoUrl = null;

        String title = task.getTitle();
        String ratingCardUrl = null;

        List<SubtitleResource> subtitleList = new ArrayList<>();

        // These three locals take the task's video code, DRM type and order id respectively;
        // playDownloadVideo passes them on positionally under these names.
        String drmType = task.getVideoCode();
        String accountId = task.getDrmType();
        String movieTitle = task.getOrderId();

        downloadTaskId = task.getDownloadTaskId();
        this.title = title;
        // playerTitleText must already exist, which is why the query starts only after onCreate.
        playerTitleText.setText(title);

        RealmList<DownloadItem> downloadItemRealmList = task.getDownloadItems();
        String licenseFilePath = task.getDrmLicense();
        String videoId = task.getMovieId();

        // For rating_card, mpd and video the last matching item wins, while every subtitle item is
        // added, so two subtitle files give a list of two.
        if (null != downloadItemRealmList) {
            for (DownloadItem downloadItem :
                    downloadItemRealmList) {
                if (TextUtils.equals(downloadItem.getType(), "rating_card")) {
                    ratingCardUrl = downloadItem.getPath();
                }
                if (TextUtils.equals(downloadItem.getType(), "subtitle")) {
                    SubtitleResource subtitleResource = new SubtitleResource();
                    subtitleResource.setLanguage(downloadItem.getLanguage());
                    subtitleResource.setLink(downloadItem.getPath());
                    subtitleList.add(subtitleResource);
                }
                // The mpd path becomes videoUrl and the video path becomes videoCode;
                // playDownloadVideo swaps the mpd path into videoCode for widevine.
                if (TextUtils.equals(downloadItem.getType(), "mpd")) {
                    videoUrl = downloadItem.getPath();
                }
                if (TextUtils.equals(downloadItem.getType(), "video")) {
                    videoCode = downloadItem.getPath();
                }
            }
        }

        // The stored duration is multiplied by 60 to compare with seconds, e.g. 100 gives 6000, so
        // a saved 5995 is near the end and playback restarts at 0.
        if (isNearEnd(continueWatchSec, task.getDuration() * 60)) {
            continueWatchSec = 0;
        }

        CPLog.debug("ZenteViaPlayerKit start time: " + task.getTimeElapsed() + " " + continueWatchSec);

        Resources resources = getResources();

        // The dialog is offered only when a resume point above 0 is left after the near-end check.
        if (continueWatchSec > 0) {
            String message = resources.getString(R.string.dtw_continuewatchreminder, DurationTimeUtils.formatDurationText(this, continueWatchSec));
            // The listener that starts from 0 is kept separately, because both the negative button
            // and cancelling the dialog use it.
            DialogInterface.OnClickListener listener = new DialogToPlayOnClickListener(this, videoId, videoCode, videoUrl, licenseFilePath, subtitleList, ratingCardUrl, 0, movieTitle, orderId, drmType, accountId);
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setMessage(message);
            // Continuing passes the saved seconds as the start point, while the negative button
            // passes 0.
            dialogBuilder.setPositiveButton(R.string.dtw_buttoncontinuewatching, new DialogToPlayOnClickListener(this, videoId, videoCode, videoUrl, licenseFilePath, subtitleList, ratingCardUrl, continueWatchSec, movieTitle, orderId, drmType, accountId));
            dialogBuilder.setNegativeButton(R.string.dtw_buttonfrombeginning, listener);
            dialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (listener != null) {
                        // The which value is ignored by DialogToPlayOnClickListener, so dismissing
                        // the dialog plays from the beginning.
                        listener.onClick(dialog, 1);
                    }
                }
            });
            dialogBuilder.show();
        } else {
            playDownloadVideo(videoId, videoCode, videoUrl, licenseFilePath, subtitleList, ratingCardUrl, continueWatchSec, movieTitle, orderId, drmType, accountId);
        }

        // The played flag makes this analytics event fire only on the first play of a download.
        if (!task.isPlayed()) {
            FirebaseAnalyticsSender.UserTrackEvent userTrackEvent = new FirebaseAnalyticsSender.UserTrackEvent();
            userTrackEvent.setItemId(getContentId());
            userTrackEvent.setItemVariant(getProgramType());
            userTrackEvent.setItemName(getAnalyticsTitle());

            userTrackEvent.send(getApplicationContext(), "DTWPlayMovie");

            // The id is copied into a final local for the anonymous transaction.
            final String taskId = task.getDownloadTaskId();
            Realm playedRealm = DTWRealmMgr.getRealm();
            try {
                // executeTransaction runs on the calling thread, here the main thread. It looks
                // the row up again by id, because the task passed in is a detached copy and
                // changes to it would not be stored.
                playedRealm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        RealmQuery<DownloadTask> downloadTaskRealmQuery = realm.where(DownloadTask.class);
                        downloadTaskRealmQuery.equalTo("downloadTaskId", taskId);
                        DownloadTask task = downloadTaskRealmQuery.findFirst();

                        if (null != task && task.isValid()) {
                            task.setPlayed(true);
                        }
                    }
                });
            } finally {
                playedRealm.close();
            }
        }
    }

    /**
     * Shows the dialog for a play status code and, in every branch except p002, closes the player
     * when the dialog is confirmed or cancelled. It returns true on every path.
     */
    public boolean showPlayError(String statusCode) {

        // An empty or null code shows nothing.
        if (TextUtils.isEmpty(statusCode)) {
            return true;
        }

        // The loading spinner is dismissed before the activity state check, so it goes away even
        // when no dialog can be shown.
        dismissLoading();

        // A dialog needs a live window, so a finishing or destroyed activity gets none.
        if (isFinishing() || isDestroyed()) {
            return true;
        }

        final DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                releaseAndFinish();
            }
        };
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        // Decides whether cancelling the dialog (back key or outside tap) also releases and
        // finishes.
        boolean needInterceptCancel = true;
        if ("p001".equalsIgnoreCase(statusCode)) {
            dialogBuilder.setMessage(R.string.play_warning_system_error);
            dialogBuilder.setPositiveButton(R.string.word_button_done, okListener);
        } else if ("p002".equalsIgnoreCase(statusCode)) {
            // p002 sets no message or button and leaves cancel alone; handlePlayerError already
            // handles P002 itself before this is reached.
            needInterceptCancel = false;
        } else if ("p003".equalsIgnoreCase(statusCode)) {
            dialogBuilder.setMessage(R.string.play_warning_territory_error);
            dialogBuilder.setPositiveButton(R.string.word_button_done, okListener);
        } else if ("p004".equalsIgnoreCase(statusCode)) {
            dialogBuilder.setMessage(R.string.play_warning_network_error);
            dialogBuilder.setPositiveButton(R.string.word_button_done, okListener);
        } else if ("p010".equalsIgnoreCase(statusCode)) {
            dialogBuilder.setMessage(R.string.Player_playtoken_lost);
            dialogBuilder.setPositiveButton(R.string.word_button_done, okListener);
        } else {
            // Codes not listed above, such as P006 to P009, show a generic message with the code
            // put into the text.
            String playError = getString(R.string.play_warning_other_error, statusCode);
            dialogBuilder.setMessage(playError);
            dialogBuilder.setPositiveButton(R.string.word_button_done, okListener);
        }

        if (needInterceptCancel) {
            dialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    okListener.onClick(dialog, 1);
                }
            });
        }

        dialogBuilder.show();
        // For p010 playback is stopped as well, without release, while the dialog is up.
        if (player != null && "p010".equalsIgnoreCase(statusCode)) {
            stopPlaybackInternal();
        }
        return true;
    }

    /**
     * Lets callers on any thread show the error dialog; the dialog itself is built on the UI
     * thread.
     */
    public void postPlayError(final String statusCode) {
        runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        showPlayError(statusCode);
                    }
                }
        );
    }

    @Override
    public String getAnalyticsTitle() {
        return title;
    }

    /**
     * Entry point for player errors. It moves to the UI thread and routes the code: 200 and P002
     * are ignored, P005 ends playback as finished, and the listed codes go to the error dialog.
     */
    public final void handlePlayerError(String errorCode, String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();

                // The comparisons below ignore case, so P001 from the player matches the lowercase
                // p001 in showPlayError.
                boolean isSuccess = "200".equals(errorCode);
                CPLog.debug("onError ZenteViaPlayerKit : " + errorCode + " " + message);
                final String statusCode = errorCode;

                if (isSuccess) {
                    // success, do nothing
                } else if ("P002".equalsIgnoreCase(errorCode)) {
                    // do nothing
                } else if ("P001".equalsIgnoreCase(errorCode) || "P003".equalsIgnoreCase(errorCode)
                        || "P006".equalsIgnoreCase(errorCode) || "P007".equalsIgnoreCase(errorCode)
                        || "P008".equalsIgnoreCase(errorCode) || "P009".equalsIgnoreCase(errorCode)
                        || "P010".equalsIgnoreCase(errorCode) || "P004".equalsIgnoreCase(errorCode)) {
                    // Already on the UI thread here; runOnUiThread then runs showPlayError at
                    // once.
                    postPlayError(statusCode);
                    hasError = true;
                } else if ("P005".equalsIgnoreCase(errorCode)) {
                    // P005 is handled like a normal end: the state is marked complete, the player
                    // is released and the screen closes without a dialog.
                    playerState = PlayerStatus.COMPLETE;
                    releasePlayerResources();
                    onPlayerExit();
                    finish();
                } else {
                    TextUtils.isEmpty(errorCode);
                }
            }
        });
    }

    @Override
    public void initPlayer() {
        // Listener callbacks are forwarded to onPlaybackCompleted, onPlaybackProgress,
        // onStartPlaying and onPlayerReady, which move the work to the UI thread themselves.
        player = new CPPlayer2.Factory(this).create();
        PlayerLogger.enableLogger(false);
        player.addListener(
                new CPPlayerStateBasePlayerListener() {
                    @Override
                    public void onContentCompleted() {
                        onPlaybackCompleted();
                    }

                    @Override
                    public void onContentStartToPlay() {
                        onStartPlaying();
                    }

                    @Override
                    public void onContentReadyToPlay() {
                        onPlayerReady();
                    }

                    @Override
                    public void onContentProgress(int playbackPositionMs, int bufferedPositionMs) {
                        // Integer division drops the fraction, e.g. 61999 ms is reported as second
                        // 61.
                        onPlaybackProgress(playbackPositionMs / 1000);
                    }

                    @Override
                    public void onContentPlayerError(String errorCode, String message, Throwable throwable) {
                        handlePlayerError(errorCode, message);
                    }
                }
        );
    }

    @Override
    public boolean isPlaying() {
        // Reports false once the player has been released and set to null.
        return player != null && player.isPlaying();
    }

    /**
     * The base's release step (releasePlayerResources, onDestroy): the player is stopped, released
     * and dropped, so a closed player keeps no decoder or file open.
     */
    @Override
    public void stopPlayback() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    /**
     * Stores the resume point for a download asynchronously. Positions of 0 or less are not
     * written, so the stored value is left as it was.
     */
    public void updateContinueWatch(String downloadTaskId, int sec, int durationSec) {
        CPLog.debug("updateContinueWatch: " + sec + " on " + downloadTaskId);
        if (null != downloadTaskId && sec > 0) {

            // Near the end the point is stored as 0, so the next open starts from the beginning
            // without a resume prompt.
            if (isNearEnd(sec, durationSec)) {
                sec = 0;
            }

            // The instance is opened on the calling thread and closed in whichever callback runs;
            // executeTransactionAsync runs the transaction on Realm's own background thread.
            final Realm realm = DTWRealmMgr.getRealm();
            realm.executeTransactionAsync(new UpdateContinueWatchTransaction(downloadTaskId, sec), new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {
                    CPLog.debug("updateContinueWatch: success");
                    realm.close();
                }
            }, new Realm.Transaction.OnError() {
                @Override
                public void onError(Throwable error) {
                    realm.close();
                }
            });
        }
    }

    @Override
    public void setWatchedResult() {
        // Saves the position first, then tells listeners that this download was watched.
        updateContinueWatch(downloadTaskId, positionSec, durationSec);
        DTWPlayDoneEvent event = new DTWPlayDoneEvent(downloadTaskId, videoId);
        eventBus.post(event);
    }

    @Override
    public void exitPlayer() {
        super.exitPlayer();
        onPlayerExit();
    }

    /**
     * Empty hook called after exiting, after back, and when P005 ends playback.
     */
    public void onPlayerExit() {

    }

    @Override
    public void pausePlayback() {
        if (player != null) {
            player.pause();
        }
    }

    /**
     * Resumes without the isPlaying check that startPlayback makes.
     */
    public void resumePlayback() {
        if (player != null) {
            player.play();
        }
    }

    @Override
    public void startPlayback() {
        // Skips play when already playing, so repeated start calls are harmless.
        if (player != null && !player.isPlaying()) {
            player.play();
        }
    }

    @Override
    public void onSeekEnded(int position) {
        if (player != null) {
            // The seek bar works in milliseconds and the player seeks in seconds, e.g. 95500
            // becomes second 95.
            player.seekToCurrentSecond(position / 1000);
        }
    }

    /**
     * Each tap enqueues a count message and restarts a 500 ms timer, so only a pause of 500 ms
     * after the last tap applies the net seek.
     */
    public boolean onSeekForward() {
        // The message is queued before the delayed runnable, so the count is updated before
        // seekRunnable can read it.
        Message message = localHandler.obtainMessage(LocalHandler.SEEK_CONTROL);
        message.obj = true;
        localHandler.sendMessage(message);

        // Removing the pending runnable first makes sure only one delayed seek exists at a time.
        localHandler.removeCallbacks(seekRunnable);
        localHandler.postDelayed(seekRunnable, 500);
        return true;
    }

    /**
     * Same as onSeekForward but counts one step back.
     */
    public boolean onSeekBackward() {
        Message message = localHandler.obtainMessage(LocalHandler.SEEK_CONTROL);
        message.obj = false;
        localHandler.sendMessage(message);

        localHandler.removeCallbacks(seekRunnable);
        localHandler.postDelayed(seekRunnable, 500);
        return true;
    }

    @Override
    public void stopPlaybackInternal() {
        if (player != null) {
            player.stop();
        }
    }

    /** The offline player keeps no watch log: muting changes nothing else. */
    @Override
    public void onMuteChanged(boolean muted) {
    }

    /** Seeking lands when the drag ends (onSeekEnded); a download shows no seek thumbnails. */
    @Override
    public void onSeekStarted(int progress) {
    }

    @Override
    public void onSeekBarProgressChanged(SeekBar seekBar) {
    }

    /** The base gathers the taps on the seek buttons; each step is ten seconds. */
    @Override
    public void seekRelative(boolean forward, int step) {
        seekByTenSeconds(forward, step);
    }

    @Override
    public boolean setPlaybackSpeed(float speed) {
        // Zero and negative speeds are refused and false is returned.
        if (player == null || speed <= 0.0F) {
            return false;
        }
        player.setSpeedRate(speed);
        return true;
    }

    @Override
    public List<String> getSubtitleLanguages() {
        return mSubtitleList;
    }

    @Override
    public String getCurrentSubtitleLanguage() {
        return mSubtitleLanguage;
    }

    @Override
    public List<String> getAudioLanguages() {
        // Returns null once the player has been released.
        return player != null ? player.getAudioLanguageList() : null;
    }

    @Override
    public String getCurrentAudioLanguage() {
        return player != null ? player.getCurrentAudioLanguage() : null;
    }

    @Override
    public boolean selectAudioLanguage(String language) {
        if (player == null) {
            return false;
        }
        player.setAudioTrackByLanguage(language);
        return true;
    }

    /** Closing the audio and subtitle picker needs nothing more here. */
    @Override
    public void onClosed() {
    }

    /** A download plays without ads. */
    @Override
    public boolean isPlayingAd() {
        return false;
    }

    @Override
    public boolean hasMediaTask() {
        return player != null && player.hasMediaTask();
    }

    @Override
    public boolean isLiveContent() {
        return false;
    }

    @Override
    public boolean supportsPictureInPicture() {
        return false;
    }

    @Override
    public boolean isPipAllowed() {
        return false;
    }

    /**
     * Any exception from the cast check counts as not connected.
     */
    public boolean isCastConnected() {
        boolean result = false;
        try {
            result = CastControl.isCastConnected(this);
        } catch (Exception e) {

        }

        return result;
    }

    /**
     * Seeks by count times 10 seconds and sends one analytics event per call, not per step. With
     * playback paused it also moves the bar and the time text itself.
     */
    public void seekByTenSeconds(boolean isForward, int count) {

        if (player != null) {

            FirebaseAnalyticsSender.UserTrackEvent userTrackEvent = new FirebaseAnalyticsSender.UserTrackEvent();
            userTrackEvent.setItemId(getContentId());
            userTrackEvent.setItemVariant(getProgramType());
            userTrackEvent.setItemName(getAnalyticsTitle());

            if (isForward) {

                userTrackEvent.send(this, "Play10secForwardEvent");
            } else {

                userTrackEvent.send(this, "Play10secBackEvent");
            }

            int seekPeriod;
            if (isForward) {
                // The bar offset is in milliseconds, e.g. 2 steps gives 20000.
                seekPeriod = 1000 * count * 10;
                // The player target is in seconds, e.g. from 95 seconds with 2 steps it seeks to
                // 115.
                player.seekToCurrentSecond((int) (player.getCurrentPosition() + count * 10));
            } else {
                seekPeriod = -1000 * count * 10;
                player.seekToCurrentSecond((int) (player.getCurrentPosition() - count * 10));
            }

            int p = playerSeekBar.getProgress() + seekPeriod;
            // Clamped at 0, e.g. progress 15000 moved back by 20000 gives 0, not −5000.
            p = p > 0 ? p : 0;
            // The bar is moved by hand only while paused. During playback onPlaybackProgress refreshes
            // it.
            if (player != null && !player.isPlaying()) {
                playerSeekBar.setProgress(p);
                positionText.setText(PlayerUtils.formatTime(p));
            }
        }
    }

    /**
     * The chosen language is stored only if a player exists to apply it.
     */
    @Override
    public boolean applySubtitle(String language) {
        boolean result = false;
        if (player != null) {
            player.setSubtitleTrackByLanguage(language);
            CPLog.debug("setSubtitleLanguage: " + language);
            mSubtitleLanguage = language;
            result = true;
        }
        return result;
    }

    @Override
    public boolean activateSubtitle() {
        boolean result = false;
        if (player != null) {
            CPLog.debug("setSubtitleLanguage turnONSubTitle: ");
            player.showSubtitle(View.VISIBLE);
            result = true;
        }
        return result;
    }

    @Override
    public boolean deactivateSubtitle() {
        boolean result = false;
        if (player != null) {
            CPLog.debug("setSubtitleLanguage turnONSubTitle: ");
            player.showSubtitle(View.GONE);
            // Stores "off" as the current language, so the picker can show subtitles as disabled.
            mSubtitleLanguage = "off";
            result = true;
        }
        return result;
    }

    @Override
    public String getContentId() {
        // The video id from the intent doubles as the analytics content id.
        return videoId;
    }

    @Override
    public void resizeToFit() {
        player.setResizeToFit();
    }

    @Override
    public void resizeToZoom() {
        player.setResizeToZoom();
    }

    @Override
    public String getProgramType() {
        // Downloads are always reported as movies in analytics.
        return "MOVIE";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Leaving goes through the base's back handling (exitPlayer, which saves the position as it
        // finishes). onPlayerExit runs after.
        super.onBackPressed();
        onPlayerExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Trace myTrace = FirebasePerformance.startTrace("DTWPlayerActivity");

        super.onCreate(savedInstanceState);

        internetRemindView = findViewById(R.id.connect_remind);
        if (internetRemindView != null) {
            internetRemindView.setVisibility(View.GONE);
        }
        internetRemindView.setVisibility(View.INVISIBLE);

        eventBus = EventBus.getDefault();
        // The subscription starts here and ends in onDestroy.
        eventBus.register(this);

        // If a cast session is active, a notice is shown, but playback still runs on the device.
        if (isCastConnected()) {
            // this video won't support cast.
            showCastNotSupported();
        }

        if (episodeInfoText != null) {
            episodeInfoText.setText(R.string.dtw_offlinemovie);
        }

        // Created last, after the base setup, so handler users need onCreate to have completed.
        localHandler = new LocalHandler(this);
        myTrace.stop();
    }

    @Override
    public void onDestroy() {
        // MovieDoneEvent is posted before unregistering, so other subscribers still receive it.
        super.onDestroy();
        MovieDoneEvent event = new MovieDoneEvent();
        event.contentId = videoId;
        eventBus.post(event);

        eventBus.unregister(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * Runs on the main thread, so the banner animation can start directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(InternetEvent event) {
        if (!event.getConnected()) {
            // While isNetworkDown is already true, further disconnect events do not replay the
            // banner.
            if (!isNetworkDown) {
                isNetworkDown = true;
                showInternetRemind();
            }
        }
    }

    @Override
    public void onPostCreateSetup() {

        // The local query starts after onCreate has set up the views, because processDownloadTask
        // writes into playerTitleText. The query itself runs off the main thread.
        new LocalQueryTask(this).execute(videoId);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Any status other than 100 marks the network as down on start, so no banner is shown
        // until onStart sees it up again.
        isNetworkDown = CommonUtils.getNetworkStatus(this) != 100;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Saves the position every time the screen stops, including when the app goes to the
        // background.
        updateContinueWatch(downloadTaskId, positionSec, durationSec);
    }

    /**
     * Slides the offline banner in, holds it for one second, then slides it out and leaves it
     * invisible.
     */
    public void showInternetRemind() {
        if (internetRemindView != null) {
            // The out animation is built first so the in animation's end callback can start it.
            final Animation slideTopOut = AnimationUtils.loadAnimation(this,
                    R.anim.slide_top_out);
            slideTopOut.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    CPLog.debug("mInternetRemind onAnimationStart");
                    internetRemindView.setAlpha(1.0f);
                    internetRemindView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    internetRemindView.setVisibility(View.INVISIBLE);
                    internetRemindView.clearAnimation();
                }
            });
            Animation slidetoptown = AnimationUtils.loadAnimation(this,
                    R.anim.slide_top_in);
            slidetoptown.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    internetRemindView.setAlpha(1.0f);
                    internetRemindView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    internetRemindView.setAlpha(1.0f);
                    internetRemindView.setVisibility(View.VISIBLE);
                    internetRemindView.clearAnimation();

                    // The one-second hold before sliding out runs through localHandler on the main
                    // thread.
                    localHandler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            internetRemindView.setAnimation(slideTopOut);
                            slideTopOut.start();
                        }
                    }, 1000);
                }
            });
            internetRemindView.setAnimation(slidetoptown);
            slidetoptown.start();
        }
    }

    /**
     * Completion moves to the UI thread, marks the state, and closes the screen.
     */
    public void onPlaybackCompleted() {
        runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        CPLog.debug("onComplete");
                        onPlaybackIdle();
                        // The state is set before releaseAndFinish runs, so that step sees a
                        // completed play.
                        playerState = PlayerStatus.COMPLETE;
                        // Posting to the main thread's handler runs releaseAndFinish after this
                        // runnable returns, once isFinished is set.
                        localHandler.post(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        releaseAndFinish();
                                    }
                                }
                        );
                        isFinished = true;
                    }
                }
        );
    }

    /**
     * Called when frames start; if the user already stopped, the late player is released instead
     * of shown.
     */
    public void onStartPlaying() {

        runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        CPLog.debug("onStartToPlay:");
                        // STOP_RELEASED means playback was stopped before the player got here, so
                        // its resources are freed and the UI is left as it is.
                        if (playerState == PlayerStatus.STOP_RELEASED) {
                            releasePlayerResources();
                            return;
                        }
                        playerState = PlayerStatus.START_PLAY;
                        dismissLoading();
                        if (playPauseButton != null) {
                            playPauseButton.setBackgroundResource(R.drawable.icon_pause);
                        }
                        onPlaybackActive();
                    }
                }
        );
    }

    /**
     * Called once the content can play: it checks the activity and stop state, reads duration and
     * subtitles, sets up the seek bar and controls, and records the watch date for the download.
     */
    public void onPlayerReady() {

        runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        CPLog.debug("on ReadyToPlay: ");
                        // The player can report ready after the activity has closed.
                        if (CommonUtils.isActivityUnavailable(DTWPlayerActivity.this)) {
                            return;
                        }

                        dismissLoading();
                        if (playerState == PlayerStatus.STOP_RELEASED) {
                            releasePlayerResources();
                            return;
                        }
                        // A new ready state starts with no chosen subtitle language.
                        if (null != mSubtitleLanguage) {
                            mSubtitleLanguage = null;
                        }
                        playerState = PlayerStatus.READY;
                        playPauseButton.setVisibility(View.VISIBLE);
                        episodeInfoText.setVisibility(View.VISIBLE);
                        // Read here, once the player has loaded the tracks; getSubtitleLanguages
                        // returns this list.
                        mSubtitleList = player.getSubtitleLanguageList();
                        // The player's duration is multiplied by 1000 into the milliseconds that
                        // the seek bar and formatTime use here, e.g. 5400 becomes 5400000 and
                        // durationSec 5400.
                        int duration = (int) (player.getDuration() * 1000L);
                        CPLog.debug("onReady: " + duration);
                        // Only a positive duration updates durationSec, so a zero result keeps the
                        // earlier value.
                        if (duration > 0) {
                            DTWPlayerActivity.this.durationSec = duration / 1000;
                        }

                        durationText.setText("/");
                        durationText.append(PlayerUtils.formatTime(duration));
                        CPLog.debug("ReadyToPlay: " + mSubtitleList);
                        CPLog.debug("onReady getVideoDuration: " + duration);
                        // The bar's maximum is set in milliseconds, matching the progress values
                        // from onPlaybackProgress.
                        playerSeekBar.setProgress(0);
                        playerSeekBar.setMax(duration);

                        // The audio and subtitle button is shown only when at least one subtitle
                        // language exists.
                        if (mSubtitleList == null || mSubtitleList.size() == 0) {
                            audioSubtitleButton.setVisibility(View.GONE);
                        } else {
                            if (null != mSubtitleList) {
                                if (mSubtitleList.size() > 0) {
                                    audioSubtitleButton.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        CPLog.debug("VideoDuration: " + duration);
                        showControls();

                        // Each time playback becomes ready, the watch end date for this video id
                        // is updated.
                        CPDownloadManager.updateWatchEndDate(videoId);
                    }
                }
        );
    }

    /**
     * Receives whole seconds from the player listener and updates position, bar and flags on the
     * UI thread.
     */
    public void onPlaybackProgress(final int second) {

        // Converted to milliseconds for the bar and time text, e.g. second 61 becomes 61000.
        final int progressTime = second * 1000;
        runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        CPLog.debug("PlayerKit onProgressEvent: " + playerState + "  " + progressTime);
                        // The position is recorded even if the player is about to be released, so
                        // onStop still saves the last point.
                        positionSec = progressTime / 1000;
                        // Progress arriving after a stop frees the player instead of updating the
                        // UI.
                        if (playerState == PlayerStatus.STOP_RELEASED) {
                            releasePlayerResources();
                            return;
                        }
                        // The bar's upper bound comes from durationSec, in milliseconds.
                        playerSeekBar.updateProgress(progressTime, 0, durationSec * 1000);
                        positionText.setText(PlayerUtils.formatTime(progressTime));

                        // E.g. resuming at 1200 sets hasProgressed once the position passes 1500.
                        if (positionSec - resumeSec > 300) {
                            hasProgressed = true;
                        }

                        // E.g. with durationSec 5400 the play counts as finished from 4800 onward.
                        if (positionSec >= durationSec - 600) {
                            isFinished = true;
                        }
                    }
                }
        );
    }

    /**
     * Builds the player property maps from the stored paths and prepares CPPlayer2 to play from
     * continueWatchSec. Any exception while building or preparing is caught here.
     */
    public void playDownloadVideo(String videoId, String videoCode, String videoUrl, String licenseFilePath, List<SubtitleResource> subtitleList, String ratingCardUrl, int continueWatchSec, String movieTitle, String orderId, String drmType, String accountId) {
        EnvironmentInfo environmentInfo;
        PlayerProperties mPlayerProperties;
        String deviceId = RecordTool.getUserDeviceId();
        String accessToken = RecordTool.getAccessToken();
        PlayWatchVideoType.DTW.key();

        if (!TextUtils.isEmpty(ratingCardUrl)) {
            Uri ratingCardUri = Uri.parse(ratingCardUrl);
            if (null != ratingCardUri) {
                ratingCardUri.getLastPathSegment();
            }
        }

        // Records the start point that the hasProgressed check in onPlaybackProgress measures from.
        resumeSec = continueWatchSec;
        // When accountId is "widevine", the mpd path replaces videoCode before the maps are built.
        if (TextUtils.equals(accountId, "widevine")) {
            videoCode = videoUrl;
        }
        // The spinner is dismissed again in onStartPlaying, onPlayerReady or the error handlers.
        showLoadingIndicator();
        try {
            CPLog.debug("start playDownloadVideo");
            environmentInfo = new EnvironmentInfo();
            environmentInfo.setAccessToken(accessToken);

            Map<String, Object> devicePropertyMap = buildDeviceProperties(environmentInfo);

            // Arguments are positional: deviceId fills the device slot, orderId the videoId slot,
            // movieTitle the orderId slot, and the access token is read back from environmentInfo.
            Map<String, Object> userPropertyMap = buildUserProperties(null, deviceId, orderId, null, movieTitle, null, environmentInfo.getAccessToken());

            // Positional mapping: orderId → videoId, drmType → videoCode, videoCode → videoUrl,
            // accountId → drmType, continueWatchSec → start second.
            Map<String, Object> videoPropertyMap = buildVideoProperties(orderId, drmType, videoCode, licenseFilePath, accountId, ratingCardUrl, continueWatchSec, subtitleList);

            mPlayerProperties = buildPlayerProperties(getApplicationContext(), environmentInfo, devicePropertyMap, userPropertyMap, videoPropertyMap, playerView);
            // The player begins preparing and reports back through the listener registered in
            // initPlayer.
            player.preparePlayerInfo(mPlayerProperties);
        } catch (Exception exception) {

        }
    }

    /**
     * Holds the playback arguments for one dialog button and starts playDownloadVideo with them
     * when clicked; the which value is not used.
     */
    public static class DialogToPlayOnClickListener implements DialogInterface.OnClickListener {

        public String videoId;
        public String videoCode;
        public String videoUrl;
        public String licenseFilePath;
        public List<SubtitleResource> subtitleList;
        public String ratingCardUrl;
        public int continueWatchSec;
        public String movieTitle;
        public String orderId;
        public String drmType;
        public String accountId;

        /**
         * Weak, so a dialog that outlives the activity does not keep it in memory.
         */
        public WeakReference<DTWPlayerActivity> activityWeakReference;

        public DialogToPlayOnClickListener(DTWPlayerActivity activity, String videoId, String videoCode, String videoUrl, String licenseFilePath, List<SubtitleResource> subtitleList, String ratingCardUrl, int continueWatchSec, String movieTitle, String orderId, String drmType, String accountId) {
            this.activityWeakReference = new WeakReference<>(activity);
            this.videoId = videoId;
            this.videoCode = videoCode;
            this.videoUrl = videoUrl;
            this.licenseFilePath = licenseFilePath;
            this.subtitleList = subtitleList;
            this.ratingCardUrl = ratingCardUrl;
            this.continueWatchSec = continueWatchSec;
            this.movieTitle = movieTitle;
            this.orderId = orderId;
            this.drmType = drmType;
            this.accountId = accountId;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The activity can be gone or finishing by the time the button is pressed.
            DTWPlayerActivity activity = activityWeakReference.get();
            if (CommonUtils.isActivityUnavailable(activity)) {
                return;
            }

            activity.playDownloadVideo(videoId, videoCode, videoUrl, licenseFilePath, subtitleList, ratingCardUrl, continueWatchSec, movieTitle, orderId, drmType, accountId);
        }

    }

    /**
     * Gathers device and environment values for PlayerProperties; the environment object itself is
     * stored as well as its URL and territory.
     */
    public final Map<String, Object> buildDeviceProperties(EnvironmentInfo environmentInfo) {
        Map<String, Object> devicePropertyMap = new HashMap<>();
        devicePropertyMap.put("device_model", Device.getDeviceModel());
        devicePropertyMap.put("device_name", Device.getDeviceManufacturer() + "/" + Device.getDeviceModel());
        devicePropertyMap.put(" environment_domain", environmentInfo.getVcmsEnvironmentUrl());
        devicePropertyMap.put("environment_info", environmentInfo);
        devicePropertyMap.put("environment_territory", environmentInfo.getApiEnvironmentTerritory());

        return devicePropertyMap;
    }

    /**
     * Wraps the user values in a map under fixed keys; null arguments are stored as null values,
     * since HashMap allows them.
     */
    public final Map<String, Object> buildUserProperties(String accountId, String deviceId, String videoId, String userId, String orderId, String playerToken, String accessToken) {
        Map<String, Object> userPropertyMap = new HashMap<>();
        userPropertyMap.put("account_id", accountId);
        userPropertyMap.put("device_id", deviceId);
        userPropertyMap.put("videoId", videoId);
        userPropertyMap.put("user_id", userId);
        userPropertyMap.put("order_id", orderId);
        userPropertyMap.put("play_token", playerToken);
        userPropertyMap.put("access_token", accessToken);
        return userPropertyMap;
    }

    /**
     * Puts the video values under the fixed keys the player reads; the same videoUrl value goes
     * under both "videoUrl" and "video_file_path".
     */
    public final Map<String, Object> buildVideoProperties(String videoId, String videoCode, String videoUrl, String licenseFilePath, String drmType, String ratingCard, int startSec, List<SubtitleResource> subtitleResource) {
        Map<String, Object> videoPropertyMap = new HashMap<>();
        videoPropertyMap.put("videoId", videoId);
        videoPropertyMap.put("videoUrl", videoUrl);
        videoPropertyMap.put("video_file_path", videoUrl);

        videoPropertyMap.put("video_code", videoCode);
        // The video type is always the DTW key, marking the content as downloaded.
        videoPropertyMap.put("video_type", PlayWatchVideoType.DTW.key());
        // start_sec carries the resume point chosen in processDownloadTask, or 0.
        videoPropertyMap.put("start_sec", startSec);

        videoPropertyMap.put("drm_type", drmType);
        videoPropertyMap.put("OFFLINE_LICENSE_ID_FILE", licenseFilePath);
        videoPropertyMap.put("rating_card_name", ratingCard);

        videoPropertyMap.put("SUBTITLE_INTO_LIST", subtitleResource);
        // Both card values are fixed at 4 regardless of the content.
        videoPropertyMap.put("rating_card_sec", 4);
        videoPropertyMap.put("warning_card_sec", 4);
        return videoPropertyMap;
    }

    /**
     * Combines the three maps, context, environment and view into a single object for
     * preparePlayerInfo.
     */
    public final PlayerProperties buildPlayerProperties(Context context, EnvironmentInfo environmentInfo, Map<String, Object> devicePropertyMap, Map<String, Object> userPropertyMap, Map<String, Object> videoPropertyMap, CPPlayerView playerView) {
        PlayerProperties mPlayerProperties = new PlayerProperties();
        mPlayerProperties.setDeviceProperties(devicePropertyMap);
        mPlayerProperties.setUserProperties(userPropertyMap);
        mPlayerProperties.setVideoProperties(videoPropertyMap);
        mPlayerProperties.setPlayerContext(context);
        mPlayerProperties.setEnvironmentInfo(environmentInfo);
        mPlayerProperties.setPlayerView(playerView);
        return mPlayerProperties;
    }

    /**
     * Main-thread handler that counts seek taps into the activity's seekAccumulator; it holds the
     * activity weakly, so queued messages do not keep it alive.
     */
    public static class LocalHandler extends Handler {

        /**
         * Messages with any other what value, or with a non-Boolean obj, are ignored apart from
         * the base call.
         */
        private static final int SEEK_CONTROL = 1236;
        public WeakReference<DTWPlayerActivity> activityWeakReference;

        public LocalHandler(DTWPlayerActivity activity) {
            this.activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            DTWPlayerActivity activity = activityWeakReference.get();

            if (activity != null) {
                // obj true means a forward tap and false a back tap, as set by onSeekForward and
                // onSeekBackward.
                if (msg.what == SEEK_CONTROL && msg.obj instanceof Boolean) {
                    if ((Boolean) msg.obj) {
                        activity.seekAccumulator++;
                    } else {
                        activity.seekAccumulator--;
                    }
                }
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Writes a resume point in seconds to the task with the given id; updateContinueWatch runs it
     * asynchronously.
     */
    public static class UpdateContinueWatchTransaction implements Realm.Transaction {

        public String downloadTaskId;
        public int seconds;

        public UpdateContinueWatchTransaction(String downloadTaskId, int seconds) {
            this.downloadTaskId = downloadTaskId;
            this.seconds = seconds;
        }

        @Override
        public void execute(Realm realm) {
            RealmQuery<DownloadTask> query = realm.where(DownloadTask.class);
            query.equalTo("downloadTaskId", downloadTaskId);

            DownloadTask downloadTask = query.findFirst();

            // If the task was deleted in the meantime, no row is found and nothing is written.
            if (null != downloadTask && downloadTask.isValid()) {
                downloadTask.setTimeElapsed(seconds);
            }
        }
    }
}
