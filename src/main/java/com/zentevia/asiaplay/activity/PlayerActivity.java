/*
 * Plays either a catalogue program or a trailer URL, and moves the user between episodes, payment
 * checks, casting and exit. onCreate disables the controls and hooks up EventBus, the main handler
 * and the view model. For a trailer, onPostCreateSetup prepares the stream URL directly. For a
 * program, it asks the view model for the program family, which arrives in programLoadCallback and
 * leads to requestPlayToken, then PlayTokenCallback, then startPlayWithToken; that last step
 * builds the watch log collector and the play request. Player events return through
 * playerListener, which drives the seek bar, the skip buttons, the next-episode countdown and
 * releaseAndFinish. A picked or next episode goes through playProgramAfterPaymentCheck, which
 * rebuilds the player and asks for a new token.
 */
package com.zentevia.asiaplay.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.mediarouter.app.MediaRouteChooserDialogFragment;

import com.zentevia.asiaplay.API;
import com.zentevia.asiaplay.base.BaseDialogFragment;
import com.zentevia.asiaplay.base.SpringDialogFragment2;
import com.zentevia.asiaplay.cloud.NewServiceApiGenerator;
import com.zentevia.asiaplay.cloud.apiparam.RequestPlayTokenParams;
import com.zentevia.asiaplay.cloud.apiservice2.ProgramApiService;
import com.zentevia.asiaplay.cloud.model.APIError;
import com.zentevia.asiaplay.cloud.model.Me;
import com.zentevia.asiaplay.cloud.model.MyPlay;
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.GqlClientConfigurations;
import com.zentevia.asiaplay.cloud.model3.GqlPlaySpeedRate;
import com.zentevia.asiaplay.cloud.model3.GqlStreamingConfigurations;
import com.zentevia.asiaplay.cloud.model3.GqlWatchlogConfigurations;
import com.zentevia.asiaplay.cloud.model3.PricePlanScenarioReason;
import com.zentevia.asiaplay.cloud.model3.TogglePipConfig;
import com.zentevia.asiaplay.cloud.model3.type.PricePlanScenarioBehaviorType;
import com.zentevia.asiaplay.cloud.models.GenericPlayScenarioOutput;
import com.zentevia.asiaplay.mediarequest.handler.RequestMediaInterruptReason;
import com.zentevia.asiaplay.cloud.models.GenericPostersModel;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.cloud.models.GenericVideoFragmentModel;
import com.zentevia.asiaplay.commonlib.analytics.EventParams;
import com.zentevia.asiaplay.commonlib.helper.AudioHelper;
import com.zentevia.asiaplay.commonlib.helper.SubtitleHelper;
import com.zentevia.asiaplay.commonlib.room.entity.UserPreferAudio;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.commonlib.util.LocaleUtils;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.model.PaymentExecuteInfo;
import com.zentevia.asiaplay.model.PlayerTrailerMetadata;
import com.zentevia.asiaplay.player.AutoCloseTimer;
import com.zentevia.asiaplay.player.BasePlayerActivity;
import com.zentevia.asiaplay.player.PlayerEpisodesPickerDialogFragment;
import com.zentevia.asiaplay.player.PlayerSeasonPickerDialogFragment;
import com.zentevia.asiaplay.player.PlayerUtils;
import com.zentevia.asiaplay.tool.CommonUtils;
import com.zentevia.asiaplay.tool.CrashlyticUtils;
import com.zentevia.asiaplay.tool.DeveloperHelper;
import com.zentevia.asiaplay.tool.FBTool;
import com.zentevia.asiaplay.tool.LoginTool;
import com.zentevia.asiaplay.tool.RecordTool;
import com.zentevia.asiaplayplayerkit.EnvironmentConfig;
import com.zentevia.asiaplayplayerkit.PlayRequest;
import com.zentevia.asiaplayplayerkit.error.PlayerErrorCode;
import com.zentevia.asiaplayplayerkit.listener.CPPlayerStateBasePlayerListener;
import com.zentevia.asiaplayplayerkit.log.PlayerLogger;
import com.zentevia.asiaplayplayerkit.model.EnvironmentInfo;
import com.zentevia.asiaplayplayerkit.model.MediaStreamingInfo;
import com.zentevia.asiaplayplayerkit.model.TrackFormatInfo;
import com.zentevia.asiaplayplayerkit.player.CPPlayer2;
import com.zentevia.asiaplayplayerkit.player.PlayBackAndPlayState;
import com.zentevia.asiaplayplayerkit.player.watchlogv3.UserBehaviorWatcher;
import com.zentevia.asiaplayplayerkit.player.watchlogv3.VCMSPlayerWatcherV3;
import com.zentevia.asiaplayplayerkit.player.watchlogv3.WatchLogCollector;
import com.zentevia.asiaplayplayerkit.thumbnailvtt.SimpleCacheImageLoader;
import com.zentevia.asiaplayplayerkit.view.CPPlayerView;
import com.zentevia.vcms.base.VideoType;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import com.google.ads.interactivemedia.v3.api.Ad;
import unnamed.AnalyticsUtils;
import com.zentevia.asiaplay.cloud.callback.CompatibleApiResponseCallback;
import unnamed.ActivityAlertDialogBuilder;
import com.zentevia.asiaplay.dtw.DTWManager;
import org.greenrobot.eventbus.EventBus;
import com.zentevia.asiaplay.cloud.utils.AppInfoUtils;
import com.zentevia.asiaplay.analytics.AnalyticsTrackManager;
import com.zentevia.asiaplay.region.RegionSku;
import com.zentevia.asiaplay.helper.ActivityGettable;
import com.zentevia.asiaplay.analytics.AnalyticsScreenHandle;
import com.zentevia.streaming.castkit.CastCallbacks$OnCastConnectStatusListener;
import com.zentevia.streaming.castkit.CastKit;
import com.zentevia.asiaplay.utils.GoogleServiceUtils;
import com.zentevia.streaming.castkit.CastResourceWatchType;
import com.zentevia.asiaplay.player.PayAndPlayerHelper;
import com.zentevia.asiaplay.appconfig.AppInitializedInfo;
import unnamed.TypefaceAndScreenCache;
import unnamed.PlayerDialogClickListener;
import com.facebook.rebound.Spring;
import com.zentevia.asiaplay.helper.PaymentControlUIHelper;
import com.zentevia.asiaplay.cloud.utils.APIErrorUtils;
import unnamed.EventBundleBuilder;
import unnamed.FastForwardListener;
import com.zentevia.asiaplay.player.FirebaseAnalyticsIMATracker;
import unnamed.ImpressionStoreTask;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;
import com.zentevia.asiaplay.player.MediaSessionHelper;
import com.zentevia.asiaplay.MyProfileCacheStore;
import com.zentevia.asiaplay.helper.PaymentControl;
import com.zentevia.asiaplay.helper.PaymentPageHelper;
import unnamed.PictureInPictureUtils;
import unnamed.PlayLogErrorCallback;
import unnamed.PlayTokenRequestType;
import com.zentevia.asiaplay.player.PlayerStatus;
import com.zentevia.asiaplay.event.PlayerPageLaunchEvent;
import com.zentevia.asiaplay.event.PlayerProcedureEndEvent;
import com.zentevia.asiaplay.event.VodPlayerPageUserExitEvent;
import com.zentevia.asiaplay.player.PlayingTrackRecord;
import unnamed.PlayerErrorRunnable;
import unnamed.PlayerEventHandler;
import unnamed.PlayerExitClickListener;
import com.zentevia.asiaplay.player.ZenteViaPlayerKitWrap;
import unnamed.PlayerMenuHost;
import com.zentevia.asiaplay.viewmodel.PlayerViewModel;
import java.util.Map;
import unnamed.ProgramLoadRequest;
import unnamed.ProgramLoadTask;
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;
import com.zentevia.asiaplay.query.ProgramQuery;
import com.zentevia.asiaplay.cloud.callback.GqlApiCallback;
import kotlin.Pair;
import unnamed.RewindListener;
import unnamed.PlayerErrorCloseClickListener;
import unnamed.UrlUtils;

/**
 * Handles two modes:
 * - Movie playback: pass program info (programId, title, etc.)
 * - Trailer playback: pass the stream URL via the "extra_stream_url" extra
 */
public class PlayerActivity extends BasePlayerActivity implements ActivityGettable, PlayerEpisodesPickerDialogFragment.EpisodeSelectionListener,
        PlayerSeasonPickerDialogFragment.SeasonSelectionListener, BaseDialogFragment.DismissListener, AnalyticsScreenHandle {
    /**
     * cancelPlayNextCountdown passes this object as the token to
     * Handler.removeCallbacksAndMessages. With a non-null token, that call removes only messages
     * and callbacks that were posted with this same object.
     */
    public static final Object[] EMPTY_ARGS = new Object[0];
    /**
     * Set once onContentProgress sees more than 300 seconds played past playStartSeconds. Together
     * with reachedEnd it decides setWatchedResult. startPlayWithToken clears it for each program.
     */
    public boolean hasWatchedBeyondThreshold;
    /**
     * Set by onContentCompleted, or once the position comes within 600000 ms of the duration.
     * Cleared by onContentReadyToPlay and startPlayWithToken, so each prepared stream starts
     * unfinished.
     */
    public boolean reachedEnd;
    public String imageUrl;
    /**
     * Created on the main looper in onCreate. It carries the exit event posted by releaseAndFinish
     * and the deferred releaseAndFinish from onStop, so it must exist before either of those runs.
     */
    public Handler mainHandler;
    /**
     * Set by onContentStartToPlay. reportPlayerClosed sends the territory close event only when
     * this is true.
     */
    public boolean hasStartedPlayback;
    /**
     * Created by setupCast the first time it runs and then reused. It holds the activity through a
     * weak reference.
     */
    public CastSessionListener castSessionListener;
    /**
     * Rebuilt by startPlayWithToken for each program. Every user-behaviour report (seek, speed,
     * pause, play, audio, subtitle, close, mute, cast) is skipped while this is null.
     */
    public WatchLogCollector watchLogCollector;
    /**
     * Exists only between onStart (when the media session is enabled) and onStop or onDestroy,
     * both of which release it and set it to null.
     */
    public MediaSessionHelper mediaSessionManager;
    /**
     * Created by initPlayer and set to null by stopPlayback. Almost every player method here
     * checks it for null first, so calls between a stop and the next initPlayer do nothing.
     */
    public volatile ZenteViaPlayerKitWrap playerWrapper;
    /**
     * The same CPPlayer2 that initPlayer places inside playerWrapper. onStart and initPlayer bind
     * this instance to the media session, and stopPlayback clears it.
     */
    public CPPlayer2 player;
    /**
     * The program now playing. It is set from the family result in programLoadCallback and again
     * by startPlayWithToken, and is read by the markers, the titles, analytics and the cast
     * handoff.
     */
    public GenericProgramModel currentProgram;
    /**
     * The series model from the program family. It drives the series title, the season picker, and
     * the audio preference key for non-movie programs.
     */
    public GenericProgramModel parentProgram;
    /**
     * The family result from the view model. Its modelsById map supplies parentId, parentType and
     * parentSequenceNumber to episodes loaded by id alone.
     */
    public ProgramQuery.ProgramFamily programData;
    /**
     * The open season picker. While it is non-null, onEpisodeSelectionChanged opens no second
     * picker; onDialogDismissed clears it.
     */
    public PlayerSeasonPickerDialogFragment seasonPicker;
    /**
     * onContentCompleted reads its behaviorType. A PAY_REQUIRED value stops auto-advance and shows
     * the no-viewing-right dialog instead.
     */
    public GenericPlayScenarioOutput playScenario;
    /**
     * The next episode to play. When it is non-null, onContentProgress runs the next-episode
     * countdown and playNextEpisode loads it by id.
     */
    public GenericProgramModel pendingProgram;
    public PlayerViewModel playerViewModel;
    public String programId;
    /**
     * Start position in seconds for the next prepare. startPlayWithToken derives it from the
     * token, the intent's timeElapsed, playFinished and the restart flag, then resets it after
     * ready.
     */
    public double resumePositionSeconds;
    /**
     * Resume seconds taken from the intent. startPlayWithToken uses it once when it is above zero
     * and then sets it to -1, so later episodes fall back to the token's value.
     */
    public int timeElapsed;
    /**
     * Last position seen while playing, in milliseconds. reportPlayerClosed and the cast handoff
     * divide it by 1000 to get seconds.
     */
    public int currentPositionMs;
    /**
     * When this is non-null, requestPlayToken skips the network and plays at once. The payment
     * retry path clears it so that a new token is fetched.
     */
    public MyPlay playToken;
    public String title;
    public String streamUrl;
    /**
     * Set when one of the listed player errors arrives. It suppresses the territory close event
     * and travels in VodPlayerPageUserExitEvent.
     */
    public boolean hasPlaybackError;
    /**
     * Set when the user presses skip recap. It keeps the recap button hidden for the rest of this
     * program until onContentStartToPlay arms a new recap.
     */
    public boolean recapSkipDismissed;
    public boolean introSkipDismissed;
    /**
     * True while a valid credits range lies ahead of or around the start position. It selects the
     * credits-based countdown in onContentProgress.
     */
    public boolean inCreditsWindow;
    /**
     * Once set, the countdown and the next-episode button stop for this program;
     * startPlayWithToken clears it.
     */
    public boolean nextEpisodeTriggered;
    /**
     * One of "movie", "episode", "live", "channel" or "trailer", read from the StrVideoType extra
     * or forced by the trailer action. It is volatile because it is read from player callbacks.
     */
    public volatile String videoType = "movie";
    public PlayingTrackRecord playbackAnalytics = PlayingTrackRecord.Companion.getTemplate();
    /**
     * The recap, intro and credits markers in milliseconds from the program's fragments, where -1
     * means none. onContentStartToPlay validates them against the duration.
     */
    public int recapStartMs = -1;
    public int recapEndMs = -1;
    public int introStartMs = -1;
    public int introEndMs = -1;
    public int creditsStartMs = -1;
    public int creditsEndMs = -1;
    /**
     * Position in milliseconds from which the next-episode button shows in credits mode. It is
     * either the credits start or a start or seek point inside the credits.
     */
    public int creditsWindowStart = -1;
    /**
     * Position in seconds where the current non-trailer play began. The 300-second watch threshold
     * is measured from it.
     */
    public int playStartSeconds = 0;
    public PlayerTrailerMetadata trailerMetadata = null;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it receives events only while the
     * activity exists.
     */
    public final PlayerEventHandler eventBusSubscriber = new PlayerEventHandler(this);
    /**
     * Remembers in onSeekStarted whether the player was running, so that onSeekEnded resumes it
     * only in that case.
     */
    public boolean wasPlayingBeforeSeek = false;
    /**
     * Guarded by synchronized on the activity in CastSessionListener, so repeated connect events
     * start the cast screen once.
     */
    public boolean castStarted = false;
    public boolean isPlayRequested = false;
    /**
     * Id of the program last started by startPlayWithToken. playProgramAfterPaymentCheck hands it
     * to PaymentControl as pricePlanId.
     */
    public String lastProgramId = null;

    /**
     * Observer on the view model's programFamilyLiveData, attached in onPostCreateSetup. Each
     * family result replaces the current, parent and family fields, sets the title and trailer
     * URL, lays out the movie or series controls, and starts the token request.
     */
    public final Observer<Object> programLoadCallback = new Observer<Object>() {
        @Override
        public final void onChanged(Object input) {
            ProgramQuery.ProgramFamily result = (ProgramQuery.ProgramFamily) input;
            PlayerActivity activity = PlayerActivity.this;
            // A destroyed activity or a null result changes nothing, so a late emission after exit
            // cannot touch views.
            if (!PageLifeUtils.isActivityDestroyed(activity) && result != null) {
                GenericProgramModel program = result.model;
                activity.currentProgram = program;
                activity.parentProgram = result.seriesModel;
                activity.programData = result;
                activity.title = program.title;
                // The trailer URL is kept so that the cast handoff can pass it as
                // extra_stream_url.
                activity.streamUrl = program.trailerVideoUrl;
                // Movies hide the remind view, the episode button and the live badge; any other
                // type gets the series controls.
                if (GenericModelUtils.isMovie(program)) {
                    if (!PageLifeUtils.isActivityDestroyed(activity)) {
                        View view = activity.liveRemindView;
                        if (view != null) {
                            view.setVisibility(View.GONE);
                        }
                        View view1 = activity.selectEpisodeButton;
                        if (view1 != null) {
                            view1.setVisibility(View.GONE);
                        }
                        activity.liveBadgeView.setVisibility(View.GONE);
                    }
                } else {
                    activity.bindSeriesControls();
                    View view = activity.liveRemindView;
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                        // bindSeriesControls leaves liveRemindView disabled; this enables it again
                        // afterwards, so these two steps must stay in this order.
                        activity.liveRemindView.setEnabled(true);
                    }
                }
                activity.updateTitleText();
                GenericProgramModel model = activity.currentProgram;
                String programTitle = model.title;
                // requestPlayToken plays at once with a token from the intent, or otherwise
                // fetches one through PlayTokenCallback.
                activity.requestPlayToken(model, new ProgramLoadRequest(model));
                GenericProgramModel model1 = activity.currentProgram;
                // For a series container the family is also reloaded on a fresh single-thread
                // executor. shutdown right after execute lets that thread end once the task
                // finishes, without blocking here.
                if (model1 != null ? GenericModelUtils.isSeriesContainer(model1) : false) {
                    String id = activity.currentProgram.id;
                    ExecutorService service = Executors.newSingleThreadExecutor();
                    service.execute(new ProgramLoadTask(activity, id, activity));
                    service.shutdown();
                }
            }
        }
    };

    /**
     * Registered on the player by initPlayer after the old listener is removed. Its callbacks run
     * the ad hand-offs, the ready and start setup, progress-driven UI, completion and errors.
     */
    public final CPPlayerStateBasePlayerListener playerListener = new CPPlayerStateBasePlayerListener() {
        @Override
        public final void onAdCausePauseContent(Ad info) {
            int flag = BasePlayerActivity.INITIAL_FLAG;
            int logLevel = CPLog.LOG_LEVEL;
        }

        @Override
        public final void onAdEnd(Ad info) {
            int flag = BasePlayerActivity.INITIAL_FLAG;
            int logLevel = CPLog.LOG_LEVEL;
        }

        @Override
        public final void onAdIsPlayingChanged(Ad info, boolean isPlaying) {
            int flag = BasePlayerActivity.INITIAL_FLAG;
            int logLevel = CPLog.LOG_LEVEL;
            BasePlayerActivity activity = PlayerActivity.this;
            // An ad that pauses puts the page into its idle state and one that plays makes it
            // active, just as content does.
            if (!isPlaying) {
                activity.onPlaybackIdle();
                return;
            }
            activity.onPlaybackActive();
        }

        @Override
        public final void onAdPause(Ad info) {
            int flag = BasePlayerActivity.INITIAL_FLAG;
            int logLevel = CPLog.LOG_LEVEL;
        }

        @Override
        public final void onAdPlayBackAndPlayStateChanged(Ad info, PlayBackAndPlayState state) {
            state.name();
            int flag = BasePlayerActivity.INITIAL_FLAG;
            int logLevel = CPLog.LOG_LEVEL;
        }

        @Override
        public final void onAdProgress(Ad info, int second) {
            int flag = BasePlayerActivity.INITIAL_FLAG;
            int logLevel = CPLog.LOG_LEVEL;
        }

        // When an ad is ready, loading is hidden. If the page was already asked to stop
        // (STOP_RELEASED), the player is released and the activity finishes instead of showing the
        // ad.
        @Override
        public final void onAdReadyToStartPlay(Ad info) {
            int flag = BasePlayerActivity.INITIAL_FLAG;
            int logLevel = CPLog.LOG_LEVEL;
            Object[] args = PlayerActivity.EMPTY_ARGS;
            PlayerActivity activity = PlayerActivity.this;
            if (!PageLifeUtils.isActivityDestroyed(activity)) {
                activity.hideProgressDialog();
                activity.dismissLoading();
                if (activity.playerState == PlayerStatus.STOP_RELEASED) {
                    activity.hideProgressDialog();
                    activity.releasePlayerResources();
                    activity.finish();
                    return;
                }
                // The controls spring is driven to 0, and the touch layout stops taking long
                // clicks and touches while the ad runs; restoreContentControls puts both back.
                Spring animator = activity.controlsAnimator;
                if (animator != null) {
                    animator.setEndValue(0.0);
                }
                activity.touchLayout.setLongClickable(false);
                activity.touchLayout.setOnTouchListener(null);
                // Picture-in-picture parameters exist from Android O, so the version check must
                // come before updatePipParams.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && PictureInPictureUtils.isInPictureInPictureMode(activity)) {
                    PictureInPictureUtils.updatePipParams(activity, activity.playerView, true);
                }
            }
        }

        @Override
        public final void onAdResumeContentReadyToContinuePlay() {
            int flag = BasePlayerActivity.INITIAL_FLAG;
            int logLevel = CPLog.LOG_LEVEL;
            // Both ad-to-content callbacks restore the content touch handling in the same way.
            PlayerActivity.restoreContentControls(PlayerActivity.this);
        }

        @Override
        public final void onAdResumeToContent() {
            int flag = BasePlayerActivity.INITIAL_FLAG;
            int logLevel = CPLog.LOG_LEVEL;
            PlayerActivity.restoreContentControls(PlayerActivity.this);
        }

        // Completion marks the page COMPLETE and shows the play icon. For a non-trailer outside
        // picture-in-picture with a next episode and a scenario, PAY_REQUIRED pauses and shows the
        // no-viewing-right dialog, while any other behaviour plays the next episode. Every other
        // case releases and finishes.
        @Override
        public final void onContentCompleted() {
            int flag = BasePlayerActivity.INITIAL_FLAG;
            int logLevel = CPLog.LOG_LEVEL;
            PlayerActivity activity = PlayerActivity.this;
            activity.playerState = PlayerStatus.COMPLETE;
            activity.reachedEnd = true;
            activity.refreshPlayPauseState();
            View view = activity.playPauseButton;
            if (view != null) {
                view.setBackgroundResource(com.zentevia.asiaplay.R.drawable.ic_play);
            }
            if (PlayerActivity.isNotTrailer(activity.videoType) && !PictureInPictureUtils.isInPictureInPictureMode(activity)) {
                if (activity.pendingProgram != null) {
                    GenericPlayScenarioOutput scenario = activity.playScenario;
                    if (scenario != null) {
                        if (PricePlanScenarioBehaviorType.PAY_REQUIRED == scenario.behaviorType) {
                            activity.pausePlayback();
                            PaymentControlUIHelper.createNoViewingRightDialog(activity, new PlayerExitClickListener(activity),
                                    new PlayerDialogClickListener(activity)).show();
                            return;
                        }
                        activity.cancelPlayNextCountdown();
                        activity.hideNextEpisodeButton();
                        activity.playNextEpisode();
                        return;
                    }
                }
                activity.releaseAndFinish();
                return;
            }
            activity.releaseAndFinish();
        }

        @Override
        public final void onContentIsPlayingChanged(boolean isPlaying) {
            BasePlayerActivity activity = PlayerActivity.this;
            if (!isPlaying) {
                activity.onPlaybackIdle();
            } else {
                activity.onPlaybackActive();
            }
            int flag = BasePlayerActivity.INITIAL_FLAG;
            int logLevel = CPLog.LOG_LEVEL;
        }

        @Override
        public final void onContentPlayBackAndPlayStateChanged(PlayBackAndPlayState state) {
            int flag = BasePlayerActivity.INITIAL_FLAG;
            int logLevel = CPLog.LOG_LEVEL;
        }

        @Override
        public final void onContentPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            int flag = BasePlayerActivity.INITIAL_FLAG;
            int logLevel = CPLog.LOG_LEVEL;
        }

        @Override
        public final void onContentPlaybackParametersChanged(float speed) {
            int flag = BasePlayerActivity.INITIAL_FLAG;
            int logLevel = CPLog.LOG_LEVEL;
        }

        @Override
        public final void onContentPlayerError(String errorCode, String errorMsg, Throwable t) {
            int flag = BasePlayerActivity.INITIAL_FLAG;
            int logLevel = CPLog.LOG_LEVEL;
            // A code of "200" is never treated as one of the listed errors, and is still reported
            // below.
            boolean isOkCode = "200".equals(errorCode);
            PlayerActivity activity = PlayerActivity.this;
            activity.hideProgressDialog();
            activity.dismissLoading();
            if (!isOkCode && (PlayerErrorCode.equals("p001", errorCode) || PlayerErrorCode.equals("p003", errorCode)
                    || PlayerErrorCode.equals("p004", errorCode) || PlayerErrorCode.equals("p006", errorCode)
                    || PlayerErrorCode.equals("p007", errorCode) || PlayerErrorCode.equals("p008", errorCode)
                    || PlayerErrorCode.equals("p009", errorCode) || PlayerErrorCode.equals("p010", errorCode)
                    || PlayerErrorCode.equals("p004", errorCode) || PlayerErrorCode.equals("network-api-0001", errorCode)
                    || PlayerErrorCode.equals("network-api-0002", errorCode) || PlayerErrorCode.equals("network-api-0003", errorCode)
                    || PlayerErrorCode.equals("network-api-0004", errorCode) || PlayerErrorCode.equals("network-asset-0001", errorCode)
                    || PlayerErrorCode.equals("network-asset-0002", errorCode)
                    || PlayerErrorCode.equals("network-drmasset-0001", errorCode)
                    || PlayerErrorCode.equals("network-drmasset-0002", errorCode)
                    || PlayerErrorCode.equals("rendering-drm-0001", errorCode)
                    || PlayerErrorCode.equals("rendering-asset-0001", errorCode)
                    || PlayerErrorCode.equals("rendering-asset-0002", errorCode))) {
                // The listed codes show the error UI on the UI thread and mark hasPlaybackError.
                // Any other code is only reported.
                activity.runOnUiThread(new PlayerErrorRunnable(activity, errorCode));
                activity.hasPlaybackError = true;
            }
            // Fatal player errors are reported with Boolean.FALSE, while retry warnings in
            // onContentRetryWarning use Boolean.TRUE.
            PlayerPageUtils.reportException(errorCode, t, Boolean.FALSE);
        }

        // Position jumps update the seek bar and time text only for non-live content while the
        // player is paused. Example: position 75 becomes 75000 ms.
        @Override
        public final void onContentPositionDiscontinuitySeek(int position) {
            PlayerActivity activity = PlayerActivity.this;
            if (!activity.isLiveContent()) {
                int logLevel = CPLog.LOG_LEVEL;
                if (activity.playerWrapper != null && !activity.playerWrapper.player.isPlaying()) {
                    ProgressBar bar = activity.playerSeekBar;
                    TextView view = activity.positionText;
                    int positionMs = position * 1000;
                    // The cast to int applies to the seconds before the multiplication, so 12.7
                    // buffered seconds become 12000 ms.
                    int bufferedMs = (int) activity.playerWrapper.player.getBufferedPositionSecond() * 1000;
                    view.setText(PlayerUtils.formatTime(positionMs));
                    // While the user drags the seek bar, its thumb is left where the finger put
                    // it.
                    if (!activity.isUserSeeking) {
                        bar.setProgress(positionMs);
                        if (bufferedMs >= 0) {
                            bar.setSecondaryProgress(bufferedMs);
                        }
                    }
                }
            }
        }

        // Per-tick handler. It arms the idle timer, records the position, drives the seek bar,
        // shows or hides the skip and next-episode buttons, and sets the watch-threshold and end
        // flags.
        @Override
        public final void onContentProgress(int currentSecond, int bufferedSecond) {
            int flag = BasePlayerActivity.INITIAL_FLAG;
            int logLevel = CPLog.LOG_LEVEL;
            PlayerActivity activity = PlayerActivity.this;
            if (activity.isPlaying()) {
                AutoCloseTimer timer = activity.idleTimer;
                // An enabled timer that is not yet running posts its autoCloseTask after
                // delaySeconds, for example 30 s → 30000 ms. Setting running stops each later tick
                // from posting it again.
                if (timer != null && timer.enabled) {
                    Handler handler = timer.handler;
                    if (handler != null && !timer.running) {
                        long timeoutSeconds = timer.delaySeconds;
                        handler.postDelayed(timer.autoCloseTask, timeoutSeconds * 1000L);
                        timer.running = true;
                    }
                }
            }
            int positionMs = currentSecond * 1000;
            int bufferedMs;
            // A negative buffered value becomes 0, so the secondary progress bar never goes below
            // zero.
            if (bufferedSecond >= 0) {
                bufferedMs = bufferedSecond * 1000;
            } else {
                bufferedMs = 0;
            }
            // The position is recorded only while playing, so paused ticks and ad ticks leave
            // currentPositionMs and the record as they were.
            if (activity.isPlaying()) {
                activity.currentPositionMs = positionMs;
                if (activity.playbackAnalytics != null && activity.playerWrapper != null) {
                    PlayingTrackRecord stats = activity.playbackAnalytics;
                    stats.setLastPlayMillis(activity.currentPositionMs);
                    stats.setPlayerAnalytics(activity.playerWrapper.player.getPlayerAnalytics());
                }
            }
            // A tick that arrives after the page was stopped finishes the activity instead of
            // updating the UI.
            if (activity.playerState == PlayerStatus.STOP_RELEASED) {
                activity.hideProgressDialog();
                activity.releasePlayerResources();
                activity.finish();
                return;
            }
            // Live streams skip all seek bar and marker work; only the threshold and end checks
            // below still run for them.
            if (!activity.isLiveContent()) {
                ProgressBar bar = activity.playerSeekBar;
                activity.positionText.setText(PlayerUtils.formatTime(positionMs));
                if (!activity.isUserSeeking) {
                    bar.setProgress(positionMs);
                    if (bufferedMs >= 0) {
                        bar.setSecondaryProgress(bufferedMs);
                    }
                }
                // The skip and next-episode buttons exist only for non-live, non-trailer playback
                // outside picture-in-picture with no ad playing. In every other case all three are
                // hidden.
                if (!activity.isLiveContent() && PlayerActivity.isNotTrailer(activity.videoType)
                        && !PictureInPictureUtils.isInPictureInPictureMode(activity) && !activity.isPlayingAd()) {
                    boolean canShowRecap = activity.skipRecapText != null && !activity.recapSkipDismissed;
                    int recapStart = activity.recapStartMs;
                    int recapEnd = activity.recapEndMs;
                    // The recap window is half-open, [start, end). For a recap of 0–90 s,
                    // positions 0–89999 ms show the button. A -1/-1 pair never matches, because no
                    // position is both ≥ -1 and < -1.
                    if (canShowRecap && positionMs >= recapStart && positionMs < recapEnd) {
                        activity.showSeriesControlButton(activity.skipRecapText);
                    } else {
                        activity.hideSkipRecapButton();
                    }
                    boolean canShowIntro = activity.skipIntroText != null && !activity.introSkipDismissed;
                    int introStart = activity.introStartMs;
                    int introEnd = activity.introEndMs;
                    if (canShowIntro && positionMs >= introStart && positionMs < introEnd) {
                        activity.showSeriesControlButton(activity.skipIntroText);
                    } else {
                        activity.hideSkipIntroButton();
                    }
                    // The countdown runs only when a next episode is pending, the program is a
                    // series container and the next episode has not yet been triggered.
                    if (activity.pendingProgram != null) {
                        GenericProgramModel model = activity.currentProgram;
                        if ((model != null ? GenericModelUtils.isSeriesContainer(model) : false) && !activity.nextEpisodeTriggered) {
                            if (!activity.isPlayingAd()) {
                                // Credits mode shows the button from creditsWindowStart and counts
                                // down 10 s, capped at the duration. Example: window 2400000,
                                // credits end 2520000, position 2405000 → countdown end 2410000, 5
                                // s left, with autoPlay on.
                                if (activity.creditsEndMs > 0 && activity.creditsStartMs > 0 && activity.inCreditsWindow) {
                                    int windowStart = activity.creditsWindowStart;
                                    if (windowStart > 0 && positionMs >= windowStart) {
                                        activity.showSeriesControlButton(activity.nextEpsButton);
                                        int countdownEnd = activity.creditsWindowStart;
                                        int creditsEnd = activity.creditsEndMs;
                                        if (positionMs >= countdownEnd && positionMs <= creditsEnd) {
                                            countdownEnd += 10000;
                                            int durationMs = activity.playerWrapper.getDurationSeconds() * 1000;
                                            if (countdownEnd > durationMs) {
                                                countdownEnd = durationMs;
                                            }
                                            // Positions more than 1 ms past the countdown end hide
                                            // the button instead of restarting the countdown.
                                            if (positionMs > countdownEnd + 1) {
                                                activity.hideNextEpisodeButton();
                                            } else {
                                                activity.showPlayNextCountdown(positionMs, countdownEnd, true, false);
                                            }
                                        } else {
                                            // Positions past the credits end cancel the countdown
                                            // but leave the button showing.
                                            activity.cancelPlayNextCountdown();
                                        }
                                    }
                                } else {
                                    // Without usable credits, the countdown starts 10 s before the
                                    // end. Example: 2700 s → 2690000 ms. autoPlay is false here,
                                    // so reaching zero only hides the button, and
                                    // onContentCompleted then starts the next episode.
                                    int countdownStart;
                                    if (activity.playerWrapper != null) {
                                        countdownStart = activity.playerWrapper.getDurationSeconds() * 1000 - 10000;
                                    } else {
                                        countdownStart = -1;
                                    }
                                    if (countdownStart > 0 && positionMs >= countdownStart) {
                                        activity.showSeriesControlButton(activity.nextEpsButton);
                                        countdownStart += 10000;
                                        int durationMs = activity.playerWrapper.getDurationSeconds() * 1000;
                                        activity.showPlayNextCountdown(positionMs, countdownStart > durationMs ? durationMs : countdownStart, false, true);
                                    }
                                }
                            } else {
                                activity.hideNextEpisodeButton();
                            }
                        }
                    }
                } else {
                    activity.hideSkipRecapButton();
                    activity.hideSkipIntroButton();
                    activity.hideNextEpisodeButton();
                }
            }
            // Example: a play that started at 100 s crosses the threshold at 401 s.
            if (currentSecond - activity.playStartSeconds > 300) {
                activity.hasWatchedBeyondThreshold = true;
            }
            // The end region covers the last 600000 ms. Example: 3000 s → from 2400000 ms. Content
            // shorter than ten minutes gets a negative threshold, so any position sets reachedEnd.
            if (positionMs >= activity.playerWrapper.getDurationSeconds() * 1000 - 600000) {
                activity.reachedEnd = true;
            }
        }

        // Ready handler. It sets up the channel idle timer, then (unless the page is stopped)
        // moves to READY, enables the controls, sets the duration text, lays out live or VOD
        // controls, restores subtitle, audio and speed, and finally sends PlayerLaunch for
        // non-trailers.
        @Override
        public final void onContentReadyToPlay() {
            int flag = BasePlayerActivity.INITIAL_FLAG;
            int logLevel = CPLog.LOG_LEVEL;
            PlayerActivity activity = PlayerActivity.this;
            AutoCloseTimer currentTimer = activity.idleTimer;
            if (currentTimer != null) {
                // Any earlier timer is stopped first, so a re-prepare cannot leave the old timer's
                // task pending.
                currentTimer.stop();
            }
            ZenteViaPlayerKitWrap holder = activity.playerWrapper;
            String preferredAudio = null;
            Pair<Integer, Integer> timeouts;
            // Timeouts are taken only from a CHANNEL stream whose idleTimeOut and terminateTimeOut
            // are both above zero; any other stream gets null.
            if (holder != null && activity.playerWrapper.player.getMediaStreamingInfo() != null
                    && activity.playerWrapper.player.getMediaStreamingInfo().videoType == VideoType.CHANNEL) {
                MediaStreamingInfo mediaStreamingInfo = activity.playerWrapper.player.getMediaStreamingInfo();
                int idleTimeOut = mediaStreamingInfo.idleTimeOut;
                if (idleTimeOut > 0 && mediaStreamingInfo.terminateTimeOut > 0) {
                    timeouts = new Pair<>(Integer.valueOf(idleTimeOut), Integer.valueOf(mediaStreamingInfo.terminateTimeOut));
                } else {
                    timeouts = null;
                }
            } else {
                timeouts = null;
            }
            // Channels get an idle timer; a previous timer is stopped only when no timeouts are present.
            timerSetup:
            {
                if (timeouts != null) {
                    Object first = timeouts.getFirst();
                    Object second = timeouts.getSecond();
                    if (first != null && second != null) {
                        Integer idleTimeout = (Integer) first;
                        if (idleTimeout.intValue() > 0) {
                            Integer terminateTimeout = (Integer) second;
                            if (terminateTimeout.intValue() > 0) {
                                // A new timer replaces the field, and the old one was stopped
                                // above. The handler runs on the main looper and holds the timer
                                // weakly, so the handler alone does not keep the timer alive.
                                AutoCloseTimer timer = new AutoCloseTimer(idleTimeout, terminateTimeout,
                                        activity.playerTimerCallback);
                                activity.idleTimer = timer;
                                if (!timer.enabled) {
                                    if (timer.handler == null) {
                                        AutoCloseTimer.TimeoutHandler handler = new AutoCloseTimer.TimeoutHandler(Looper.getMainLooper());
                                        handler.timerRef = new WeakReference<>(timer);
                                        timer.handler = handler;
                                        timer.running = false;
                                    }
                                    timer.enabled = true;
                                }
                            }
                        }
                        break timerSetup;
                    }
                }
                AutoCloseTimer oldTimer = activity.idleTimer;
                if (oldTimer != null) {
                    if (oldTimer.enabled) {
                        oldTimer.stop();
                        oldTimer.enabled = false;
                    }
                }
            }
            if (!PageLifeUtils.isActivityDestroyed(activity)) {
                activity.reachedEnd = false;
                activity.hideProgressDialog();
                activity.dismissLoading();
                // A stop requested while the stream was preparing wins: the player is released and
                // the activity finishes, and none of the ready setup runs.
                if (activity.playerState == PlayerStatus.STOP_RELEASED) {
                    activity.hideProgressDialog();
                    activity.releasePlayerResources();
                    activity.finish();
                } else {
                    activity.playerState = PlayerStatus.READY;
                    List<String> subtitleLanguages = activity.getSubtitleLanguages();
                    List<String> audioLanguages = activity.getAudioLanguages();
                    int durationSeconds = activity.playerWrapper.getDurationSeconds();
                    PlayingTrackRecord stats = activity.playbackAnalytics;
                    if (stats != null) {
                        // The duration is widened to long before the multiplication. Example: 5400
                        // s → 5400000 ms.
                        stats.setDurationMillis(durationSeconds * 1000L);
                        // A live stream has no end to watch up to: its record counts as completed,
                        // so the share reminder's watch-share check passes it by.
                        stats.setCompleted(activity.isLiveContent());
                        activity.playbackAnalytics.setPlayerAnalytics(activity.playerWrapper.player.getPlayerAnalytics());
                    }
                    Objects.toString(subtitleLanguages);
                    if (!PageLifeUtils.isActivityDestroyed(activity)) {
                        activity.playPauseButton.setEnabled(true);
                        View view = activity.liveRemindView;
                        if (view != null) {
                            view.setEnabled(true);
                        }
                        View view1 = activity.selectEpisodeButton;
                        if (view1 != null) {
                            view1.setEnabled(true);
                        }
                        activity.playerSeekBar.setEnabled(true);
                        activity.audioSubtitleButton.setEnabled(true);
                        TextView speedText = activity.playbackSpeedText;
                        if (speedText != null) {
                            speedText.setEnabled(true);
                        }
                        activity.rewindButton.setEnabled(true);
                        activity.forwardButton.setEnabled(true);
                        activity.forwardButton.setVisibility(View.VISIBLE);
                        activity.rewindButton.setVisibility(View.VISIBLE);
                        // The bar is reset to 0 of 100 here; the VOD branch below sets its real
                        // maximum to the duration in milliseconds.
                        activity.playerSeekBar.updateProgress(0, 0, 100);
                        activity.liveBadgeView.setVisibility(View.GONE);
                        String videoQualityType = activity.playerWrapper.player.getVideoQualityType();
                        // Only the "lowest" quality type shows the quality reminder.
                        if (!TextUtils.isEmpty(videoQualityType) && TextUtils.equals(videoQualityType, "lowest")) {
                            activity.videoQualityRemindText.setVisibility(View.VISIBLE);
                        } else {
                            activity.videoQualityRemindText.setVisibility(View.GONE);
                        }
                    }
                    activity.resumePositionSeconds = 0.0;
                    TextView positionView = activity.positionText;
                    int durationMs = durationSeconds * 1000;
                    if (positionView != null && durationMs > 0) {
                        positionView.setText(PlayerUtils.formatTime(0));
                    }
                    // An unknown duration of 0 leaves the duration text empty. Otherwise it reads
                    // "/" followed by the formatted time, for example "/" + formatTime(5400000).
                    if (durationMs == 0) {
                        activity.durationText.setText("");
                    } else {
                        String formattedDuration = PlayerUtils.formatTime(durationMs);
                        activity.durationText.setText("/");
                        activity.durationText.append(formattedDuration);
                    }
                    // Live content hides the episode, track, speed, seek and time controls and
                    // shows the live badge in their place.
                    if (activity.isLiveContent()) {
                        if (!PageLifeUtils.isActivityDestroyed(activity)) {
                            activity.episodeInfoText.setVisibility(View.GONE);
                            View view1 = activity.liveRemindView;
                            if (view1 != null) {
                                view1.setVisibility(View.GONE);
                            }
                            View view2 = activity.selectEpisodeButton;
                            if (view2 != null) {
                                view2.setVisibility(View.GONE);
                            }
                            activity.audioSubtitleButton.setVisibility(View.GONE);
                            activity.playbackSpeedText.setVisibility(View.GONE);
                            activity.rewindButton.setVisibility(View.GONE);
                            activity.forwardButton.setVisibility(View.GONE);
                            activity.durationText.setVisibility(View.GONE);
                            activity.positionText.setVisibility(View.GONE);
                            activity.playerSeekBar.hideSeekBar();
                            activity.liveBadgeView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        GenericProgramModel model = activity.currentProgram;
                        if (model != null) {
                            if (GenericModelUtils.isMovie(model)) {
                                if (!PageLifeUtils.isActivityDestroyed(activity)) {
                                    View view1 = activity.liveRemindView;
                                    if (view1 != null) {
                                        view1.setVisibility(View.GONE);
                                    }
                                    View view2 = activity.selectEpisodeButton;
                                    if (view2 != null) {
                                        view2.setVisibility(View.GONE);
                                    }
                                    activity.liveBadgeView.setVisibility(View.GONE);
                                }
                            } else {
                                activity.bindSeriesControls();
                            }
                        }
                        activity.playerSeekBar.updateProgress(0, 0, durationMs);
                        activity.liveBadgeView.setVisibility(View.GONE);
                        activity.playPauseButton.setVisibility(View.VISIBLE);
                    }
                    activity.playerWrapper.getDurationSeconds();
                    // The audio/subtitle button shows when subtitles exist, or when multiple audio
                    // tracks are supported by the client config and the stream has usable audio
                    // languages.
                    boolean hasSubtitles = subtitleLanguages != null && subtitleLanguages.size() > 0;
                    AppInitializedInfo config = TypefaceAndScreenCache.getInstance().clientConfig;
                    GqlClientConfigurations configurations;
                    GqlStreamingConfigurations streaming;
                    boolean multipleAudioSupported;
                    if (config != null && (configurations = config.getClientConfigurations()) != null
                            && (streaming = configurations.streaming) != null) {
                        multipleAudioSupported = streaming.multipleAudioSupported;
                    } else {
                        multipleAudioSupported = false;
                    }
                    boolean hasAudios = multipleAudioSupported && audioLanguages != null && audioLanguages.size() > 0;
                    if (!hasSubtitles && !hasAudios) {
                        View view1 = activity.audioSubtitleButton;
                        if (view1 != null) {
                            view1.setVisibility(View.GONE);
                        }
                    } else {
                        View view1 = activity.audioSubtitleButton;
                        if (view1 != null) {
                            view1.setVisibility(View.VISIBLE);
                        }
                    }
                    List<String> subtitleLanguages2 = activity.getSubtitleLanguages();
                    Objects.toString(subtitleLanguages2);
                    // A missing helper gives "none" and a hidden helper gives "off"; both end as
                    // "off" and deactivate subtitles. A shown helper picks its language from the
                    // stream's list, which is then applied.
                    SubtitleHelper helper = activity.subtitleHelper;
                    String subtitle;
                    if (helper != null) {
                        if (helper.isSubtitleShown()) {
                            subtitle = activity.subtitleHelper.selectLanguage(subtitleLanguages2);
                        } else {
                            subtitle = "off";
                        }
                    } else {
                        subtitle = "none";
                    }
                    if ("off".equalsIgnoreCase(subtitle) || "none".equalsIgnoreCase(subtitle)) {
                        subtitle = "off";
                    }
                    if (TextUtils.equals(subtitle, "off")) {
                        activity.deactivateSubtitle();
                    } else {
                        activity.activateSubtitle();
                        activity.applySubtitle(subtitle);
                    }
                    AppInitializedInfo config2 = TypefaceAndScreenCache.getInstance().clientConfig;
                    GqlClientConfigurations configurations2;
                    GqlStreamingConfigurations streaming2;
                    boolean multipleAudioSupported2;
                    if (config2 != null && (configurations2 = config2.getClientConfigurations()) != null
                            && (streaming2 = configurations2.streaming) != null) {
                        multipleAudioSupported2 = streaming2.multipleAudioSupported;
                    } else {
                        multipleAudioSupported2 = false;
                    }
                    // The saved audio preference for the preference program id is matched against
                    // the stream's languages, and the last equal entry wins. It is applied only
                    // when it differs from the current track; applying it also saves the
                    // preference again.
                    if (multipleAudioSupported2) {
                        String currentAudio = activity.getCurrentAudioLanguage();
                        String preferenceProgramId = activity.getPreferenceProgramId();
                        if (preferenceProgramId != null) {
                            String userAccountId = RecordTool.getUserAccountId();
                            List<String> availableAudios = activity.getAudioLanguages();
                            UserPreferAudio audio = AudioHelper.getUserPreferAudio(activity, userAccountId, preferenceProgramId);
                            if (audio != null && availableAudios != null) {
                                for (String language : availableAudios) {
                                    if (language.equals(audio.language)) {
                                        preferredAudio = language;
                                    }
                                }
                                if (preferredAudio != null && !preferredAudio.equals(currentAudio)) {
                                    activity.selectAudioLanguage(preferredAudio);
                                }
                            }
                        }
                    }
                    GenericProgramModel model = activity.currentProgram;
                    if (model != null && !GenericModelUtils.isLiveProgram(model) && activity.videoType != null) {
                        String type = activity.videoType;
                        Intrinsics.checkNotNull(type, "videoType");
                        if (!TextUtils.equals(type, "trailer") && !activity.isLiveContent()) {
                            // The speed control shows only when the rate list has 3 to 49 entries.
                            // Example: 5 rates show it and 2 hide it. The chosen rate is reapplied
                            // after each prepare.
                            List<GqlPlaySpeedRate> rates = activity.playSpeedRates;
                            if (rates != null && activity.playbackSpeedSeekBar != null
                                    && !(rates == null || rates.size() < 3 || activity.playSpeedRates.size() >= 50)) {
                                activity.playbackSpeedText.setVisibility(View.VISIBLE);
                                float speed = activity.selectedSpeedRate;
                                if (speed != 1.0F) {
                                    activity.setPlaybackSpeed(speed);
                                } else {
                                    activity.setPlaybackSpeed(1.0F);
                                }
                            } else {
                                activity.playbackSpeedText.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
            // PlayerLaunch carries the record's elapsed position, the speed rate, the quality type
            // and, when the intent has one, extra_launch_position.
            if (PlayerActivity.isNotTrailer(activity.videoType)) {
                EventBundleBuilder builder = new EventBundleBuilder();
                builder.setItemId(activity.getContentId());
                builder.setItemVariant(activity.getProgramType());
                builder.setItemName(AnalyticsUtils.getProgramTitle(activity.currentProgram));
                builder.setPosition(String.valueOf(activity.playbackAnalytics.getElapsedPositionSecond()));
                builder.putParam("speed_rate", String.valueOf(activity.selectedSpeedRate));
                String videoQualityType = activity.playerWrapper.player.getVideoQualityType();
                builder.bundle.putString("video_quality", videoQualityType);
                String launchPosition = activity.getIntent().getStringExtra("extra_launch_position");
                if (launchPosition != null) {
                    builder.putParam("launch_position", launchPosition);
                }
                builder.sendEvent(activity.getApplicationContext(), "PlayerLaunch");
            }
        }

        @Override
        public final void onContentRetryWarning(String message, Throwable t) {
            super.onContentRetryWarning(message, t);
            PlayerPageUtils.reportException(message, t, Boolean.TRUE);
        }

        @Override
        public final void onContentStartToPlay() {
            int flag = BasePlayerActivity.INITIAL_FLAG;
            int logLevel = CPLog.LOG_LEVEL;
            PlayerActivity activity = PlayerActivity.this;
            // A start callback after a stop request finishes the activity instead of setting up
            // the markers.
            if (activity.playerState == PlayerStatus.STOP_RELEASED) {
                activity.hideProgressDialog();
                activity.releasePlayerResources();
                activity.finish();
                return;
            }
            activity.playerState = PlayerStatus.START_PLAY;
            activity.hideProgressDialog();
            activity.dismissLoading();
            activity.refreshPlayPauseState();
            activity.showControls();
            View view = activity.playPauseButton;
            if (view != null) {
                view.setBackgroundResource(com.zentevia.asiaplay.R.drawable.ic_pause);
            }
            // The start position is read before the markers are reset; it decides below where the
            // credits window opens.
            int startSeconds = activity.playbackAnalytics.getElapsedPositionSecond();
            int durationMs = activity.playerWrapper.getDurationSeconds() * 1000;
            // All markers and the credits state are cleared first, so a program without fragments
            // cannot inherit the previous episode's buttons.
            activity.recapStartMs = -1;
            activity.recapEndMs = -1;
            activity.introStartMs = -1;
            activity.introEndMs = -1;
            activity.creditsStartMs = -1;
            activity.creditsWindowStart = -1;
            activity.creditsEndMs = -1;
            activity.inCreditsWindow = false;
            activity.cancelPlayNextCountdown();
            activity.hideNextEpisodeButton();
            activity.hideSkipRecapButton();
            activity.hideSkipIntroButton();
            if (!activity.isLiveContent() && PlayerActivity.isNotTrailer(activity.videoType)) {
                GenericProgramModel model = activity.currentProgram;
                GenericVideoFragmentModel intro = model.intro;
                if (intro != null) {
                    // The fragment times are in seconds and become milliseconds. Example: an intro
                    // at 62 s starts at 62000.
                    activity.introStartMs = (int) (intro.startTime * 1000L);
                    activity.introEndMs = (int) intro.endTime * 1000;
                }
                GenericVideoFragmentModel recap = model.recap;
                if (recap != null) {
                    activity.recapStartMs = (int) recap.startTime * 1000;
                    activity.recapEndMs = (int) recap.endTime * 1000;
                }
                GenericVideoFragmentModel credits = model.credits;
                if (credits != null) {
                    activity.creditsStartMs = (int) credits.startTime * 1000;
                    activity.creditsEndMs = (int) credits.endTime * 1000;
                }
                int recapStart = activity.recapStartMs;
                int recapEnd;
                // A range is kept only if start ≥ 0, end > 0, start < end and end ≤ duration;
                // otherwise both ends become -1. Example: in a 2700 s episode, a recap of 0–95 s
                // stays and an end of 3000 s is dropped.
                if (recapStart < 0 || (recapEnd = activity.recapEndMs) <= 0 || recapStart >= recapEnd || recapEnd > durationMs) {
                    activity.recapEndMs = -1;
                    activity.recapStartMs = -1;
                }
                int introStart = activity.introStartMs;
                int introEnd;
                if (introStart < 0 || (introEnd = activity.introEndMs) <= 0 || introStart >= introEnd || introEnd > durationMs) {
                    activity.introEndMs = -1;
                    activity.introStartMs = -1;
                }
                int creditsStart = activity.creditsStartMs;
                int creditsEnd;
                if (creditsStart < 0 || (creditsEnd = activity.creditsEndMs) <= 0 || creditsStart >= creditsEnd || creditsEnd > durationMs) {
                    activity.creditsEndMs = -1;
                    activity.creditsStartMs = -1;
                }
                int checkedIntroStart = activity.introStartMs;
                int checkedRecapStart = activity.recapStartMs;
                // Overlapping ranges keep the one that starts first. Example: intro 30–120 s and
                // recap 60–90 s → the recap is dropped.
                if (checkedIntroStart < checkedRecapStart && activity.introEndMs > checkedRecapStart) {
                    activity.recapStartMs = -1;
                    activity.recapEndMs = -1;
                } else if (checkedRecapStart < checkedIntroStart && activity.recapEndMs > checkedIntroStart) {
                    activity.introStartMs = -1;
                    activity.introEndMs = -1;
                }
                // Equal starts drop the recap. When both are -1, this changes nothing.
                if (activity.recapStartMs == activity.introStartMs) {
                    activity.recapStartMs = -1;
                    activity.recapEndMs = -1;
                }
                int startMs = startSeconds * 1000;
                if (activity.recapStartMs != -1) {
                    activity.recapSkipDismissed = false;
                    View view1 = activity.skipRecapText;
                    if (view1 != null) {
                        // Arming a recap clears its dismissed flag, so the skip button can show
                        // again for this program.
                        view1.setOnClickListener(v -> {
                            // Skipping jumps to the recap's end and dismisses the button for this program.
                            activity.recapSkipDismissed = true;
                            activity.hideSkipRecapButton();
                            activity.playerWrapper.player.seekToCurrentSecond(activity.recapEndMs / 1000);
                        });
                    }
                }
                if (activity.introStartMs != -1) {
                    activity.introSkipDismissed = false;
                    View view1 = activity.skipIntroText;
                    if (view1 != null) {
                        view1.setOnClickListener(v -> {
                            activity.introSkipDismissed = true;
                            activity.hideSkipIntroButton();
                            activity.playerWrapper.player.seekToCurrentSecond(activity.introEndMs / 1000);
                        });
                    }
                }
                // A credits window opens when the start position is at or before the credits end.
                // Example: credits 2500–2600 s and a resume at 2550 s → the window starts at
                // 2550000, so the button shows at once. A resume at 100 s gives 2500000.
                int checkedCreditsEnd = activity.creditsEndMs;
                if (checkedCreditsEnd > 0) {
                    int checkedCreditsStart = activity.creditsStartMs;
                    if (checkedCreditsStart > 0 && startMs <= checkedCreditsEnd) {
                        activity.inCreditsWindow = true;
                        if (startMs >= checkedCreditsStart && startMs < checkedCreditsEnd) {
                            activity.creditsWindowStart = startMs;
                        } else {
                            activity.creditsWindowStart = checkedCreditsStart;
                        }
                    }
                }
                // Series containers reload the family in the background here as well.
                activity.loadNextEpisode();
            }
            PlayingTrackRecord stats = activity.playbackAnalytics;
            if (stats != null) {
                // Stores the wall-clock time in milliseconds, not a playback position.
                stats.setPositionMillis(System.currentTimeMillis());
            }
            activity.hasStartedPlayback = true;
        }

        @Override
        public final void onContentTracksInfoChanged() {
            int flag = BasePlayerActivity.INITIAL_FLAG;
            int logLevel = CPLog.LOG_LEVEL;
        }
    };

    /**
     * True only with a wrapper that has a media task and is not playing an ad.
     */
    public static boolean isPlayingContent(PlayerActivity activity) {
        return activity.playerWrapper != null && activity.playerWrapper.player.hasMediaTask()
                && !activity.playerWrapper.player.isPlayingAd();
    }

    /**
     * Undoes onAdReadyToStartPlay. It gives the touch layout back its long-click and the content
     * touch listener, or finishes the activity if a stop was requested while the ad played.
     */
    public static void restoreContentControls(PlayerActivity activity) {
        if (!PageLifeUtils.isActivityDestroyed(activity)) {
            if (activity.playerState == PlayerStatus.STOP_RELEASED) {
                activity.hideProgressDialog();
                activity.releasePlayerResources();
                activity.finish();
                return;
            }
            activity.touchLayout.setLongClickable(true);
            activity.touchLayout.setOnTouchListener(activity.playerTouchListener);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && PictureInPictureUtils.isInPictureInPictureMode(activity)) {
                PictureInPictureUtils.updatePipParams(activity, activity.playerView, true);
            }
        }
    }

    /**
     * A null type counts as not a trailer, because TextUtils.equals(null, "trailer") is false.
     */
    public static boolean isNotTrailer(String type) {
        return !TextUtils.equals(type, "trailer");
    }

    /**
     * Returns null when the client config, its configurations, streaming or watchLog are missing
     * at any level. Callers treat null as hp2 and vcms both enabled.
     */
    public static GqlWatchlogConfigurations getWatchLogConfig() {
        AppInitializedInfo config = TypefaceAndScreenCache.getInstance().clientConfig;
        if (config != null) {
            GqlClientConfigurations configurations = config.getClientConfigurations();
            if (configurations != null) {
                GqlStreamingConfigurations streaming = configurations.streaming;
                if (streaming != null) {
                    GqlWatchlogConfigurations watchLog = streaming.watchLog;
                    if (watchLog != null) {
                        return watchLog;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public final void onDialogDismissed(DialogFragment dialogFragment) {
        // Clearing the reference lets onEpisodeSelectionChanged open a new picker, since it opens
        // one only while this is null.
        if (dialogFragment == seasonPicker) {
            seasonPicker = null;
        }
        // A dismissed menu resumes playback only when no remaining fragment is a PlayerMenuHost
        // and the player was playing before the menu opened. Any exception during the scan is
        // dropped.
        try {
            if (dialogFragment instanceof PlayerMenuHost) {
                Iterator<Fragment> iterator = getSupportFragmentManager().getFragments().iterator();
                do {
                    if (!iterator.hasNext()) {
                        if (playerWrapper != null && wasPlayingBeforeFragment && !isPlaying()) {
                            startPlayback();
                        }
                        return;
                    }
                } while (!(iterator.next() instanceof PlayerMenuHost));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void setWatchedResult() {
        // The watched result needs both a play past the threshold and reaching the end region.
        // Trailers never set it. RESULT_CANCELED is the only value this sets.
        boolean watched = reachedEnd && hasWatchedBeyondThreshold;
        if (isNotTrailer(videoType) && watched) {
            setResult(RESULT_CANCELED);
        }
    }

    /**
     * Places the thumbnail preview over the seek thumb, clamped to the bar. Example: width 1000,
     * paddings 20, thumbnail 160 wide → maxLeft 820; a thumb centre of 500 gives offset 420 and
     * left 440, with a right margin of 380.
     */
    @Override
    public final void onSeekBarProgressChanged(SeekBar seekBar) {
        if (playerWrapper != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) thumbnailLayout.getLayoutParams();
            int paddingLeft = seekBar.getPaddingLeft();
            int maxLeft = seekBar.getWidth() - seekBar.getPaddingRight() - thumbnailLayout.getWidth();
            int thumbOffset = seekBar.getThumb().getBounds().centerX() - thumbnailLayout.getWidth() / 2;
            int left = Math.min(Math.max(seekBar.getPaddingLeft() + thumbOffset, paddingLeft), maxLeft);
            layoutParams.setMargins(left, layoutParams.topMargin, maxLeft - left, layoutParams.bottomMargin);
            thumbnailLayout.setLayoutParams(layoutParams);
            updateThumbnail(seekBar.getProgress(), true);
            TextView seekTime = this.seekTimeText;
            if (seekTime != null) {
                int progress = seekBar.getProgress();
                // The seek time text changes only when the duration is known.
                if (playerWrapper.getDurationSeconds() * 1000 > 0) {
                    seekTime.setText(PlayerUtils.formatTime(progress));
                }
            }
        }
    }

    /**
     * Ends a drag. It resumes the player if it was playing, seeks to progress / 1000 (125400 → 125
     * s), hides the skip buttons, rebuilds the credits window from where the seek landed, and logs
     * onSeekEnd.
     */
    @Override
    public final void onSeekEnded(int progress) {
        if (playerWrapper != null) {
            if (wasPlayingBeforeSeek) {
                playerWrapper.player.play();
            }
            updateThumbnail(progress, false);
            ZenteViaPlayerKitWrap holder = playerWrapper;
            int second = progress / 1000;
            holder.player.seekToCurrentSecond(second);
            // Seeking past a start hides that button. onContentProgress shows it again if the
            // position falls back inside an undismissed window.
            if (progress > recapStartMs) {
                hideSkipRecapButton();
            }
            if (progress > introStartMs) {
                hideSkipIntroButton();
            }
            int creditsEnd = this.creditsEndMs;
            if (creditsEnd > 0) {
                int creditsStart = this.creditsStartMs;
                if (creditsStart > 0) {
                    // At or past the credits end the window closes; before the credits it opens at
                    // the credits start; inside the credits it opens at the seek point. Each case
                    // clears any running countdown.
                    if (progress >= creditsEnd) {
                        inCreditsWindow = false;
                        cancelPlayNextCountdown();
                        hideNextEpisodeButton();
                        creditsWindowStart = -1;
                    } else if (progress <= creditsStart) {
                        inCreditsWindow = true;
                        creditsWindowStart = creditsStart;
                        cancelPlayNextCountdown();
                        hideNextEpisodeButton();
                    } else if (progress > creditsStart && progress < creditsEnd) {
                        inCreditsWindow = true;
                        creditsWindowStart = progress;
                        cancelPlayNextCountdown();
                        hideNextEpisodeButton();
                    }
                }
            }
            View introView = skipIntroText;
            if (introView != null && introView.getVisibility() == View.VISIBLE) {
                hideSkipIntroButton();
            }
            View recapView = skipRecapText;
            if (recapView != null && recapView.getVisibility() == View.VISIBLE) {
                hideSkipRecapButton();
            }
            WatchLogCollector collector = watchLogCollector;
            ZenteViaPlayerKitWrap wrapper = playerWrapper;
            if (collector != null && wrapper != null) {
                CPPlayer2 cpPlayer = wrapper.player;
                if (!cpPlayer.isPlayingAd()) {
                    int tick = (int) (cpPlayer.getTickClockMillis() / 1000L);
                    int index = wrapper.getCurrentSecondForLog();
                    Integer sequence = index < 0 ? null : index;
                    new Bundle();
                    collector.getUserWatcher().onSeekEnd(tick, sequence);
                }
            }
        }
    }

    /**
     * Starts a drag. A running player is paused and remembered so that onSeekEnded can resume it;
     * the preview thumbnail is shown and onSeekStart is logged.
     */
    @Override
    public final void onSeekStarted(int progress) {
        if (playerWrapper != null) {
            if (playerWrapper.player.isPlaying()) {
                wasPlayingBeforeSeek = true;
                playerWrapper.player.pause();
            } else {
                wasPlayingBeforeSeek = false;
            }
            updateThumbnail(progress, true);
            WatchLogCollector collector = watchLogCollector;
            ZenteViaPlayerKitWrap holder = playerWrapper;
            if (collector != null && holder != null) {
                CPPlayer2 cpPlayer = holder.player;
                if (!cpPlayer.isPlayingAd()) {
                    int tick = (int) (cpPlayer.getTickClockMillis() / 1000L);
                    int index = holder.getCurrentSecondForLog();
                    Integer sequence = index < 0 ? null : index;
                    new Bundle();
                    collector.getUserWatcher().onSeekStart(tick, sequence);
                }
            }
        }
    }

    /**
     * Applies the rate and then logs onSpeedRateChange, unless an ad is playing.
     */
    @Override
    public final void setPlaybackRate(float rate) {
        setPlaybackSpeed(rate);
        WatchLogCollector collector = watchLogCollector;
        ZenteViaPlayerKitWrap holder = playerWrapper;
        if (collector != null && holder != null) {
            CPPlayer2 cpPlayer = holder.player;
            if (!cpPlayer.isPlayingAd()) {
                int tick = (int) (cpPlayer.getTickClockMillis() / 1000L);
                int index = holder.getCurrentSecondForLog();
                Integer sequence = index < 0 ? null : index;
                new Bundle();
                collector.getUserWatcher().onSpeedRateChange(tick, sequence, rate);
            }
        }
    }

    /**
     * Returns false without a wrapper, so callers can tell whether the subtitle view changed.
     */
    @Override
    public final boolean activateSubtitle() {
        if (playerWrapper != null) {
            int logLevel = CPLog.LOG_LEVEL;
            playerWrapper.player.showSubtitle(View.VISIBLE);
            return true;
        }
        return false;
    }

    @Override
    public final boolean deactivateSubtitle() {
        if (playerWrapper != null) {
            int logLevel = CPLog.LOG_LEVEL;
            playerWrapper.player.showSubtitle(View.GONE);
            return true;
        }
        return false;
    }

    @Override
    public final void pausePlayback() {
        if (playerWrapper != null) {
            playerWrapper.player.pause();
        }
        // Captures the caller's stack for debug logging.
        try {
            throw new RuntimeException();
        } catch (Exception e) {
            int logLevel = CPLog.LOG_LEVEL;
            return;
        }
    }

    @Override
    public final boolean supportsPictureInPicture() {
        return false;
    }

    @Override
    public final void exitPlayer() {
        releaseAndFinish();
    }

    /**
     * Applies a positive rate when both the wrapper and the speed bar exist. The label is the
     * title of the last rate that exactly equals the speed, or "1x" when none does. Returns true
     * when applied.
     */
    @Override
    public final boolean setPlaybackSpeed(float speed) {
        int logLevel = CPLog.LOG_LEVEL;
        ZenteViaPlayerKitWrap holder = playerWrapper;
        int i = 0;
        if (holder != null && playbackSpeedSeekBar != null && speed > 0.0F) {
            playerWrapper.player.setSpeedRate(speed);
            TextView speedText = this.playbackSpeedText;
            List<GqlPlaySpeedRate> rates = playSpeedRates;
            String label = "1x";
            if (rates != null && playbackSpeedSeekBar != null) {
                for (; i < playSpeedRates.size(); i++) {
                    if (playSpeedRates.get(i).rate == speed) {
                        label = playSpeedRates.get(i).title;
                    }
                }
            }
            speedText.setText(label);
            return true;
        }
        return false;
    }

    /**
     * Stops and releases the player. The media session is unbound and the listeners are removed
     * before stop and release, so no callback reaches the activity during teardown; both
     * references then become null.
     */
    @Override
    public final void stopPlayback() {
        if (playerWrapper != null) {
            MediaSessionHelper manager = mediaSessionManager;
            if (manager != null) {
                manager.unbindPlayer();
            }
            CPPlayer2 cpPlayer = playerWrapper.player;
            cpPlayer.removeListener();
            cpPlayer.setCpIMATrackListener(null);
            playerWrapper.player.stop();
            playerWrapper.release();
            playerWrapper = null;
            player = null;
        }
    }

    @Override
    public final void resizeToFit() {
        if (playerWrapper != null) {
            playerWrapper.player.setResizeToFit();
        }
    }

    @Override
    public final void resizeToZoom() {
        if (playerWrapper != null) {
            playerWrapper.player.setResizeToZoom();
        }
    }

    /**
     * Trailers hide the program-only controls and prepare a plain video request from streamUrl;
     * with no URL nothing is prepared. Programs with a known id push programId into the view model
     * query and observe the family result.
     */
    @Override
    public final void onPostCreateSetup() {
        boolean isTrailer = TextUtils.equals(videoType, "trailer");
        hideProgressDialog();
        if (isTrailer) {
            String url = this.streamUrl;
            if (!PageLifeUtils.isActivityDestroyed(this)) {
                audioSubtitleButton.setVisibility(View.GONE);
                playbackSpeedText.setVisibility(View.GONE);
                View view = selectEpisodeButton;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                View view1 = liveRemindView;
                if (view1 != null) {
                    view1.setVisibility(View.GONE);
                }
                if (url == null) {
                    int logLevel = CPLog.LOG_LEVEL;
                }
                // A fresh record for the trailer replaces the template, so trailer stats never
                // carry a program's values.
                playbackAnalytics = PlayingTrackRecord.create();
                ZenteViaPlayerKitWrap holder = playerWrapper;
                CPPlayer2 cpPlayer = holder.player;
                if (url != null) {
                    cpPlayer.setEnvironConfiguration(EnvironmentConfig.obtain());
                    cpPlayer.setPlayerView(holder.playerView);
                    PlayRequest request = PlayRequest.createVideoRequest(url, null);
                    cpPlayer.preparePlayerInfo(holder.context.getApplicationContext(), request);
                    return;
                }
            }
        } else {
            GenericProgramModel model = currentProgram;
            if ((model != null || this.programId != null) && (model != null ? model.id : this.programId) != null) {
                PlayerViewModel viewModel = this.playerViewModel;
                String id = this.programId;
                // The query value comes from the intent's programId.
                viewModel.queryLiveData.setValue(id);
                viewModel.programFamilyLiveData.observe(this, programLoadCallback);
            }
        }
    }

    @Override
    public final void startPlayback() {
        if (playerWrapper != null) {
            playerWrapper.player.play();
        }
        // Captures the caller's stack for debug logging.
        try {
            throw new RuntimeException();
        } catch (Exception e) {
            int logLevel = CPLog.LOG_LEVEL;
            return;
        }
    }

    /**
     * Shutdown order: release the player, set the result before finish so it reaches the caller,
     * send the close events, then post the exit event on the main handler.
     */
    @Override
    public final void releaseAndFinish() {
        hideProgressDialog();
        releasePlayerResources();
        setWatchedResult();
        finish();
        reportPlayerClosed();
        // The watch record goes to MainActivity (rating and share reminders). hasPlaybackError is
        // read when the post runs.
        PlayingTrackRecord record = playbackAnalytics;
        mainHandler.post(() -> EventBus.getDefault().post(new VodPlayerPageUserExitEvent(record, hasPlaybackError)));
    }

    /**
     * Returns null when any entry is null or "und", so one unknown track rejects the whole list.
     * Example: ["en","und"] → null. An empty list is returned as it is.
     */
    @Override
    public final List<String> getAudioLanguages() {
        if (playerWrapper != null) {
            List<String> audioLanguageList = playerWrapper.player.getAudioLanguageList();
            for (String language : audioLanguageList) {
                if (language != null && !language.equals("und")) {
                    continue;
                }
                return null;
            }
            return audioLanguageList;
        }
        return null;
    }

    @Override
    public final void stopPlaybackInternal() {
        if (playerWrapper != null) {
            playerWrapper.player.stop(false);
        }
    }

    @Override
    public final String getCurrentAudioLanguage() {
        if (playerWrapper != null) {
            return playerWrapper.player.getCurrentAudioLanguage();
        }
        return null;
    }

    @Override
    public final String getCurrentSubtitleLanguage() {
        if (playerWrapper != null) {
            return playerWrapper.player.getCurrentSubtitleLanguage();
        }
        return null;
    }

    @Override
    public final String getContentId() {
        GenericProgramModel model = currentProgram;
        if (model != null) {
            return model.id;
        }
        return null;
    }

    @Override
    public final String getAnalyticsTitle() {
        return AnalyticsUtils.getProgramTitle(currentProgram);
    }

    @Override
    public final String getProgramType() {
        GenericProgramModel model = currentProgram;
        if (model != null) {
            return model.type;
        }
        return null;
    }

    /**
     * Same rule as getAudioLanguages, applied to subtitle tracks.
     */
    @Override
    public final List<String> getSubtitleLanguages() {
        if (playerWrapper != null) {
            List<String> subtitleLanguageList = playerWrapper.player.getSubtitleLanguageList();
            for (String language : subtitleLanguageList) {
                if (language != null && !language.equals("und")) {
                    continue;
                }
                return null;
            }
            return subtitleLanguageList;
        }
        return null;
    }

    /**
     * Tag -1 marks the countdown as inactive on the play-next view, and the token-posted handler
     * work is removed.
     */
    public final void cancelPlayNextCountdown() {
        View view = playNextText;
        if (view != null) {
            view.setTag(Integer.valueOf(-1));
        }
        Handler handler = mainHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(EMPTY_ARGS);
        }
    }

    @Override
    public final boolean hasMediaTask() {
        if (playerWrapper != null) {
            return playerWrapper.player.hasMediaTask();
        }
        return false;
    }

    /**
     * Remaining seconds use integer division. Example: end 2410000, position 2403500 → 6 s. At
     * zero or less the button hides and nextEpisodeTriggered is set. With autoPlay the player
     * pauses and the next episode starts; without it, onContentCompleted starts it.
     */
    public final void showPlayNextCountdown(int positionMs, int endMs, boolean autoPlay, boolean hideCreditsButton) {
        int remainingSeconds;
        if (positionMs < endMs) {
            remainingSeconds = (endMs - positionMs) / 1000;
        } else {
            remainingSeconds = 0;
        }
        TextView view = playNextText;
        if (view != null) {
            view.setText(getResources()
                    .getString(com.zentevia.asiaplay.R.string.Player_Button_PlayNext, Integer.valueOf(remainingSeconds)));
            playNextText.setTag(Integer.valueOf(remainingSeconds));
        }
        // The credits button hides in end-of-video mode and shows in credits mode, where it lets
        // the user keep watching.
        View view1 = creditsButton;
        if (view1 != null) {
            if (hideCreditsButton) {
                view1.setVisibility(View.GONE);
            } else {
                view1.setVisibility(View.VISIBLE);
            }
        }
        if (remainingSeconds <= 0) {
            cancelPlayNextCountdown();
            hideNextEpisodeButton();
            nextEpisodeTriggered = true;
            if (autoPlay) {
                if (playerWrapper != null) {
                    playerWrapper.player.pause();
                }
                playNextEpisode();
            }
        }
    }

    @Override
    public final FragmentActivity getActivity2() {
        return this;
    }

    @Override
    public final Context getContext2() {
        return this;
    }

    /**
     * Pauses the current play, then runs the payment and play chain for the program. Each outcome
     * is mapped to replaying here, exiting, paying or a retry dialog.
     */
    public final void playProgramAfterPaymentCheck(GenericProgramModel program, ProgramLoadRequest request) {
        pausePlayback();
        PaymentControl paymentControl = new PaymentControl();
        PaymentControl.RequestPlayResourceActionListener listener = new PaymentControl.RequestPlayResourceActionListener() {
            // The play chain's outcomes (its completion and interrupt types) reach this listener
            // under requestPlayResource's names: AVAILABLE_TO_PLAY comes as onPlayError.
            @Override
            public final void onPlayError(GenericProgramModel model, int elapsedSecond) {
                // A playable result tears the player down and builds a new one. The token is
                // cleared so requestPlayToken fetches a fresh one for the returned model, or for
                // the original one when the model is null.
                PlayerActivity.this.stopPlayback();
                PlayerActivity.this.playerWrapper = null;
                PlayerActivity activity = PlayerActivity.this;
                activity.playToken = null;
                activity.initPlayer();
                PlayerActivity.this.hideProgressDialog();
                PlayerActivity.this.dismissLoading();
                ProgramLoadRequest loadRequest = request;
                GenericProgramModel originalProgram = program;
                if (model != null) {
                    loadRequest = new ProgramLoadRequest(model);
                } else {
                    model = originalProgram;
                }
                PlayerActivity.this.requestPlayToken(model, loadRequest);
            }

            // LOGIN_REQUIRED
            @Override
            public final void onDismissed() {
                PlayerActivity activity = PlayerActivity.this;
                paymentControl.uiController.openSignIn(activity, null);
                activity.releaseAndFinish();
            }

            // DEVICE_NOT_REGISTERED
            @Override
            public final void onCancelled() {
                PlayerActivity.this.releaseAndFinish();
            }

            // USER_GIVE_UP
            @Override
            public final void onPlayInterrupted(GenericProgramModel model, RequestMediaInterruptReason reason) {
                PlayerActivity.this.releaseAndFinish();
            }

            // NOT_SUPPORT_RESOURCE and NOT_AVAILABLE_RESOURCE: the chain has shown the scenario's
            // reason dialog and interrupts once it is closed.
            @Override
            public final void onScenarioStarted(GenericProgramModel model, GenericPlayScenarioOutput output) {
                PlayerActivity.this.releaseAndFinish();
            }

            @Override
            public final void onPlayEnded(GenericProgramModel model) {
                PlayerActivity.this.releaseAndFinish();
            }

            // The scenario reaches this listener on every pass and with the outcome; the
            // outcome callbacks act on it.
            @Override
            public final void onScenarioReady(GenericProgramModel model, GenericPlayScenarioOutput output) {
            }

            @Override
            public final void onRentRequired(GenericPlayScenarioOutput output) {
            }

            // DOWNLOAD_OCCUPIED, LAUNCH_CHANNEL_PLAY, LAUNCH_PORTRAIT_PLAY and REGION_NOT_AVAILABLE
            // cannot play here.
            @Override
            public final void onPlayStart(GenericProgramModel model) {
                onFailed();
            }

            @Override
            public final void onPaymentRequired(GenericProgramModel model) {
                onFailed();
            }

            @Override
            public final void onPlayPrepared(GenericProgramModel model) {
                onFailed();
            }

            @Override
            public final void onPurchaseDone(GenericProgramModel model, String childResourceId) {
                onFailed();
            }

            // UNKNOWN_ERROR, PLAY_TOKEN_OTHER_ERROR, PROGRAM_NOT_FOUND and the promo-code
            // failures: a retry dialog.
            @Override
            public final void onComplete() {
                // Retry runs this whole check again with the same program and request; both other
                // buttons go to onFailed.
                Dialog dialog = PaymentControlUIHelper.createContinueWatchFailDialog(PlayerActivity.this,
                        () -> PlayerActivity.this.playProgramAfterPaymentCheck(program, request), this::onFailed, this::onFailed);
                if (dialog != null) {
                    dialog.show();
                }
            }

            // A failure ends the page only if the previous content had already completed;
            // otherwise the current playback stays.
            public final void onFailed() {
                PlayerActivity activity = PlayerActivity.this;
                if (activity.playerState == PlayerStatus.COMPLETE) {
                    activity.releaseAndFinish();
                }
            }

            // PAYMENT_LAUNCH: the user chose to pay.
            @Override
            public final void onPlayUrlReady(GenericProgramModel model, String sessionId) {
                int flag = BasePlayerActivity.INITIAL_FLAG;
                int logLevel = CPLog.LOG_LEVEL;
                PlayerActivity activity = PlayerActivity.this;
                activity.hideProgressDialog();
                activity.releaseAndFinish();
                if (model != null) {
                    PaymentPageHelper.startPaymentPage(activity.getApplication(), model, false, -1);
                }
            }
        };
        String sourceTag = lastProgramId;
        // requestPlayResource hands pricePlanId to the chain as the previous resource id.
        paymentControl.pricePlanId = sourceTag;
        // In-app purchase is turned off for this request.
        paymentControl.inAppEnabled = false;
        String programTitle = program.title;
        paymentControl.requestPlayResource(this, PaymentExecuteInfo.Companion.fromProgramModelWithTitle(program, programTitle), listener);
    }

    /**
     * Key for the audio preference. A movie uses its own id, while other programs use the parent
     * series id, so all episodes share one preference. Returns null without a program, or for a
     * non-movie without a parent.
     */
    public final String getPreferenceProgramId() {
        GenericProgramModel model = currentProgram;
        if (model != null) {
            if (GenericModelUtils.isMovie(model)) {
                GenericProgramModel model1 = currentProgram;
                if (model1 != null) {
                    return model1.id;
                }
                return programId;
            }
            GenericProgramModel parent = this.parentProgram;
            if (parent != null) {
                return parent.id;
            }
        }
        return null;
    }

    /**
     * After the base handling, logs onAudioChange with the current track's bitrate, or 0 when
     * there is no track.
     */
    @Override
    public final void onAudioSelected(String audio) {
        super.onAudioSelected(audio);
        notifyWatcher(watchLogCollector, new PlayerActivity.WatchLogAction() {
            @Override
            public final void applyToWatcher(UserBehaviorWatcher watcher, int position, Integer sequence) {
                if (PlayerActivity.this.playerWrapper != null) {
                    String language = audio;
                    TrackFormatInfo currentAudioTrack = PlayerActivity.this.playerWrapper.player.getCurrentAudioTrack();
                    watcher.onAudioChange(position, sequence, language, currentAudioTrack != null ? currentAudioTrack.bitrate : 0L);
                }
            }
        });
    }

    /**
     * Shows the episode button and wires the remind view, the play-next text and the credits
     * button. The remind view is left disabled here.
     */
    public final void bindSeriesControls() {
        if (!PageLifeUtils.isActivityDestroyed(this)) {
            View view = selectEpisodeButton;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
                selectEpisodeButton.setOnClickListener(v -> {
                    // The episode button opens the season list at the current episode's season.
                    if (currentProgram != null) {
                        onEpisodeSelectionChanged(currentProgram.parentId);
                    }
                });
            }
            View view1 = liveRemindView;
            if (view1 != null) {
                view1.setVisibility(View.VISIBLE);
                liveRemindView.setEnabled(false);
                // The remind view and the play-next text both start the next episode at once.
                liveRemindView.setOnClickListener(v -> playNextNow());
            }
            View view2 = playNextText;
            if (view2 != null) {
                view2.setOnClickListener(v -> playNextNow());
            }
            View view3 = creditsButton;
            if (view3 != null) {
                view3.setOnClickListener(v -> {
                    // Watching the credits stops the countdown; the next episode does not start by itself.
                    cancelPlayNextCountdown();
                    hideNextEpisodeButton();
                    nextEpisodeTriggered = true;
                });
            }
        }
    }

    /**
     * The next-episode button and the countdown start the next episode at once.
     */
    public final void playNextNow() {
        cancelPlayNextCountdown();
        hideNextEpisodeButton();
        nextEpisodeTriggered = true;
        playNextEpisode();
    }

    /**
     * Non-movie, non-live programs with a parent show the series title. An EPISODE also shows
     * "titlePlaying: title" below it; other types get null text. Every other case shows the
     * program's own title and hides the episode line.
     */
    public final void updateTitleText() {
        if (PageLifeUtils.isActivityDestroyed(this)) {
            return;
        }
        GenericProgramModel model = currentProgram;
        if (model != null ? !GenericModelUtils.isMovie(model) : true) {
            GenericProgramModel model1 = currentProgram;
            if (model1 != null ? !GenericModelUtils.isLiveProgram(model1) : true) {
                GenericProgramModel parent = this.parentProgram;
                if (parent != null) {
                    title = parent.title;
                    episodeInfoText.setVisibility(View.VISIBLE);
                    TextView view = episodeInfoText;
                    GenericProgramModel model2 = currentProgram;
                    view.setText(model2 != null && TextUtils.equals(model2.type, "EPISODE")
                            ? new StringBuilder(20).append(model2.titlePlaying).append(": ").append(model2.title)
                            .toString() : null);
                } else {
                    title = currentProgram.title;
                    episodeInfoText.setVisibility(View.GONE);
                }
            } else {
                title = currentProgram.title;
                episodeInfoText.setVisibility(View.GONE);
            }
        } else {
            title = currentProgram.title;
            episodeInfoText.setVisibility(View.GONE);
        }
        playerTitleText.setText(title);
    }

    /**
     * Reads the launch extras: type (default "movie"), resume seconds, id, title, token, stream
     * and image URLs, and trailer metadata. A loaded program overrides the title and URL.
     */
    @Override
    public final void handleIntent(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            videoType = extras.getString("StrVideoType", "movie");
            timeElapsed = extras.getInt("timeElapsed", 0);
            this.programId = extras.getString("extra_program_id");
            GenericProgramModel model = currentProgram;
            if (model != null) {
                title = model.title;
            } else {
                title = extras.getString("extra_title");
            }
            playerTitleText.setText(title);
            playToken = (MyPlay) extras.getParcelable("extra_play_token");
            streamUrl = extras.getString("extra_stream_url");
            imageUrl = extras.getString("extra_image_url");
            if (extras.getParcelable("extra_player_trailer_metadata") instanceof PlayerTrailerMetadata) {
                trailerMetadata = (PlayerTrailerMetadata) extras.getParcelable("extra_player_trailer_metadata");
            }
        }
        if (intent != null) {
            // The trailer action takes its URL from the notification extra, or from the "trailer"
            // query parameter of the data URI, and forces trailer mode.
            if (TextUtils.equals(intent.getAction(), "com.zentevia.asiaplay.action.PLAY_TRAILER")) {
                String stringExtra = intent.getStringExtra("EXTRA_FROM_NOTIFICATION");
                Uri data = intent.getData();
                streamUrl = stringExtra == null ? UrlUtils.getQueryParam(data, "trailer") : stringExtra;
                videoType = "trailer";
            }
            GenericProgramModel model = currentProgram;
            if (model != null) {
                title = model.title;
                streamUrl = model.trailerVideoUrl;
            }
        }
        if (currentProgram != null) {
            updateTitleText();
        }
        // Non-trailers report the launch to FBTool with the intent id, or with the loaded
        // program's id when the intent has none.
        if (!TextUtils.equals(videoType, "trailer")) {
            String id = this.programId;
            if (id == null) {
                GenericProgramModel model = currentProgram;
                if (model != null) {
                    id = model.id;
                }
            }
            FBTool.trackFacebookPlayerLaunch(this, id);
        }
    }

    @Override
    public final void setupCast() {
        // The Cast framework runs inside Google Play services: without them (as on this JVM host)
        // CastContext cannot start, and the player plays without casting.
        if (!GoogleServiceUtils.isPlayServicesAvailable(this)) {
            return;
        }
        MediaRouteButton button = (MediaRouteButton) findViewById(com.zentevia.asiaplay.R.id.routeButton);
        Objects.toString(button);
        int logLevel = CPLog.LOG_LEVEL;
        Context applicationContext = getApplicationContext();
        // The CastKit singleton is created lazily with the application context. The session
        // listener is created once per activity and holds the activity weakly.
        CastKit castManager = CastKit.getInstance(applicationContext);
        if (button != null) {
            CastKit.setUpCastButton(button, button.getContext());
        }
        if (castSessionListener == null) {
            PlayerActivity.CastSessionListener listener = new PlayerActivity.CastSessionListener();
            listener.activityRef = new WeakReference<>(this);
            castSessionListener = listener;
        }
        PlayerActivity.CastSessionListener listener = castSessionListener;
        // Each call registers the same listener object with CastKit again.
        castManager.addConnectStatusListener(listener);
    }

    /**
     * Clears the next-episode and skip UI, builds a CPPlayer2 with the DRM policy from the cache,
     * wraps it with the environment URL, starts the hp2 watch log when allowed, attaches
     * playerListener, sets up thumbnails and rebinds the media session.
     */
    @Override
    public final void initPlayer() {
        cancelPlayNextCountdown();
        hideNextEpisodeButton();
        hideSkipRecapButton();
        hideSkipIntroButton();
        PlayerLogger.enableLogger(false);
        getWatchLogConfig();
        player = new CPPlayer2.Factory(this).drmProtectionPolicyEnabled(TypefaceAndScreenCache.getInstance().isDrmOutputProtectionEnabled()).create();
        GqlWatchlogConfigurations watchLogConfig = getWatchLogConfig();
        // A missing watch log config counts as enabled.
        boolean hp2Enabled = watchLogConfig == null || watchLogConfig.hp2Enabled;
        DeveloperHelper.getRegionConfig(getApplicationContext());
        Context applicationContext = getApplicationContext();
        CPPlayer2 cpPlayer = player;
        CPPlayerView view = playerView;
        getApplicationContext();
        String environmentUrl = DTWManager.getVcmsEnvironmentUrl(getApplicationContext());
        playerWrapper = new ZenteViaPlayerKitWrap(applicationContext, cpPlayer, view, environmentUrl, null);
        if (hp2Enabled) {
            playerWrapper.startWatchLog(API.getWatchLogUrl(), new ImpressionStoreTask());
        }
        ZenteViaPlayerKitWrap holder = playerWrapper;
        CPPlayerStateBasePlayerListener listener = playerListener;
        CPPlayer2 holderPlayer = holder.player;
        // The old listener is removed before the new one is added, so callbacks are not delivered
        // twice.
        holderPlayer.removeListener();
        holderPlayer.addListener(listener);
        holder.playerListener = listener;
        if (this.thumbnailView != null) {
            ZenteViaPlayerKitWrap wrapper = playerWrapper;
            SurfaceView surfaceView = this.thumbnailView;
            SimpleCacheImageLoader loader = new SimpleCacheImageLoader(getApplicationContext());
            wrapper.thumbnailView = surfaceView;
            wrapper.player.initializeThumbnailDisplay(surfaceView, loader);
        }
        MediaSessionHelper manager = mediaSessionManager;
        if (manager != null) {
            manager.unbindPlayer();
            mediaSessionManager.bindPlayer(player);
        }
    }

    /**
     * Loads the pending episode by id and sends it through the payment check as a restart, so it
     * plays from 0. In picture-in-picture the page is released first.
     */
    public final void playNextEpisode() {
        if (PictureInPictureUtils.isInPictureInPictureMode(this)) {
            releaseAndFinish();
        }
        if (pendingProgram != null) {
            // The loading indicator is requested the same way requestPlayToken requests it.
            loadingRequested = true;
            loadingHandler.sendEmptyMessage(1000);
            ProgramQuery.getProgramModelAsync(getApplicationContext(), pendingProgram.id, false, new GqlApiCallback<GenericProgramModel>() {
                @Override
                public final void onFailure(Throwable error, GqlBaseErrors errors) {
                    hideProgressDialog();
                }

                @Override
                public final void onSuccess(GenericProgramModel model) {
                    // Nothing happens once the activity is destroyed or when no program came back.
                    // The next episode starts from the beginning, after the payment check.
                    PlayerActivity activity = PlayerActivity.this;
                    if (PageLifeUtils.isActivityDestroyed(activity) || model == null) {
                        return;
                    }
                    ProgramLoadRequest request = new ProgramLoadRequest(model);
                    request.isRestart = true;
                    activity.hideProgressDialog();
                    activity.playProgramAfterPaymentCheck(model, request);
                }
            });
        }
    }

    @Override
    public final boolean isPlayingAd() {
        return playerWrapper != null && playerWrapper.player.isPlayingAd();
    }

    /**
     * Starts a program with a token. Resume seconds: the token's timeElapsed, replaced by the
     * intent's value when above 0, and 0 when playFinished or on restart. Example: token 300 and
     * intent 120 → 120. Per-program state is reset before the request is prepared.
     */
    public final void startPlayWithToken(MyPlay myPlay, ProgramLoadRequest request) {
        GenericProgramModel program = request.program;
        this.playToken = myPlay;
        if (myPlay != null) {
            resumePositionSeconds = myPlay.timeElapsed;
        }
        int elapsed = this.timeElapsed;
        if (elapsed > 0) {
            resumePositionSeconds = elapsed;
        }
        // Set to -1 so the intent's resume applies to the first program only.
        this.timeElapsed = -1;
        if (myPlay.playFinished) {
            resumePositionSeconds = 0.0;
        }
        currentProgram = program;
        // The play chain loads a program by its id alone, which names no season: the family's
        // entry for the episode gives it (the season picker opens at it).
        GenericProgramModel cached = programData != null && programData.modelsById != null ? programData.modelsById.get(program.id) : null;
        if (cached != null) {
            program.parentId = cached.parentId;
        }
        lastProgramId = program.id;
        boolean multipleAudioSupported = false;
        // Flags, markers and the record are reset for each program, so nothing carries over
        // between episodes.
        recapSkipDismissed = false;
        introSkipDismissed = false;
        this.inCreditsWindow = false;
        nextEpisodeTriggered = false;
        playStartSeconds = 0;
        hasWatchedBeyondThreshold = false;
        reachedEnd = false;
        hasPlaybackError = false;
        currentPositionMs = 0;
        recapStartMs = -1;
        recapEndMs = -1;
        introStartMs = -1;
        introEndMs = -1;
        creditsStartMs = -1;
        creditsEndMs = -1;
        creditsWindowStart = -1;
        playbackAnalytics = PlayingTrackRecord.Companion.getTemplate();
        loadNextEpisode();
        String zenteviaVideoId = myPlay.zenteviaVideoId;
        String id = program.id;
        String type = program.type;
        String userDeviceId = RecordTool.getUserDeviceId();
        String purchaseOrderId = this.playToken.purchaseOrderId;
        RecordTool.getAccessToken();
        String vcmsAccessToken = myPlay.vcmsAccessToken;
        isLiveContent();
        GenericProgramModel model = currentProgram;
        if (model != null) {
            GenericModelUtils.isLiveProgram(model);
        }
        isLiveContent();
        GenericProgramModel model1 = currentProgram;
        if (model1 != null) {
            GenericModelUtils.isLiveProgram(model1);
        }
        if (request.isRestart) {
            resumePositionSeconds = 0;
        }
        int startSeconds = (int) resumePositionSeconds;
        int logLevel = CPLog.LOG_LEVEL;
        Locale locale = Locale.US;
        Objects.toString(this.playToken);
        // Without a wrapper nothing is prepared; the fields above are still updated.
        if (playerWrapper != null) {
            // Trailers start at 0. Other types record their start so the 300-second threshold is
            // measured from it.
            if (isNotTrailer(videoType)) {
                playStartSeconds = startSeconds;
            } else {
                startSeconds = 0;
            }
            hideProgressDialog();
            getApplicationContext();
            DTWManager.getVcmsEnvironmentUrl(getApplicationContext());
            String accountId;
            if (LoginTool.isLogin()) {
                Me me = MyProfileCacheStore.getInstance().getMe();
                if (me != null) {
                    accountId = me.accountId;
                } else {
                    accountId = null;
                }
            } else {
                accountId = null;
            }
            EnvironmentInfo info = new EnvironmentInfo();
            info.setWatchLogUrl(API.getWatchLogUrl());
            getApplicationContext();
            info.setVcmsEnvironmentUrl(DTWManager.getVcmsEnvironmentUrl(getApplicationContext()));
            info.setAccessToken(RecordTool.getAccessToken());
            CrashlyticUtils.setMovieInfo(title, zenteviaVideoId, id);
            FirebaseAnalyticsIMATracker imaTrackListener = new FirebaseAnalyticsIMATracker(getApplicationContext());
            GenericProgramModel model2 = currentProgram;
            if (model2 != null) {
                imaTrackListener.setProgramInfo(model2.id, model2.titleEng, model2.type);
            }
            // With no config, the vcms watch log is enabled. The collector itself is switched off
            // for trailers.
            boolean vcmsEnabled;
            if (getWatchLogConfig() != null) {
                boolean hp2Enabled = getWatchLogConfig().hp2Enabled;
                vcmsEnabled = getWatchLogConfig().vcmsEnabled;
            } else {
                vcmsEnabled = true;
            }
            playerWrapper.player.setCpIMATrackListener(imaTrackListener);
            WatchLogCollector.WatchLogCollectorBuilder builder = new WatchLogCollector.WatchLogCollectorBuilder()
                    .setContext(this).setVCMSEnvironmentSiteURL(DTWManager.getVcmsEnvironmentUrl(getApplicationContext())).setEnvironmentTerritory(null).isDebug(false)
                    .enableWatchLogCollector(vcmsEnabled && !TextUtils.equals(videoType, "trailer")).setPlayType(videoType);
            MyPlay token = this.playToken;
            WatchLogCollector.WatchLogCollectorBuilder builder1 = builder.setPlayToken(token != null ? token.playToken
                    : null);
            String userAccountId;
            if (LoginTool.isLogin()) {
                userAccountId = RecordTool.getUserAccountId();
            } else {
                userAccountId = RecordTool.INSTANCE.getGuestIdentifier();
            }
            // Logged-in users are logged by account id and guests by guest identifier; a null id
            // becomes "".
            WatchLogCollector.WatchLogCollectorBuilder builder2 = builder1.setUserId(userAccountId == null ? ""
                    : userAccountId);
            MyPlay token1 = this.playToken;
            WatchLogCollector.WatchLogCollectorBuilder builder3 = builder2.setReportId(token1 != null ? token1.reportId : null)
                    .setTerritory(RecordTool.getTerritoryIsoCode());
            MyPlay token2 = this.playToken;
            (watchLogCollector = builder3.setVideoId(token2 != null ? token2.zenteviaVideoId : null).setAppVersion(AppInfoUtils.getAppVersionName(this)).create(null))
                    .setOnPlayLogError(new PlayLogErrorCallback(this));
            // The player watcher is added to the player and to the wrapper's watchables list.
            ZenteViaPlayerKitWrap holder = playerWrapper;
            VCMSPlayerWatcherV3 playerWatcher = watchLogCollector.getPlayerWatcher();
            holder.player.addPlayerWatchable(playerWatcher);
            holder.watchables.add(playerWatcher);
            Locale defaultLocale = Locale.getDefault();
            // The territory's subtitle: Indonesian in Indonesia, English under an English locale,
            // none otherwise (the value stays null, and an empty value is ignored below).
            String territorySubtitle = null;
            if (RegionSku.isIndonesiaCode(RegionSku.territoryCode)) {
                territorySubtitle = LocaleUtils.LANGUAGE_INDONESIAN;
            } else if (LocaleUtils.LANGUAGE_ENGLISH.equals(defaultLocale.getLanguage())) {
                territorySubtitle = LocaleUtils.LANGUAGE_ENGLISH;
            }
            // A shown helper uses its language unless that is null or "none" (which give "none")
            // or "off". A hidden helper stays "off". With no helper the result is "none". Only
            // "none" is replaced by the territory subtitle, if any. Example: helper hidden →
            // "off", whatever the territory.
            SubtitleHelper helper = subtitleHelper;
            String subtitle;
            if (helper != null) {
                boolean shown = helper.isSubtitleShown();
                subtitle = "off";
                String preferred;
                if (shown) {
                    preferred = helper.getSubtitleLanguage();
                } else {
                    preferred = "off";
                }
                if (preferred != null && !"none".equalsIgnoreCase(preferred)) {
                    if (!"off".equalsIgnoreCase(preferred)) {
                        subtitle = preferred;
                    }
                } else {
                    subtitle = "none";
                }
            } else {
                subtitle = "none";
            }
            String subtitleLanguage = !TextUtils.isEmpty(territorySubtitle) && TextUtils.equals("none", subtitle) ? territorySubtitle : subtitle;
            AppInitializedInfo config = TypefaceAndScreenCache.getInstance().clientConfig;
            if (config != null) {
                GqlClientConfigurations configurations = config.getClientConfigurations();
                if (configurations != null) {
                    GqlStreamingConfigurations streaming = configurations.streaming;
                    if (streaming != null) {
                        multipleAudioSupported = streaming.multipleAudioSupported;
                    }
                }
            }
            String preferredAudio;
            String preferenceProgramId;
            UserPreferAudio audio;
            // The preferred audio goes into the play request only when multiple audio is supported
            // and a saved preference exists.
            if (multipleAudioSupported && (preferenceProgramId = getPreferenceProgramId()) != null
                    && (audio = AudioHelper.getUserPreferAudio(this, RecordTool.getUserAccountId(), preferenceProgramId)) != null) {
                preferredAudio = audio.language;
            } else {
                preferredAudio = null;
            }
            Intrinsics.checkNotNull(id, "programId");
            // A new record for this program and start second replaces the template.
            playbackAnalytics = PlayingTrackRecord.createForProgram(id, startSeconds);
            ZenteViaPlayerKitWrap wrapper = playerWrapper;
            PlayRequest playRequest = ZenteViaPlayerKitWrap.createPlayRequest(null, zenteviaVideoId, vcmsAccessToken, startSeconds, userDeviceId, purchaseOrderId, id,
                    type, accountId, subtitleLanguage, preferredAudio, null);
            wrapper.player.preparePlayerInfo(wrapper.context.getApplicationContext(), playRequest);
            // The media session gets the title, id, medium poster URL ("" without posters) and
            // duration. Example: playDuration 2700 → 2700000 ms.
            MediaSessionHelper manager = mediaSessionManager;
            if (manager != null) {
                GenericProgramModel model3 = currentProgram;
                if (model3 != null) {
                    String displayTitle = model3.title;
                    GenericPostersModel posters = model3.posters;
                    String iconUrl = posters != null ? posters.mediumUrl : "";
                    long durationMs = model3.playDuration * 1000L;
                    MediaMetadataCompat.Builder metadataBuilder = new MediaMetadataCompat.Builder();
                    metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, displayTitle);
                    metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, id);
                    metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, iconUrl);
                    metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, durationMs);
                    MediaMetadataCompat metadata = metadataBuilder.build();
                    manager.setMetadata(metadata);
                }
            }
        }
    }

    @Override
    public final Bundle getScreenParams() {
        Bundle bundle = new Bundle();
        bundle.putString("screen_class", programId);
        bundle.putString(EventParams.KEY_CONTENT_GROUP, "WatchPage");
        return bundle;
    }

    /**
     * False without a wrapper, so code that runs before initPlayer treats content as VOD.
     */
    @Override
    public final boolean isLiveContent() {
        if (playerWrapper != null) {
            return playerWrapper.isChannelStream();
        }
        return false;
    }

    /**
     * Plays at once with a stored token; otherwise it shows loading and enqueues a token request
     * whose callback holds the activity weakly. videoType maps to movie, episode, live or channel;
     * any other value, including trailer, is sent as "movie".
     */
    public final void requestPlayToken(GenericProgramModel program, ProgramLoadRequest request) {
        MyPlay token = this.playToken;
        if (token != null) {
            startPlayWithToken(token, request);
            return;
        }
        String id = program.id;
        RecordTool.getUserDeviceId();
        int logLevel = CPLog.LOG_LEVEL;
        loadingRequested = true;
        loadingHandler.sendEmptyMessage(1000);
        PlayTokenRequestType requestType = PlayTokenRequestType.ENSURE;
        PlayerActivity.PlayTokenCallback callback = new PlayerActivity.PlayTokenCallback();
        callback.activityRef = new WeakReference<>(this);
        callback.requestType = requestType;
        GenericProgramModel requestProgram = request.program;
        callback.request = request;
        ProgramApiService service = NewServiceApiGenerator.createService(ProgramApiService.class);
        String programId = program.id;
        String type = this.videoType;
        String playType;
        if (!TextUtils.equals(type, "movie")) {
            playType = "episode";
            if (!TextUtils.equals(type, "episode")) {
                playType = "live";
                if (!TextUtils.equals(type, "live")) {
                    playType = "channel";
                    if (!TextUtils.equals(type, "channel")) {
                        playType = "movie";
                    }
                }
            }
        } else {
            playType = "movie";
        }
        String programType = GenericModelUtils.toTypeCode(program.type);
        String userDeviceId = RecordTool.getUserDeviceId();
        String videoQualitySettingEnabled = RecordTool.getVideoQualitySettingEnabled();
        // force(false) is set on the token request.
        service.requestPlayTokenForMovie(new RequestPlayTokenParams(programId, playType, programType, userDeviceId,
                videoQualitySettingEnabled, null).force(false)).enqueue(callback);
    }

    /**
     * Closes the season picker. A different episode is loaded by id, given the family's parent
     * fields, and sent through the payment check; picking the same episode plays nothing.
     * onEpisodeSelected is logged in both cases unless an ad is playing.
     */
    @Override
    public final void onEpisodeSelected(GenericProgramModel episode) {
        SpringDialogFragment2 picker = this.seasonPicker;
        if (picker != null) {
            picker.dismissAllowingStateLoss();
        }
        GenericProgramModel current = currentProgram;
        if (current == null || !TextUtils.equals(current.id, episode.id)) {
            ProgramQuery.getProgramModelAsync(getApplicationContext(), episode.id, false, new GqlApiCallback<GenericProgramModel>() {
                @Override
                public final void onFailure(Throwable error, GqlBaseErrors errors) {
                }

                @Override
                public final void onSuccess(GenericProgramModel model) {
                    PlayerActivity activity = PlayerActivity.this;
                    if (PageLifeUtils.isActivityDestroyed(activity)) {
                        return;
                    }
                    ProgramQuery.ProgramFamily data = activity.programData;
                    if (data != null) {
                        Map episodes = data.modelsById;
                        if (episodes != null) {
                            GenericProgramModel cached = (GenericProgramModel) episodes.get(model.id);
                            if (cached != null) {
                                model.parentSequenceNumber = cached.parentSequenceNumber;
                                model.parentType = cached.parentType;
                                model.parentId = cached.parentId;
                            }
                        }
                    }
                    String programTitle = model.title;
                    activity.playProgramAfterPaymentCheck(model, new ProgramLoadRequest(model));
                }
            });
        }
        WatchLogCollector collector = watchLogCollector;
        ZenteViaPlayerKitWrap holder = playerWrapper;
        if (collector != null && holder != null) {
            CPPlayer2 cpPlayer = holder.player;
            if (!cpPlayer.isPlayingAd()) {
                int tick = (int) (cpPlayer.getTickClockMillis() / 1000L);
                int index = holder.getCurrentSecondForLog();
                Integer sequence = index < 0 ? null : index;
                new Bundle();
                collector.getUserWatcher().onEpisodeSelected(tick, sequence);
                return;
            }
        }
    }

    /**
     * True only when a client config exists, picture-in-picture is enabled, and the toggle
     * config's vod value is Boolean.TRUE.
     */
    @Override
    public final boolean isPipAllowed() {
        TypefaceAndScreenCache store = TypefaceAndScreenCache.getInstance();
        if (store.clientConfig != null) {
            AppInitializedInfo config = store.clientConfig;
            boolean allowed;
            if (config.isPipEnabled()) {
                TogglePipConfig pipConfig = config.getTogglePipConfig();
                allowed = pipConfig != null ? Intrinsics.areEqual(pipConfig.getVod(), Boolean.TRUE) : false;
            } else {
                allowed = false;
            }
            if (allowed) {
                return true;
            }
        }
        return false;
    }

    /**
     * For non-trailer series containers, loads the family on a one-shot executor with the
     * application context, then refreshes the title.
     */
    public final void loadNextEpisode() {
        if (isNotTrailer(videoType)) {
            GenericProgramModel model = currentProgram;
            if (model != null ? GenericModelUtils.isSeriesContainer(model) : false) {
                String id = currentProgram.id;
                Application application = getApplication();
                ExecutorService service = Executors.newSingleThreadExecutor();
                service.execute(new ProgramLoadTask(this, id, application));
                service.shutdown();
                updateTitleText();
            }
        }
    }

    /**
     * Opens the episode picker for the chosen season and marks the current episode. Its
     * dismissListener brings dismissal back to onDialogDismissed.
     */
    @Override
    public final void onSeasonSelected(GenericProgramModel season) {
        PlayerEpisodesPickerDialogFragment.newInstance(this, season.parentId, season.id, currentProgram.id,
                PlayerUtils.getDisplayTitle(getApplicationContext(), season), season.sequenceNumber, true).dismissListener = this;
    }

    @Override
    public final void onClosed() {
    }

    @Override
    public final boolean isPlaying() {
        return playerWrapper != null && playerWrapper.player.isPlaying();
    }

    /**
     * Trailers send PlayerClosed with their metadata, and include the position only when it is ≥
     * 0. Other types send it with program data. Positions are in seconds: 95400 ms → "95".
     */
    public final void reportPlayerClosed() {
        if (TextUtils.equals(this.videoType, "trailer")) {
            EventBundleBuilder builder = new EventBundleBuilder();
            PlayerTrailerMetadata metadata = trailerMetadata;
            if (metadata != null) {
                builder.setItemId(metadata.getMainProgramId());
                builder.setItemVariant(trailerMetadata.getResourceType());
                builder.setItemName(trailerMetadata.getMainTitle());
                int position = trailerMetadata.getTrailerPosition();
                if (position >= 0) {
                    builder.putParam("trailer_position", String.valueOf(position));
                }
            }
            builder.putParam("speed_rate", String.valueOf(selectedSpeedRate));
            builder.setPosition(String.valueOf(currentPositionMs / 1000));
            builder.sendEvent(getApplicationContext(), "PlayerClosed");
        } else if (isNotTrailer(this.videoType)) {
            EventBundleBuilder builder = new EventBundleBuilder();
            builder.setItemId(getContentId());
            builder.setItemVariant(getProgramType());
            builder.setItemName(AnalyticsUtils.getProgramTitle(currentProgram));
            builder.setPosition(String.valueOf(currentPositionMs / 1000));
            builder.putParam("speed_rate", String.valueOf(selectedSpeedRate));
            builder.sendEvent(getApplicationContext(), "PlayerClosed");
        }
        // Movies and episodes that started without an error also send a territory event (TW, ID or
        // SG); other territories send none.
        if (hasStartedPlayback && !hasPlaybackError && (TextUtils.equals(this.videoType, "movie") || TextUtils.equals(this.videoType, "episode"))) {
            String territory = RegionSku.territoryCode;
            String eventName;
            if (TextUtils.equals(territory, "TW")) {
                eventName = "PlayerClosed_TW";
            } else if (TextUtils.equals(territory, "ID")) {
                eventName = "PlayerClosed_ID";
            } else if (TextUtils.equals(territory, "SG")) {
                eventName = "PlayerClosed_SG";
            } else {
                eventName = null;
            }
            if (!TextUtils.isEmpty(eventName)) {
                new EventBundleBuilder().sendEvent(this, eventName);
            }
        }
    }

    /**
     * offset = step × 10, for example step 1 → 10. Forward is capped at getDuration and backward
     * is floored at 0 before the seek. The watcher is then told of a fast-forward or rewind of
     * that offset.
     */
    @Override
    public final void seekRelative(boolean forward, int step) {
        if (playerWrapper != null) {
            int offset = step * 10;
            if (forward) {
                CPPlayer2 cpPlayer = playerWrapper.player;
                cpPlayer.seekToCurrentSecond((int) Math.min(cpPlayer.getCurrentPosition() + offset, cpPlayer.getDuration()));
            } else {
                CPPlayer2 cpPlayer = playerWrapper.player;
                long target = cpPlayer.getCurrentPosition() - offset;
                cpPlayer.seekToCurrentSecond((int) (target <= 0L ? 0L : target));
            }
            PlayerActivity.WatchLogAction action = forward ? new FastForwardListener(offset) : new RewindListener(offset);
            notifyWatcher(watchLogCollector, action);
        }
    }

    /**
     * Shared logging path. Nothing is sent without a collector and wrapper, or during an ad. The
     * tick is the clock in whole seconds (12345 ms → 12), and a negative log index is sent as
     * null.
     */
    public final void notifyWatcher(WatchLogCollector collector, PlayerActivity.WatchLogAction action) {
        ZenteViaPlayerKitWrap holder = playerWrapper;
        if (collector != null && holder != null) {
            CPPlayer2 cpPlayer = holder.player;
            if (!cpPlayer.isPlayingAd()) {
                int tick = (int) (cpPlayer.getTickClockMillis() / 1000L);
                int index = holder.getCurrentSecondForLog();
                Integer sequence = index < 0 ? null : index;
                new Bundle();
                action.applyToWatcher(collector.getUserWatcher(), tick, sequence);
                return;
            }
        }
    }

    /**
     * The message is not shown; the page is simply released and closed.
     */
    public final void handleFailureAndExit(String errorMsg) {
        int logLevel = CPLog.LOG_LEVEL;
        releaseAndFinish();
    }

    /**
     * The controls stay disabled until onContentReadyToPlay enables them. EventBus registration,
     * the launch event, the main handler and the view model are set up after super.onCreate.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!PageLifeUtils.isActivityDestroyed(this)) {
            playPauseButton.setEnabled(false);
            View view = liveRemindView;
            if (view != null) {
                view.setEnabled(false);
            }
            View view1 = selectEpisodeButton;
            if (view1 != null) {
                view1.setEnabled(false);
            }
            audioSubtitleButton.setEnabled(false);
            TextView speedText = this.playbackSpeedText;
            if (speedText != null) {
                speedText.setEnabled(false);
            }
            rewindButton.setEnabled(false);
            forwardButton.setEnabled(false);
            playerSeekBar.resetSeekBar();
            liveBadgeView.setVisibility(View.GONE);
            forwardButton.setVisibility(View.GONE);
            rewindButton.setVisibility(View.GONE);
        }
        EventBus eventBus = EventBus.getDefault();
        eventBus.register(eventBusSubscriber);
        eventBus.post(new PlayerPageLaunchEvent());
        mainHandler = new Handler(Looper.getMainLooper());
        playerViewModel = new ViewModelProvider(this).get(PlayerViewModel.class);
    }

    @Override
    public final void onDestroy() {
        // The end event is posted before unregistering, while the page's own subscriber can still
        // receive it.
        EventBus.getDefault().post(new PlayerProcedureEndEvent());
        EventBus.getDefault().unregister(eventBusSubscriber);
        super.onDestroy();
        CrashlyticUtils.clearMovieInfo();
        MediaSessionHelper manager = mediaSessionManager;
        if (manager != null) {
            manager.unbindPlayer();
            mediaSessionManager.release();
            mediaSessionManager = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        int logLevel = CPLog.LOG_LEVEL;
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        int logLevel = CPLog.LOG_LEVEL;
    }

    @Override
    public final void onResume() {
        super.onResume();
        int logLevel = CPLog.LOG_LEVEL;
        // On resume only a playing ad is restarted; paused content stays paused.
        if (playerWrapper != null && isPlayingAd()) {
            playerWrapper.player.play();
        }
        Bundle bundle = getScreenParams();
        // Every resume reports a WatchPage screen view with the program id.
        AnalyticsTrackManager.getInstance().trackScreenView(this, "WatchPage", bundle);
    }

    /**
     * When media sessions are enabled, any old session is replaced and the current player, if one
     * exists, is bound to the new one. initPlayer binds later players.
     */
    @Override
    public final void onStart() {
        super.onStart();
        int logLevel = CPLog.LOG_LEVEL;
        if (TypefaceAndScreenCache.getInstance().isPlayerMediaSessionEnabled()) {
            MediaSessionHelper oldManager = mediaSessionManager;
            if (oldManager != null) {
                oldManager.unbindPlayer();
                mediaSessionManager.release();
            }
            MediaSessionHelper manager = new MediaSessionHelper(getApplicationContext(), "ZenteViaPlayer");
            mediaSessionManager = manager;
            PlayerMediaSessionCallback callback = new PlayerMediaSessionCallback(this);
            manager.attachToActivity(this, callback);
            CPPlayer2 cpPlayer = player;
            if (cpPlayer != null) {
                MediaSessionHelper currentManager = mediaSessionManager;
                if (currentManager != null) {
                    currentManager.bindPlayer(cpPlayer);
                }
            }
        }
    }

    /**
     * Releases the media session. In picture-in-picture it sends PipDidStop, logs onClickClose
     * and, when PiP is allowed, posts releaseAndFinish so it runs after onStop returns.
     */
    @Override
    public final void onStop() {
        super.onStop();
        int logLevel = CPLog.LOG_LEVEL;
        MediaSessionHelper manager = mediaSessionManager;
        if (manager != null) {
            manager.unbindPlayer();
            mediaSessionManager.release();
            mediaSessionManager = null;
        }
        if (PictureInPictureUtils.isInPictureInPictureMode(this)) {
            new EventBundleBuilder().sendEvent(this, "PipDidStop");
            WatchLogCollector collector = watchLogCollector;
            ZenteViaPlayerKitWrap holder = playerWrapper;
            if (collector != null && holder != null) {
                CPPlayer2 cpPlayer = holder.player;
                cpPlayer.isPlayingAd();
                int tick = (int) (cpPlayer.getTickClockMillis() / 1000L);
                int index = holder.getCurrentSecondForLog();
                Integer sequence = index >= 0 ? index : null;
                new Bundle();
                collector.getUserWatcher().onClickClose(tick, sequence);
            }
            if (isPipAllowed()) {
                mainHandler.post(this::releaseAndFinish);
            }
        }
    }

    /**
     * Uses message, or error_description when message is empty, and then exits. A null JSON does
     * nothing.
     */
    public final void handleErrorJson(JSONObject json) {
        if (json != null) {
            String code = json.optString("code");
            json.optString("error");
            String message = json.optString("message");
            String errorDescription = json.optString("error_description");
            TextUtils.isEmpty(code);
            handleFailureAndExit(TextUtils.isEmpty(message) ? errorDescription : message);
        }
    }

    /**
     * The player is told to show or hide thumbnails as asked. The layout stays visible only when
     * thumbnails are available, and the frame is refreshed for positions ≥ 0. A
     * NullPointerException is printed and dropped.
     */
    public final void updateThumbnail(int position, boolean visible) {
        if (playerWrapper != null && thumbnailLayout != null) {
            try {
                boolean showThumbnail = playerWrapper.player.isThumbnailAvailable() && visible;
                playerWrapper.player.showThumbnail(visible);
                if (!showThumbnail) {
                    thumbnailLayout.setVisibility(View.GONE);
                    return;
                }
                if (thumbnailLayout.getVisibility() != View.VISIBLE) {
                    thumbnailLayout.setVisibility(View.VISIBLE);
                }
                if (position >= 0) {
                    playerWrapper.player.refreshThumbnail(position);
                    return;
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Applies the track only when a usable, non-empty language list exists. The choice is saved
     * under the preference key when the account id is non-empty.
     */
    @Override
    public final boolean selectAudioLanguage(String language) {
        int logLevel = CPLog.LOG_LEVEL;
        List<String> languageList = getAudioLanguages();
        if (playerWrapper != null && languageList != null && languageList.size() > 0) {
            playerWrapper.player.setAudioTrackByLanguage(language);
            String preferenceProgramId = getPreferenceProgramId();
            if (preferenceProgramId != null) {
                String userAccountId = RecordTool.getUserAccountId();
                if (!TextUtils.isEmpty(userAccountId)) {
                    AudioHelper.saveUserPreferAudio(this, userAccountId, preferenceProgramId, language);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Opens one season picker at the given season; it needs both a current and a parent program.
     */
    @Override
    public final void onEpisodeSelectionChanged(String seasonId) {
        if (seasonPicker == null && currentProgram != null && this.parentProgram != null) {
            GenericProgramModel parent = this.parentProgram;
            String parentTitle = parent != null ? parent.title : "";
            (seasonPicker = PlayerSeasonPickerDialogFragment.newInstance(this, parent.id, parentTitle, seasonId, true)).dismissListener = this;
        }
    }

    /**
     * Needs a non-null id and a usable, non-empty subtitle list; returns whether the track was
     * set.
     */
    @Override
    public final boolean applySubtitle(String subtitleId) {
        int logLevel = CPLog.LOG_LEVEL;
        List<String> languageList = getSubtitleLanguages();
        if (playerWrapper != null && subtitleId != null && languageList != null && languageList.size() > 0) {
            playerWrapper.player.setSubtitleTrackByLanguage(subtitleId);
            return true;
        }
        return false;
    }

    /**
     * After the base handling, logs onClickPause unless an ad is playing.
     */
    @Override
    public final void reportPauseEvent() {
        super.reportPauseEvent();
        WatchLogCollector collector = watchLogCollector;
        ZenteViaPlayerKitWrap holder = playerWrapper;
        if (collector != null && holder != null) {
            CPPlayer2 cpPlayer = holder.player;
            if (!cpPlayer.isPlayingAd()) {
                int tick = (int) (cpPlayer.getTickClockMillis() / 1000L);
                int index = holder.getCurrentSecondForLog();
                Integer sequence = index < 0 ? null : index;
                new Bundle();
                collector.getUserWatcher().onClickPause(tick, sequence);
            }
        }
    }

    /**
     * After the base handling, logs the new subtitle language unless an ad is playing.
     */
    @Override
    public final void onSubtitleSelected(String language) {
        super.onSubtitleSelected(language);
        WatchLogCollector collector = watchLogCollector;
        new Bundle();
        ZenteViaPlayerKitWrap holder = playerWrapper;
        if (collector != null && holder != null) {
            CPPlayer2 cpPlayer = holder.player;
            if (!cpPlayer.isPlayingAd()) {
                int tick = (int) (cpPlayer.getTickClockMillis() / 1000L);
                int index = holder.getCurrentSecondForLog();
                Integer sequence = index < 0 ? null : index;
                collector.getUserWatcher().onSubtitleChange(tick, sequence, language);
            }
        }
    }

    /**
     * After the base handling, logs onClickPlay unless an ad is playing.
     */
    @Override
    public final void reportPlayEvent() {
        super.reportPlayEvent();
        WatchLogCollector collector = watchLogCollector;
        ZenteViaPlayerKitWrap holder = playerWrapper;
        if (collector != null && holder != null) {
            CPPlayer2 cpPlayer = holder.player;
            if (!cpPlayer.isPlayingAd()) {
                int tick = (int) (cpPlayer.getTickClockMillis() / 1000L);
                int index = holder.getCurrentSecondForLog();
                Integer sequence = index < 0 ? null : index;
                new Bundle();
                collector.getUserWatcher().onClickPlay(tick, sequence);
            }
        }
    }

    public final void onExitRequested() {
        releaseAndFinish();
    }

    @Override
    public final boolean isScreenTrackable() {
        return true;
    }

    @Override
    public final String getScreenName() {
        return "WatchPage";
    }

    /**
     * Pickers get a reference to this activity. The route chooser pauses a playing player. Menu
     * hosts get this dismiss listener and pause playback; onDialogDismissed resumes it according
     * to wasPlayingBeforeFragment.
     */
    @Override
    public final void onFragmentAttached(Fragment fragment) {
        super.onFragmentAttached(fragment);
        if (fragment instanceof PlayerSeasonPickerDialogFragment) {
            ((PlayerSeasonPickerDialogFragment) fragment).activity = this;
        } else if (fragment instanceof PlayerEpisodesPickerDialogFragment) {
            ((PlayerEpisodesPickerDialogFragment) fragment).activity = this;
        } else if (fragment instanceof MediaRouteChooserDialogFragment && isPlaying()) {
            pausePlayback();
        }
        if (fragment instanceof PlayerMenuHost) {
            ((BaseDialogFragment) fragment).setDismissListener(this);
            if (isPlaying()) {
                pausePlayback();
            }
        }
    }

    /**
     * Logs onClickClose (during ads too) and then releases and finishes.
     */
    @Override
    public final void handleBackPress() {
        WatchLogCollector collector = watchLogCollector;
        ZenteViaPlayerKitWrap holder = playerWrapper;
        if (collector != null && holder != null) {
            CPPlayer2 cpPlayer = holder.player;
            cpPlayer.isPlayingAd();
            int tick = (int) (cpPlayer.getTickClockMillis() / 1000L);
            int index = holder.getCurrentSecondForLog();
            Integer sequence = index < 0 ? null : index;
            new Bundle();
            collector.getUserWatcher().onClickClose(tick, sequence);
        }
        releaseAndFinish();
    }

    /**
     * Logs the mute change even while an ad plays.
     */
    @Override
    public final void onMuteChanged(boolean muted) {
        WatchLogCollector collector = watchLogCollector;
        ZenteViaPlayerKitWrap holder = playerWrapper;
        if (collector == null || holder == null) {
            return;
        }
        CPPlayer2 cpPlayer = holder.player;
        cpPlayer.isPlayingAd();
        int tick = (int) (cpPlayer.getTickClockMillis() / 1000L);
        int index = holder.getCurrentSecondForLog();
        Integer sequence = index < 0 ? null : index;
        new Bundle();
        collector.getUserWatcher().onMute(tick, sequence, muted);
    }

    /**
     * One user-behaviour report, given the watcher, the tick in seconds and the log sequence (null
     * when unknown).
     */
    public interface WatchLogAction {
        void applyToWatcher(UserBehaviorWatcher watcher, int position, Integer sequence);
    }

    /**
     * Result of the play-token request. It holds the activity weakly, keeps the request type for
     * the failure dialogs, and keeps the load request for startPlayWithToken.
     */
    public static final class PlayTokenCallback extends CompatibleApiResponseCallback<MyPlay> {
        public WeakReference<PlayerActivity> activityRef;
        public PlayTokenRequestType requestType;
        public ProgramLoadRequest request;

        @Override
        public final void onFailure(int statusCode, JSONObject response, String errorMessage, Throwable error) {
            PlayTokenRequestType type = requestType;
            Objects.toString(type);
            int flag = BasePlayerActivity.INITIAL_FLAG;
            int logLevel = CPLog.LOG_LEVEL;
            if (error != null) {
                CrashlyticUtils.logException(error);
            }
            PlayerActivity activity = activityRef.get();
            if (!PageLifeUtils.isActivityDestroyed(activity)) {
                // For status 400 the error body picks the outcome. Two codes exit with the
                // message. One code shows the cannot-play dialog with clientLimit (default "1") on
                // ENSURE requests, and exits otherwise. One code shows the territory warning, one
                // shows the not-on-shelf dialog, and any other code goes to handleErrorJson.
                if (statusCode == 400) {
                    APIError apiError = APIErrorUtils.parseApiErrorJson(response);
                    String errorCode = APIErrorUtils.getErrorCode(apiError);
                    String message;
                    if (apiError != null) {
                        if (!TextUtils.isEmpty(apiError.message)) {
                            message = apiError.message;
                        } else {
                            message = apiError.error_description;
                        }
                    } else {
                        message = null;
                    }
                    if (!TextUtils.equals(errorCode, "140001") && !TextUtils.equals(errorCode, "300002")) {
                        if (TextUtils.equals(errorCode, "300001")) {
                            String deviceId = apiError.deviceId;
                            String clientLimit = !TextUtils.isEmpty(apiError.clientLimit) ? apiError.clientLimit : "1";
                            String userDeviceId = RecordTool.getUserDeviceId();
                            Objects.toString(type);
                            TextUtils.equals(userDeviceId, deviceId);
                            if (PlayTokenRequestType.ENSURE == type) {
                                PlayerUtils.showCannotPlayDialog(activity, clientLimit, new PlayerDialogClickListener(activity));
                            } else {
                                activity.handleFailureAndExit(message);
                            }
                        } else if (TextUtils.equals(errorCode, "110012")) {
                            if (!activity.isFinishing()) {
                                AlertDialog.Builder builder = new ActivityAlertDialogBuilder(activity);
                                builder.setMessage(com.zentevia.asiaplay.R.string.app_warning_territory_error);
                                builder.setPositiveButton(com.zentevia.asiaplay.R.string.word_button_done,
                                        new PlayerErrorCloseClickListener(activity)).show();
                            }
                        } else if (TextUtils.equals(errorCode, "121001")) {
                            CommonUtils.showPlayTokenNotOnShelfDialog(activity, activity::releaseAndFinish);
                        } else {
                            activity.handleErrorJson(response);
                        }
                    } else {
                        activity.handleFailureAndExit(message);
                    }
                } else {
                    // Other statuses go to handleErrorJson. When neither an error nor a body came
                    // back, the status is logged as an exception.
                    Object[] args = PlayerActivity.EMPTY_ARGS;
                    activity.handleErrorJson(response);
                    if (error == null && response == null) {
                        CrashlyticUtils.logException(new RuntimeException("Obtain play token fail: " + statusCode));
                    }
                }
                activity.dismissLoading();
            }
        }

        /**
         * A token arriving after the activity is gone or finishing is dropped.
         */
        @Override
        public final void onSuccess(MyPlay play) {
            Objects.toString(play);
            int flag = BasePlayerActivity.INITIAL_FLAG;
            int logLevel = CPLog.LOG_LEVEL;
            PlayerActivity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                activity.startPlayWithToken(play, request);
                activity.dismissLoading();
            }
        }
    }

    /**
     * Listens for Cast connect events. On onApplicationConnected it hands playback to the cast
     * screen once, finishes this page and logs the cast action.
     */
    public static final class CastSessionListener implements CastCallbacks$OnCastConnectStatusListener {
        public WeakReference<PlayerActivity> activityRef;

        @Override
        public final void onConnectStatusChanged(String event) {
            PlayerActivity activity = activityRef.get();
            if (activity != null && (!PageLifeUtils.isActivityDestroyed(activity) && "onApplicationConnected".equals(event))) {
                synchronized (activity) {
                    // castStarted is checked and set under the activity's lock, so two connect
                    // events cannot start two cast screens.
                    if (!activity.castStarted && !activity.isFinishing()) {
                        activity.castStarted = true;
                        Intent intent = new Intent().setClassName(activity, PayAndPlayerHelper.CAST_ACTIVITY);
                        GenericProgramModel model = activity.currentProgram;
                        // The cast screen receives the current program, position (in seconds),
                        // tracks and video type. A loaded program is sent as PREMIUM; without one
                        // the cast is treated as a trailer.
                        activity.startActivity(intent.putExtra("extra_program_id", model != null ? model.id : null)
                                .putExtra("extra_title", activity.title).putExtra("extra_stream_url", activity.streamUrl)
                                .putExtra("extra_image_url", activity.imageUrl).putExtra("StrVideoType", activity.videoType)
                                .putExtra("timeElapsed", activity.currentPositionMs / 1000)
                                .putExtra("cast_resource_watch_type",
                                        (activity.currentProgram != null ? CastResourceWatchType.PREMIUM : CastResourceWatchType.TRAILER).getValue())
                                .putExtra("playing_subtitle", activity.getCurrentSubtitleLanguage())
                                .putExtra("playing_audio", activity.getCurrentAudioLanguage()));
                        activity.finish();
                    }
                }
                WatchLogCollector collector = activity.watchLogCollector;
                ZenteViaPlayerKitWrap holder = activity.playerWrapper;
                if (collector != null && holder != null) {
                    CPPlayer2 cpPlayer = holder.player;
                    cpPlayer.isPlayingAd();
                    int tick = (int) (cpPlayer.getTickClockMillis() / 1000L);
                    int index = holder.getCurrentSecondForLog();
                    Integer sequence = index >= 0 ? index : null;
                    new Bundle();
                    collector.getUserWatcher().onChromecast(tick, sequence);
                    return;
                }
            }
        }
    }
}
