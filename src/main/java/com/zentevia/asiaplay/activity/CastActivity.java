/*
 * Drives a remote-control screen for media on a cast receiver. It shows the title, poster, device
 * name, position and volume, and sends play, pause, seek, volume, track and episode commands
 * through the shared CastKit manager. onCreate registers four manager callbacks and reads the
 * launch extras. It maps the video type to a CastViewStyle, then refreshes the controls for
 * content already on the receiver, casts a trailer URL directly, or loads the program and hands it
 * to startCast. startCast shows a loading dialog, stops the current remote media, and after one
 * second has sendPlaybackInfo build the PlayCastRequest. Receiver positions flow from onProgress
 * through ProgressHandler messages into the seek bar, and playType decides which controls
 * applyPlayTypeUi and updateControlVisibility show.
 */
package com.zentevia.asiaplay.activity;

import com.zentevia.asiaplay.utils.ScreenUtils;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaTrack;
import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.base.BaseDialogFragment;
import com.zentevia.asiaplay.base.SpringDialogFragment2;
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.GqlClientConfigurations;
import com.zentevia.asiaplay.cloud.model3.GqlStreamingConfigurations;
import com.zentevia.asiaplay.cloud.model3.PricePlanScenarioReason;
import com.zentevia.asiaplay.cloud.model3.type.PricePlanScenarioBehaviorType;
import com.zentevia.asiaplay.cloud.models.GenericPlayScenarioOutput;
import com.zentevia.asiaplay.cloud.models.GenericPostersModel;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.commonlib.helper.AudioHelper;
import com.zentevia.asiaplay.commonlib.helper.SubtitleHelper;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.commonlib.util.LocaleUtils;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.dialog.AccountDialogHolder;
import com.zentevia.asiaplay.model.PaymentExecuteInfo;
import com.zentevia.asiaplay.player.PlayerEpisodesPickerDialogFragment;
import com.zentevia.asiaplay.player.PlayerSeasonPickerDialogFragment;
import com.zentevia.asiaplay.player.PlayerUtils;
import com.zentevia.asiaplay.player.SubtitleAudioPreferenceDialogFragment;
import com.zentevia.asiaplay.tool.CommonUtils;
import com.zentevia.asiaplay.tool.LoginTool;
import com.zentevia.asiaplay.tool.RecordTool;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnalyticsUtils;
import com.zentevia.asiaplay.appconfig.AppInitializedInfo;
import com.zentevia.asiaplay.cast.CastHelper;
import com.zentevia.asiaplay.cast.CastUtils;
import com.zentevia.asiaplay.cast.CastUtils.CastViewStyle;
import com.zentevia.asiaplay.cloud.callback.GqlApiCallback;
import com.zentevia.asiaplay.cloud.modelutils.PlayTokenWatchTypeUtils;
import com.zentevia.asiaplay.event.CastChannelMessageEvent;
import com.zentevia.asiaplay.event.LogoutByOtherDeviceEvent;
import com.zentevia.asiaplay.helper.ActivityGettable;
import com.zentevia.asiaplay.helper.PaymentControl;
import com.zentevia.asiaplay.helper.PaymentPageHelper;
import com.zentevia.asiaplay.image.builder.PosterImageLoader;
import com.zentevia.asiaplay.mediarequest.handler.RequestMediaInterruptReason;
import com.zentevia.asiaplay.model.cast.CastRemoteMessage;
import com.zentevia.asiaplay.query.ProgramQuery;
import com.zentevia.asiaplay.region.RegionSku;
import com.zentevia.asiaplay.storage.StorageFile;
import com.zentevia.streaming.castkit.CastCallbacks$OnCastConnectStatusListener;
import com.zentevia.streaming.castkit.CastCallbacks$OnCastPlayStatusEvent;
import com.zentevia.streaming.castkit.CastCallbacks$OnCastVolumeListener;
import com.zentevia.streaming.castkit.CastCallbacks$OnPlayingProcedureListener;
import com.zentevia.streaming.castkit.CastKit;
import com.zentevia.streaming.castkit.CastResourceWatchType;
import com.zentevia.streaming.castkit.PlayCastRequest;
import unnamed.DialogHelper;
import unnamed.ContentType;
import unnamed.EventBundleBuilder;
import unnamed.TypefaceAndScreenCache;
import android.util.Pair;
import unnamed.CastActivityTransitions;
import unnamed.CastCancelListener;

/**
 * Acts as the listener for the subtitle/audio preference dialog and for the season and episode
 * pickers. onAttachFragment hands this instance to each of those fragments as it attaches, so
 * their choices arrive in onSubtitleSelected, onAudioSelected, onSeasonSelected, onEpisodeSelected
 * and onEpisodeSelectionChanged below.
 */
public class CastActivity extends AppCompatActivity implements ActivityGettable, SubtitleAudioPreferenceDialogFragment.SelectionListener, PlayerSeasonPickerDialogFragment.SeasonSelectionListener, PlayerEpisodesPickerDialogFragment.EpisodeSelectionListener, BaseDialogFragment.DismissListener {
    public static final int DEFAULT_STATE = 0;
    /**
     * All four callback fields stay null when onCreate got no manager, because registration only
     * happens with one; removeListeners then does nothing, since it also checks castManager first.
     */
    public CastCallbacks$OnCastPlayStatusEvent playbackListener;
    public CastCallbacks$OnCastConnectStatusListener sessionEventListener;
    public CastCallbacks$OnPlayingProcedureListener mediaStatusListener;
    public CastCallbacks$OnCastVolumeListener volumeListener;
    public androidx.appcompat.app.AlertDialog progressDialog = null;
    /**
     * Id of the program last cast or read back from the receiver. checkPlayScenario hands it to
     * the payment checker as pricePlanId before a newly picked episode replaces it.
     */
    public String currentProgramId = null;
    /**
     * The shared CastKit.instance. It is null only when creating or resuming it threw in onCreate,
     * which is why nearly every method tests it before use.
     */
    public CastKit castManager;
    /**
     * Created in onCreate on the main thread, so its messages run there; it carries both the
     * delayed sendPlaybackInfo call and the 4097 position messages from onProgress.
     */
    public ProgressHandler progressHandler;
    /**
     * Set true when a play request is issued (startCast or the trailer path) and back to false
     * when the receiver reports onStarted.
     */
    public boolean isLoadingStream;
    /**
     * True while the user drags the seek bar; ProgressHandler then leaves the bar and the time
     * label alone so the thumb does not jump under the finger.
     */
    public boolean isSeeking;
    /**
     * Start position for the next cast, in seconds. A negative value means no start time and
     * sendPlaybackInfo sends it as -1; 12.5 is sent as 12500 ms.
     */
    public double playbackPositionSeconds = 0.0d;
    /**
     * Tier from the cast_resource_watch_type extra; onCreate compares it with the receiver's
     * resourceWatchType to decide whether the same content is already casting.
     */
    public String watchType;
    /**
     * Last receiver position accepted by onProgress, in ms; it is the reference for the 500 ms
     * throttle there.
     */
    public int pendingSeekMs;
    public String pendingUrl;
    /**
     * Receiver volume on a 0–100 scale, from the volume callback or updateVolumeFromPlayer; a
     * receiver level of 0.37 is stored as 37, truncated.
     */
    public int currentVolume;
    /**
     * Level the volume button restores when currentVolume is 0. Starting at 50 gives an unmute
     * target even before any mute has happened.
     */
    public int volumeBeforeMute = 50;
    /**
     * Seek bar maximum; live playback pins both this and currentPositionMs to 100 so the bar is
     * drawn full.
     */
    public int durationMs = 0;
    public String durationText = "00:00:00";
    public int currentPositionMs = 0;
    public String selectedSubtitle = "NONE";
    /**
     * Poster URL shown as the background and sent to the receiver. It comes from the launch extra,
     * the program's large poster in startCast, or the receiver metadata in loadPosterImage.
     */
    public String imageUrl;
    public SubtitleHelper subtitleHelper;
    /**
     * playingSubtitle and playingAudio come from the launch extras and, when non-empty, override
     * any other track choice in sendPlaybackInfo.
     */
    public String playingSubtitle;
    public String playingAudio;
    /**
     * From the timeElapsed extra, -1 when absent. It becomes playbackPositionSeconds when the
     * launch program is cast, and an episode switch resets it to -1.
     */
    public int startTimeElapsed = -1;
    public String streamUrl;
    public String programTitle;
    public String subTitle;
    /**
     * Defaults to MOVIE. onCreate replaces it from the videoType extra, and refreshPlayerUi
     * replaces it from what the receiver reports.
     */
    public CastViewStyle playType = CastViewStyle.MOVIE;
    public String videoType;
    public String programId;
    public String castDeviceName;
    public String castStatusText;
    /**
     * The program being cast or loaded from the receiver. startCast reads its posters, so it must
     * be set before startCast is called, as both callers here do.
     */
    public GenericProgramModel currentProgram;
    /**
     * Series of the current episode, filled by the family query in applyPlayTypeUi. Series titles,
     * the season picker and the audio preference key all read it, and each copes with it being
     * null.
     */
    public GenericProgramModel seriesProgram;
    public MediaRouteButton mediaRouteButton;
    /**
     * The dialog most recently shown by startCast. Connection, play-state and scenario callbacks
     * dismiss it, and onDestroy closes it if it is still showing.
     */
    public AccountDialogHolder loadingDialog;
    public TextView titleView;
    public TextView epsTitleView;
    public TextView deviceNameView;
    public ImageView playPauseButton;
    public View rewindView;
    public View forwardView;
    public SeekBar seekBar;
    public TextView currentTimeView;
    public TextView durationView;
    public View liveRemindView;
    public View volumeButton;
    public View selectEpsButton;
    public View nextEpsButton;
    public View settingsButton;
    public ImageView backgroundView;
    /**
     * Non-null while a season picker is open. onEpisodeSelectionChanged opens no second one while
     * it is set, and onDialogDismissed clears it.
     */
    public PlayerSeasonPickerDialogFragment seasonPickerFragment;

    /** Whether there is any subtitle track, or (when multiple audio is supported) any audio track to choose from. */
    public static boolean hasTrackOptions(ArrayList subtitleLanguages, ArrayList audioLanguages) {
        boolean hasSubtitles = subtitleLanguages != null && subtitleLanguages.size() > 0;
        // Multiple-audio support comes from the cached client configuration. If any step of that
        // chain is null, audio tracks are ignored: two audio languages and no subtitles then give
        // false.
        AppInitializedInfo clientConfig = TypefaceAndScreenCache.getInstance().clientConfig;
        GqlClientConfigurations clientConfigurations;
        GqlStreamingConfigurations gqlStreamingConfigurations;
        boolean audioLanguageSelectionRequired;
        if (clientConfig != null && (clientConfigurations = clientConfig.getClientConfigurations()) != null && (gqlStreamingConfigurations = clientConfigurations.streaming) != null) {
            audioLanguageSelectionRequired = gqlStreamingConfigurations.multipleAudioSupported;
        } else {
            audioLanguageSelectionRequired = false;
        }
        boolean hasAudio = audioLanguageSelectionRequired && audioLanguages != null && audioLanguages.size() > 0;
        return hasSubtitles || hasAudio;
    }

    @Override
    public final void onDialogDismissed(DialogFragment fragment) {
        if (fragment == this.seasonPickerFragment) {
            this.seasonPickerFragment = null;
        }
    }

    /**
     * Runs the play-permission and payment chain for an episode picked in the episode picker. The
     * episode is cast only from the onPlayError branch; every other outcome shows a dialog, opens
     * sign-in or payment, or just closes the loading dialog.
     */
    public final void checkPlayScenario(GenericProgramModel program) {
        // Read now, before the success branch overwrites currentProgramId, so the checker receives
        // the id of the program that was casting until this pick.
        String programId = this.currentProgramId;
        PaymentControl checker = new PaymentControl();
        // The play chain's outcomes reach this listener under requestPlayResource's names
        // (AVAILABLE_TO_PLAY comes as onPlayError), as in PlayerActivity.
        PaymentControl.RequestPlayResourceActionListener callback = new PaymentControl.RequestPlayResourceActionListener() {
            @Override
            public final void onPlayError(GenericProgramModel model, int elapsedSecond) {
                CastActivity activity = CastActivity.this;
                AccountDialogHolder loadingDialog = activity.loadingDialog;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (model != null) {
                    // Both start positions are reset to -1, so sendPlaybackInfo sends position -1
                    // and the new episode starts without an explicit start time.
                    activity.currentProgram = model;
                    activity.startTimeElapsed = -1;
                    activity.playbackPositionSeconds = -1.0d;
                    // startCast uses model directly and currentProgram for the poster, which is
                    // why currentProgram is assigned above; currentProgramId follows afterwards.
                    activity.startCast(model);
                    activity.currentProgramId = activity.currentProgram.id;
                }
            }

            @Override
            public final void onComplete() {
                CastActivity activity = CastActivity.this;
                AccountDialogHolder loadingDialog = activity.loadingDialog;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // The loading dialog is closed first, then the cast error dialog is shown with no
                // message of its own.
                CastHelper.showErrorDialog(activity, null);
            }

            @Override
            public final void onCancelled() {
            }

            @Override
            public final void onScenarioStarted(GenericProgramModel model, GenericPlayScenarioOutput output) {
                CastActivity activity = CastActivity.this;
                AccountDialogHolder loadingDialog = activity.loadingDialog;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // A price plan reason takes precedence (the chain has shown its dialog). The "not
                // on shelf" dialog appears only when there is no reason and the behavior is
                // UNAVAILABLE. Any other behavior with no reason shows nothing beyond closing the
                // loading dialog.
                PricePlanScenarioReason reason = output.reason;
                if (reason != null) {
                    return;
                }
                if (output.behaviorType == PricePlanScenarioBehaviorType.UNAVAILABLE) {
                    CommonUtils.showPlayTokenNotOnShelfDialog(activity, null);
                }
            }

            // LOGIN_REQUIRED
            @Override
            public final void onDismissed() {
                checker.uiController.openSignIn(CastActivity.this, null);
            }

            @Override
            public final void onPlayInterrupted(GenericProgramModel model, RequestMediaInterruptReason reason) {
                // An interruption is handled like an end: the loading dialog closes and nothing is
                // cast.
                onPlayEnded(model);
            }

            @Override
            public final void onScenarioReady(GenericProgramModel model, GenericPlayScenarioOutput output) {
            }

            @Override
            public final void onRentRequired(GenericPlayScenarioOutput output) {
            }

            @Override
            public final void onPlayEnded(GenericProgramModel model) {
                AccountDialogHolder loadingDialog = CastActivity.this.loadingDialog;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            // PAYMENT_LAUNCH: the member chose to pay.
            @Override
            public final void onPlayUrlReady(GenericProgramModel model, String sessionId) {
                CastActivity activity = CastActivity.this;
                AccountDialogHolder loadingDialog = activity.loadingDialog;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // No payment page is opened when the screen is already finishing or the chain gave
                // no program.
                if (!activity.isFinishing() && model != null) {
                    PaymentPageHelper.startPaymentPage(activity.getApplication(), model, false, 0);
                }
            }

            // DOWNLOAD_OCCUPIED, LAUNCH_CHANNEL_PLAY, LAUNCH_PORTRAIT_PLAY and
            // REGION_NOT_AVAILABLE cannot be cast.
            @Override
            public final void onPlayStart(GenericProgramModel model) {
                CommonUtils.showPlayTokenNotOnShelfDialog(CastActivity.this, null);
            }

            @Override
            public final void onPaymentRequired(GenericProgramModel model) {
                // Payment required, prepared and purchase-done outcomes all end in onPlayStart's
                // not-on-shelf dialog, so none of them casts anything from here.
                onPlayStart(model);
            }

            @Override
            public final void onPlayPrepared(GenericProgramModel model) {
                onPlayStart(model);
            }

            @Override
            public final void onPurchaseDone(GenericProgramModel model, String redeemCode) {
                onPlayStart(model);
            }
        };
        // In-app purchase is switched off for this request, and the program's own title is passed
        // into the payment info.
        checker.pricePlanId = programId;
        checker.inAppEnabled = false;
        String title = program.title;
        checker.requestPlayResource(this, PaymentExecuteInfo.Companion.fromProgramModelWithTitle(program, title), callback);
    }

    /**
     * Sets control visibility per playback type. MOVIE and
     * SERIES change nothing until currentProgram is known. SERIES also requests episode info in
     * the background, passing the account id only when logged in.
     */
    public final void applyPlayTypeUi(CastViewStyle playbackType) {
        switch (playbackType) {
            case TRAILER:
                this.selectEpsButton.setVisibility(View.GONE);
                this.nextEpsButton.setVisibility(View.GONE);
                this.epsTitleView.setVisibility(View.VISIBLE);
                // TRAILER returns without calling updateControlVisibility, so the settings button
                // and live notice keep whatever visibility they already had.
                return;
            case MOVIE: {
                GenericProgramModel genericProgramModel = this.currentProgram;
                if (genericProgramModel != null) {
                    this.programTitle = genericProgramModel.title;
                    this.epsTitleView.setVisibility(View.GONE);
                    this.nextEpsButton.setVisibility(View.GONE);
                    this.selectEpsButton.setVisibility(View.GONE);
                    // MOVIE only hides the episode controls once currentProgram is known; before
                    // that the call changes nothing.
                    updateControlVisibility(this.playType);
                }
                break;
            }
            case SERIES:
                if (this.currentProgram != null) {
                    GenericProgramModel genericProgramModel = this.seriesProgram;
                    if (genericProgramModel != null) {
                        this.programTitle = genericProgramModel.title;
                        this.epsTitleView.setVisibility(View.VISIBLE);
                    }
                    this.selectEpsButton.setVisibility(View.VISIBLE);
                    getApplicationContext();
                    GenericProgramModel episode = this.currentProgram;
                    String episodeId = episode.id;
                    // The episode's series is loaded for its title and the season picker, and its
                    // season (the program as loaded names none) for the picker to open at.
                    if (!TextUtils.isEmpty(episodeId)) {
                        // The lambda runs after this method returns, hence the destroyed-activity
                        // check. It writes parentId into the same episode object captured here,
                        // which the episode button reads later through currentProgram unless that
                        // has been replaced in the meantime.
                        ProgramQuery.getProgramFamilyAsync(this, episodeId, family -> {
                            if (family != null && family.seriesModel != null && !PageLifeUtils.isActivityDestroyed(this)) {
                                episode.parentId = family.model.parentId;
                                this.seriesProgram = family.seriesModel;
                                this.programTitle = family.seriesModel.title;
                                this.epsTitleView.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                    // setOnClickListener replaces any earlier listener, so applying SERIES again
                    // leaves exactly one handler on each button.
                    this.nextEpsButton.setOnClickListener(v -> {
                        if (this.castManager != null) {
                            this.castManager.sendEpisodeUserEvent(CastKit.EpisodeUserEvent.REQUEST_WATCH_NEXT);
                        }
                    });
                    // onEpisodeSelectionChanged needs seriesProgram, so a tap before the family
                    // query (or an earlier load) has set it opens nothing.
                    this.selectEpsButton.setOnClickListener(v -> onEpisodeSelectionChanged(this.currentProgram.parentId));
                    updateControlVisibility(this.playType);
                    return;
                }
                // SERIES with no currentProgram yet changes nothing, the same as MOVIE.
                break;
            case LIVE:
                this.epsTitleView.setVisibility(View.GONE);
                this.nextEpsButton.setVisibility(View.GONE);
                this.selectEpsButton.setVisibility(View.GONE);
                this.settingsButton.setVisibility(View.GONE);
                // Live has no timeline. The bar is pinned full at 100 of 100, disabled and without
                // a thumb, and the time labels and skip buttons are hidden.
                setSeekProgress(100, 100);
                this.seekBar.setEnabled(false);
                this.seekBar.setThumb(null);
                this.currentTimeView.setVisibility(View.GONE);
                this.durationView.setVisibility(View.GONE);
                this.rewindView.setVisibility(View.GONE);
                this.forwardView.setVisibility(View.GONE);
                updateControlVisibility(this.playType);
                return;
            default:
                break;
        }
    }

    /**
     * Returns a copy of the receiver's audio track languages. It returns null when there is no
     * manager, when the lookup throws, or when any entry is null or the undetermined code "und".
     * For example [en, und] gives null, not [en].
     */
    public final ArrayList getAudioLanguages() {
        try {
            CastKit castManager = this.castManager;
            if (castManager != null) {
                // The new ArrayList gives callers a list of their own, independent of the
                // collection the manager returned.
                ArrayList trackLanguages = new ArrayList(castManager.getTrackLanguages(MediaTrack.TYPE_AUDIO));
                Iterator it = trackLanguages.iterator();
                while (it.hasNext()) {
                    String language = (String) it.next();
                    if (language == null || language.equals("und")) {
                        return null;
                    }
                }
                return trackLanguages;
            }
        } catch (Exception e) {
            int logLevel = CPLog.LOG_LEVEL;
        }
        return null;
    }

    /**
     * Same rules as getAudioLanguages, but for MediaTrack.TYPE_TEXT, the subtitle tracks. One null or
     * "und" entry discards the whole list.
     */
    public final ArrayList getSubtitleLanguages() {
        try {
            CastKit castManager = this.castManager;
            if (castManager != null) {
                ArrayList trackLanguages = new ArrayList(castManager.getTrackLanguages(MediaTrack.TYPE_TEXT));
                Iterator it = trackLanguages.iterator();
                while (it.hasNext()) {
                    String language = (String) it.next();
                    if (language == null || language.equals("und")) {
                        return null;
                    }
                }
                return trackLanguages;
            }
        } catch (Exception e) {
            int logLevel = CPLog.LOG_LEVEL;
        }
        return null;
    }

    public final boolean isLivePlayback() {
        return this.playType == CastViewStyle.LIVE;
    }

    public final void loadPosterImage() {
        CastKit castManager = this.castManager;
        if (castManager != null) {
            String artworkUrl = castManager.getMetadataImages();
            if (artworkUrl != null && artworkUrl.length() > 2) {
                int httpIndex = artworkUrl.indexOf("http");
                this.imageUrl = httpIndex > 0 ? artworkUrl.substring(httpIndex, artworkUrl.length() - 1) : artworkUrl;
            }
        }
        String str = this.imageUrl;
        int logLevel = CPLog.LOG_LEVEL;
        new PosterImageLoader().setUrl(str).setImageView(this.backgroundView).load();
    }

    /**
     * The name is reset to empty first, so a missing manager or a failing lookup shows a blank
     * label rather than the previous device's name.
     */
    public final void updateDeviceName() {
        this.castDeviceName = "";
        try {
            CastKit castManager = this.castManager;
            if (castManager != null) {
                this.castDeviceName = castManager.getDeviceName();
            }
        } catch (Exception e) {
        }
        this.deviceNameView.setText(this.castDeviceName);
    }

    /**
     * Rebuilds the controls from the session's current playback info and does nothing once the
     * activity is destroyed. streamType stays -1 without a session or media info. A PREMIUM tier
     * with a program id fetches the program before choosing a type. Without an id, STREAM_TYPE_LIVE
     * means LIVE and anything else means MOVIE. Any other tier is treated as TRAILER.
     */
    public final void refreshPlayerUi() {
        if (!PageLifeUtils.isActivityDestroyed(this)) {
            CastKit castManager = this.castManager;
            if (castManager != null) {
                CastKit.CastCustomData playbackInfo = castManager.getCustomData();
                if (playbackInfo != null) {
                    int streamType = castManager.getStreamType();
                    // The PREMIUM program fetch is asynchronous. Title, poster, timing and volume
                    // below are filled at once, while applyPlayTypeUi waits for the program to
                    // arrive.
                    if (TextUtils.equals(playbackInfo.resourceWatchType, CastResourceWatchType.PREMIUM.getValue())) {
                        String programId = playbackInfo.resourceId;
                        if (programId != null && programId.length() != 0) {
                            // The program on the receiver is loaded to choose the controls for its type.
                            ProgramQuery.fetchProgram(this, playbackInfo.resourceId, new GqlApiCallback<GenericProgramModel>() {
                                @Override
                                public void onSuccess(GenericProgramModel program) {
                                    if (program == null || PageLifeUtils.isActivityDestroyed(CastActivity.this)) {
                                        return;
                                    }
                                    currentProgram = program;
                                    currentProgramId = program.id;
                                    playType = CastUtils.getViewStyle(program);
                                    applyPlayTypeUi(playType);
                                }

                                @Override
                                public void onFailure(Throwable throwable, GqlBaseErrors errors) {
                                }
                            });
                        } else {
                            if (streamType == MediaInfo.STREAM_TYPE_LIVE) {
                                this.playType = CastViewStyle.LIVE;
                            } else {
                                this.playType = CastViewStyle.MOVIE;
                            }
                            applyPlayTypeUi(this.playType);
                        }
                    } else {
                        this.playType = CastViewStyle.TRAILER;
                        applyPlayTypeUi(this.playType);
                    }
                }
                // This block runs even when getCustomData returned null, so title, poster, device
                // name, play state, duration and volume are still refreshed.
                try {
                    loadPosterImage();
                    CastKit castManager2 = this.castManager;
                    if (castManager2 != null) {
                        String title = castManager2.getTitle();
                        int logLevel = CPLog.LOG_LEVEL;
                        this.titleView.setText(title);
                    }
                    CastKit castManager3 = this.castManager;
                    if (castManager3 != null) {
                        String subtitle = castManager3.getSubtitle();
                        int logLevel = CPLog.LOG_LEVEL;
                        this.epsTitleView.setText(subtitle);
                    }
                    updateDeviceName();
                    CastKit castManager4 = this.castManager;
                    updatePlayPauseIcon(castManager4 != null ? castManager4.isPlaying().booleanValue() : false);
                    updateDurationUi();
                    updateVolumeFromPlayer();
                } catch (Exception e) {
                    int logLevel = CPLog.LOG_LEVEL;
                }
                // The loading dialog is closed whenever a manager exists, including when the
                // refresh above threw.
                AccountDialogHolder loadingDialog = this.loadingDialog;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        }
    }

    public final void removeListeners() {
        CastKit castManager = this.castManager;
        if (castManager != null) {
            castManager.removeConnectStatusListener(this.sessionEventListener);
            castManager.removePlayingProcedureListener(this.mediaStatusListener);
            castManager.removeVolumeListener(this.volumeListener);
            castManager.removePlayStatusListener(this.playbackListener);
        }
    }

    /**
     * Picks the title and subtitle sent to the receiver according to playType. When a program is
     * given, its fields are used; otherwise the launch extras are. A null or LIVE playType falls
     * to the last branch, where only LIVE with a program switches to that program's title with no
     * subtitle.
     */
    public final Pair<String, String> resolveTitles(GenericProgramModel program) {
        String title;
        String subtitle;
        String extraTitle = this.programTitle;
        String extraSubtitle = this.subTitle;
        CastViewStyle playbackType = this.playType;
        if (playbackType == CastViewStyle.TRAILER) {
            title = extraTitle;
            subtitle = extraSubtitle;
        } else if (playbackType == CastViewStyle.MOVIE) {
            if (program != null) {
                title = program.title;
                subtitle = null;
            } else {
                title = extraTitle;
                subtitle = extraSubtitle;
            }
        } else if (playbackType == CastViewStyle.SERIES) {
            if (program != null) {
                title = program.title;
                subtitle = program.titlePlaying;
            } else {
                title = extraTitle;
                subtitle = extraSubtitle;
            }
            // A known series overrides the choice above: the series title leads. An EPISODE gets
            // titlePlaying, a space and the episode title as subtitle, so "E3" and "Pilot" give
            // "E3 Pilot"; any other type gets no subtitle.
            GenericProgramModel seriesProgram = this.seriesProgram;
            if (seriesProgram != null) {
                String seriesTitle = seriesProgram.title;
                if (program == null || !TextUtils.equals(program.type, "EPISODE")) {
                    return new Pair<>(seriesTitle, null);
                }
                return new Pair<>(seriesTitle, new StringBuilder(20).append(program.titlePlaying).append(" ").append(program.title).toString());
            }
        } else {
            title = extraTitle;
            subtitle = extraSubtitle;
            if (isLivePlayback() && program != null) {
                title = program.title;
                subtitle = null;
            }
        }
        return new Pair<>(title, subtitle);
    }

    /**
     * The maximum is set before the progress, because SeekBar clamps progress to the current
     * maximum and a new position beyond the old maximum would otherwise be cut short.
     */
    public final void setSeekProgress(int position, int duration) {
        SeekBar seekBar = this.seekBar;
        if (seekBar != null) {
            seekBar.setMax(duration);
            this.seekBar.setProgress(position);
        }
    }

    /**
     * Takes a 0–100 level and sends it as a fraction, so 35 becomes 0.35. An IllegalStateException
     * from the manager is swallowed. currentVolume is not changed here; the volume listener or
     * updateVolumeFromPlayer brings it up to date.
     */
    public final void setVolume(int progress) {
        int logLevel = CPLog.LOG_LEVEL;
        try {
            CastKit castManager = this.castManager;
            if (castManager != null) {
                castManager.setVolume(progress / 100.0d);
            }
        } catch (IllegalStateException e) {
        }
    }

    /**
     * Starts casting a loaded program. It shows a loading dialog, stops whatever the receiver is
     * playing, logs an analytics event, and schedules sendPlaybackInfo one second later. Nothing
     * happens without a manager.
     */
    public final void startCast(GenericProgramModel program) {
        int logLevel = CPLog.LOG_LEVEL;
        if (this.castManager != null) {
            AccountDialogHolder accountDialogHolder = new AccountDialogHolder();
            // The dialog is shown on the UI thread, but the holder is stored at once so the
            // connection and play-state listeners can dismiss it.
            runOnUiThread(() -> DialogHelper.show(this, accountDialogHolder, true, 15000, true));
            this.loadingDialog = accountDialogHolder;
            // The token, ids, watch type and titles are captured now; the delayed request uses
            // these values even if the fields change during the one-second wait.
            String accessToken = RecordTool.getAccessToken();
            String programId = program.id;
            String programType = program.type;
            String playVideoCode = program.playVideoCode;
            String watchType = PlayTokenWatchTypeUtils.normalizeProgramType(programType);
            Pair<String, String> titles = resolveTitles(program);
            String title = titles.first;
            String subtitle = titles.second;
            // The poster is read from currentProgram, not from the program argument, so a null
            // currentProgram would fail here.
            GenericPostersModel genericPostersModel = this.currentProgram.posters;
            if (genericPostersModel != null) {
                this.imageUrl = genericPostersModel.largeUrl;
            } else {
                this.imageUrl = "";
            }
            CastKit castManager = this.castManager;
            if (castManager != null) {
                try {
                    // The receiver's current media is stopped before the new request is scheduled.
                    // An IllegalStateException from this step is ignored and the new cast still
                    // goes ahead.
                    castManager.stopRemote();
                } catch (IllegalStateException e) {
                }
            }
            this.isLoadingStream = true;
            this.progressHandler.postDelayed(() -> sendPlaybackInfo(programId, playVideoCode, programType, watchType, accessToken, title, subtitle), 1000L);
            EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
            eventBundleBuilder.setItemId(program.id);
            eventBundleBuilder.setItemName(AnalyticsUtils.getProgramTitle(program));
            eventBundleBuilder.sendEvent(this, "Chromecast_Play");
        }
    }

    /**
     * Asks the receiver to play the program from playbackPositionSeconds, sent in milliseconds
     * (-1, no start time given, stays -1). The subtitle is "off" when hidden, else the shown
     * language, the default, then none ("none" and "off" are sent empty); the audio is the
     * member's stored choice for the program. The tracks the phone was playing (playing_subtitle,
     * playing_audio) override both.
     */
    public final void sendPlaybackInfo(String programId, String playVideoCode, String programType, String watchType, String accessToken, String title, String subtitle) {
        if (this.castManager == null) {
            return;
        }
        // For example, hidden subtitles give "off", which is then sent as "". Shown subtitles with
        // no language fall back to the helper's defaultLanguage. A non-empty playingSubtitle
        // replaces whatever these steps chose.
        String subtitleLanguage = !this.subtitleHelper.isSubtitleShown() ? "off" : this.subtitleHelper.getSubtitleLanguage();
        if (subtitleLanguage == null) {
            subtitleLanguage = this.subtitleHelper.defaultLanguage;
        }
        if (subtitleLanguage == null || TextUtils.equals(subtitleLanguage, "none") || TextUtils.equals(subtitleLanguage, "off")) {
            subtitleLanguage = "";
        }
        if (!TextUtils.isEmpty(this.playingSubtitle)) {
            subtitleLanguage = this.playingSubtitle;
        }
        String audioLanguage = AudioHelper.INSTANCE.getUserPreferAudioLanguage(this, RecordTool.getUserAccountId(), programId);
        if (!TextUtils.isEmpty(this.playingAudio)) {
            audioLanguage = this.playingAudio;
        }
        PlayCastRequest request = new PlayCastRequest();
        // The conversion truncates toward zero: 12.3456 s becomes 12345 ms.
        request.position = this.playbackPositionSeconds < 0 ? -1 : (int) (this.playbackPositionSeconds * 1000);
        request.videoId = programId;
        request.mediaUrl = playVideoCode;
        request.resourceType = programType;
        request.watchType = watchType;
        request.accessToken = accessToken;
        // Programs sent through this method always use the PREMIUM tier; trailers are sent from
        // onCreate with the TRAILER tier instead.
        request.resourceWatchType = CastResourceWatchType.PREMIUM.getValue();
        request.title = title;
        request.subtitle = subtitle;
        request.imageUrl = this.imageUrl;
        request.subtitleLanguage = subtitleLanguage;
        request.audioLanguage = audioLanguage;
        this.castManager.playVideo(request);
    }

    /**
     * TRAILER and LIVE hide settings and show the live notice. MOVIE and SERIES show settings only
     * when hasTrackOptions finds a subtitle or audio choice, and leave the live notice as it is. A
     * null settingsButton or playType changes nothing.
     */
    public final void updateControlVisibility(CastViewStyle playType) {
        if (this.settingsButton != null && playType != null) {
            switch (playType) {
                case TRAILER:
                case LIVE:
                    this.settingsButton.setVisibility(View.GONE);
                    this.liveRemindView.setVisibility(View.VISIBLE);
                    break;
                case MOVIE:
                case SERIES:
                    if (!hasTrackOptions(getSubtitleLanguages(), getAudioLanguages())) {
                        this.settingsButton.setVisibility(View.GONE);
                        return;
                    }
                    this.settingsButton.setVisibility(View.VISIBLE);
                    return;
                default:
                    break;
            }
        }
    }

    public final void updateCurrentTime(int millis) {
        int logLevel = CPLog.LOG_LEVEL;
        TextView textView = this.currentTimeView;
        if (textView != null) {
            textView.setText(PlayerUtils.formatTime(millis));
        }
    }

    /**
     * For live, both values are fixed at 100 so the bar draws full. Otherwise they come from the
     * manager; with no manager the previous values are redrawn unchanged. The duration label is
     * the formatted duration prefixed with a slash, placed after the current-time label.
     */
    public final void updateDurationUi() {
        if (this.playType != null && isLivePlayback()) {
            this.currentPositionMs = 100;
            this.durationMs = 100;
        } else {
            CastKit castManager = this.castManager;
            if (castManager != null) {
                this.currentPositionMs = castManager.position;
                this.durationMs = castManager.getStreamDuration();
            }
        }
        setSeekProgress(this.currentPositionMs, this.durationMs);
        updateCurrentTime(this.currentPositionMs);
        this.durationText = PlayerUtils.formatTime(this.durationMs);
        TextView textView = this.durationView;
        if (textView != null) {
            textView.setText("/" + this.durationText);
        }
    }

    public final void updatePlayPauseIcon(boolean isPlaying) {
        ImageView imageView = this.playPauseButton;
        if (imageView != null) {
            if (isPlaying) {
                imageView.setImageResource(R.drawable.ic_pause);
            } else {
                imageView.setImageResource(R.drawable.ic_play);
            }
        }
    }

    /**
     * The receiver reports volume as a fraction, stored here on a 0–100 scale with truncation, so
     * 0.499 becomes 49. A null volume or an IllegalStateException leaves currentVolume unchanged.
     */
    public final void updateVolumeFromPlayer() {
        int logLevel = CPLog.LOG_LEVEL;
        try {
            CastKit castManager = this.castManager;
            Double volume;
            if (castManager != null) {
                volume = castManager.getVolume();
            } else {
                volume = null;
            }
            if (volume != null) {
                this.currentVolume = (int) (volume.doubleValue() * 100.0d);
            }
        } catch (IllegalStateException e) {
        }
    }

    /**
     * Both ActivityGettable getters return this activity itself.
     */
    @Override
    public final FragmentActivity getActivity2() {
        return this;
    }

    @Override
    public final Context getContext2() {
        return this;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // API 34 and later set the opening slide-in animation through overrideActivityTransition;
        // older versions use overridePendingTransition with the same animations.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(0, R.anim.slide_bottom_in, R.anim.empty);
            CastActivityTransitions.applyNoAnimationTransition(this);
        } else {
            overridePendingTransition(R.anim.slide_bottom_in, R.anim.empty);
        }
        // Phones are locked to portrait, and tablets keep the default orientation.
        if (!ScreenUtils.isTabletDevice(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The manager is created at most once, from the application context, and shared through
        // CastKit.instance. Any exception during creation leaves castManager null, and the
        // steps that check for null below are then skipped.
        if (this.castManager == null) {
            try {
                Context applicationContext = getApplicationContext();
                if (CastKit.instance == null) {
                    CastKit.instance = new CastKit(applicationContext, true);
                }
                this.castManager = CastKit.instance;
                this.castManager.resumeSession();
            } catch (Exception e) {
            }
        }
        CastKit castManager = this.castManager;
        if (castManager != null) {
            // Each listener is stored in a field right after it is registered. removeListeners
            // finds it again only through that field, so the field must keep the same instance
            // that was added.
            // The session's end closes this screen; its (re)connection refreshes the controls.
            CastCallbacks$OnCastConnectStatusListener castActivityCallbacks = status -> {
                if ("onSessionEnded".equals(status) || "onApplicationDisconnected".equals(status)) {
                    finish();
                } else if ("onApplicationConnected".equals(status) || "onSessionResumed".equals(status)) {
                    if (this.loadingDialog != null) {
                        this.loadingDialog.dismiss();
                    }
                    refreshPlayerUi();
                }
            };
            castManager.addConnectStatusListener(castActivityCallbacks);
            this.sessionEventListener = castActivityCallbacks;
            // The receiver reports a fraction, which is kept on the 0–100 scale that onKeyDown
            // steps by 5.
            CastCallbacks$OnCastVolumeListener volumeCallbacks = volumeLevel -> this.currentVolume = (int) (volumeLevel * 100.0d);
            this.castManager.addVolumeListener(volumeCallbacks);
            this.volumeListener = volumeCallbacks;
            CastCallbacks$OnPlayingProcedureListener mediaStatusCallbacks = new CastCallbacks$OnPlayingProcedureListener() {
                @Override
                public void onStarted() {
                    // The receiver has begun the new media, so the loading state ends and every
                    // control is rebuilt from what it now reports.
                    isLoadingStream = false;
                    refreshPlayerUi();
                }

                // Live has no timeline; a position within 500 ms after the last accepted one is
                // dropped.
                @Override
                public void onProgress(int position) {
                    // Example: with pendingSeekMs at 10000, 10300 is dropped (delta 300) and 10600
                    // is accepted. A position behind the last one, as after seeking back, is
                    // always taken. Each accepted position replaces any queued 4097 message, so
                    // only the newest reaches ProgressHandler.
                    long delta = position - pendingSeekMs;
                    if (!isLivePlayback() && (pendingSeekMs <= 0 || delta < 0 || delta > 500)) {
                        pendingSeekMs = position;
                        progressHandler.removeMessages(4097);
                        progressHandler.sendMessage(progressHandler.obtainMessage(4097, position, 0));
                    }
                }

                @Override
                public void onComplete() {
                }
            };
            this.castManager.addPlayingProcedureListener(mediaStatusCallbacks);
            this.mediaStatusListener = mediaStatusCallbacks;
            CastCallbacks$OnCastPlayStatusEvent castStateListener = state -> {
                // Only PLAYING and PAUSED change the icon. Every state except BUFFERING closes the
                // loading dialog, so it stays up only while the receiver is buffering.
                if ("PLAYING".equals(state) || "PAUSED".equals(state)) {
                    updatePlayPauseIcon("PLAYING".equals(state));
                }
                if (!"BUFFERING".equals(state) && this.loadingDialog != null) {
                    this.loadingDialog.dismiss();
                }
            };
            this.castManager.addPlayStatusListener(castStateListener);
            this.playbackListener = castStateListener;
            this.castManager.initReconnectListener();
        }
        // Created here on the main thread, so its messages are handled on the main looper.
        this.progressHandler = new ProgressHandler();
        // Every extra is optional. A missing one leaves the field null, and timeElapsed defaults
        // to -1, meaning no start time.
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            this.videoType = extras != null ? extras.getString("StrVideoType") : null;
            this.watchType = extras != null ? extras.getString("cast_resource_watch_type") : null;
            this.startTimeElapsed = extras != null ? extras.getInt("timeElapsed", -1) : -1;
            this.streamUrl = extras != null ? extras.getString("extra_stream_url") : null;
            this.programTitle = extras != null ? extras.getString("extra_title") : null;
            this.subTitle = extras != null ? extras.getString("extra_sub_title") : null;
            this.imageUrl = extras != null ? extras.getString("extra_image_url") : null;
            this.programId = extras != null ? extras.getString("extra_program_id") : null;
            this.playingSubtitle = extras != null ? extras.getString("playing_subtitle") : null;
            this.playingAudio = extras != null ? extras.getString("playing_audio") : null;
            // All view setup and the initial cast decision happen inside this branch, so the view
            // fields are only set when an intent exists.
            setContentView(R.layout.activity_cast);
            if (this.castManager != null) {
                Objects.toString(this.mediaRouteButton = (MediaRouteButton) findViewById(R.id.routeButton));
                int logLevel = CPLog.LOG_LEVEL;
                MediaRouteButton routeButton = this.mediaRouteButton;
                if (routeButton != null) {
                    CastKit.setUpCastButton(routeButton, routeButton.getContext());
                }
            }
            findViewById(R.id.actionBack).setOnClickListener(v -> finish());
            this.backgroundView = (ImageView) findViewById(R.id.background);
            this.titleView = (TextView) findViewById(R.id.title);
            this.epsTitleView = (TextView) findViewById(R.id.eps_title);
            this.deviceNameView = (TextView) findViewById(R.id.cast_device_name);
            updateDeviceName();
            this.playPauseButton = (ImageView) findViewById(R.id.play);
            // The toggle asks the receiver whether it is playing, rather than trusting the icon,
            // so a stale icon still gives the right command.
            this.playPauseButton.setOnClickListener(v -> {
                if (this.castManager != null && this.castManager.isPlaying()) {
                    this.castManager.pause();
                } else if (this.castManager != null) {
                    this.castManager.play();
                }
            });
            this.rewindView = findViewById(R.id.rewind);
            this.rewindView.setOnClickListener(v -> {
                if (this.castManager != null) {
                    this.castManager.seekBackward(10);
                }
            });
            this.forwardView = findViewById(R.id.goForward);
            this.forwardView.setOnClickListener(v -> {
                if (this.castManager != null) {
                    this.castManager.seekForward(10);
                }
            });
            this.isSeeking = false;
            this.seekBar = (SeekBar) findViewById(R.id.seek_bar);
            this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                // During a drag only the time label follows the thumb. The receiver is asked to
                // seek once, on release.
                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                    if (fromUser) {
                        updateCurrentTime(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar bar) {
                    isSeeking = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                    // The bar's progress is in the same units as durationMs, its maximum, and is
                    // passed straight to seekTo.
                    if (castManager != null) {
                        castManager.seekTo(bar.getProgress());
                    }
                    isSeeking = false;
                }
            });
            // Draws the initial 0-of-0 state before any receiver data arrives.
            setSeekProgress(this.currentPositionMs, this.durationMs);
            this.currentTimeView = (TextView) findViewById(R.id.current_time);
            this.durationView = (TextView) findViewById(R.id.duration);
            updateCurrentTime(this.currentPositionMs);
            this.durationText = PlayerUtils.formatTime(this.durationMs);
            TextView textView = this.durationView;
            if (textView != null) {
                textView.setText("/" + this.durationText);
            }
            View liveRemind = findViewById(R.id.live_remind);
            this.liveRemindView = liveRemind;
            liveRemind.setVisibility(View.GONE);
            // Volume starts at 0 until the receiver reports its level, so a volume-button tap
            // before then restores volumeBeforeMute, 50, instead of muting.
            this.currentVolume = 0;
            this.volumeButton = findViewById(R.id.button_volume);
            View view = this.volumeButton;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
                // The volume button mutes the receiver, and unmutes it to the level it had.
                this.volumeButton.setOnClickListener(v -> {
                    if (this.currentVolume > 0) {
                        this.volumeBeforeMute = this.currentVolume;
                        setVolume(0);
                    } else {
                        setVolume(this.volumeBeforeMute);
                    }
                    // The level is read back from the receiver right after the change, so the next
                    // tap decides between mute and unmute on the receiver's value.
                    updateVolumeFromPlayer();
                });
            }
            this.selectEpsButton = findViewById(R.id.button_select_eps);
            this.nextEpsButton = findViewById(R.id.button_next_eps);
            SharedPreferences sharedPreferences = getSharedPreferences(StorageFile.RECORD.getFileName(), Context.MODE_PRIVATE);
            this.settingsButton = findViewById(R.id.setting);
            this.settingsButton.setOnClickListener(v -> SubtitleAudioPreferenceDialogFragment.show(this, PlayerUtils.toSelectionItemsWithOff(getResources(), getSubtitleLanguages()),
                    PlayerUtils.toSelectionItems(getAudioLanguages()), this.castManager != null ? this.castManager.getSubtitleLanguage() : null,
                    this.castManager != null ? this.castManager.getAudioLanguage() : null, false, true, false));
            SubtitleHelper.Builder builder = new SubtitleHelper.Builder(this);
            builder.setPreferences(sharedPreferences);
            // Default subtitle language: Indonesian in the Indonesia region, English when the
            // device language is in LocaleUtils.englishCodes, otherwise Chinese. The region check
            // comes first, so Indonesia wins even on an English-language device.
            String defaultLanguage = LocaleUtils.LANGUAGE_CHINESE;
            if (RegionSku.isIndonesia()) {
                defaultLanguage = LocaleUtils.LANGUAGE_INDONESIAN;
            } else if (LocaleUtils.englishCodes.contains(java.util.Locale.getDefault().getLanguage())) {
                defaultLanguage = LocaleUtils.LANGUAGE_ENGLISH;
            }
            builder.defaultLanguage = defaultLanguage;
            this.subtitleHelper = builder.build();
            // When a navigation bar is visible, the bottom bar is padded by that bar's inset
            // height, so the controls are not drawn beneath it.
            if (Boolean.TRUE.equals(ScreenUtils.isNavigationBarVisible(this))) {
                View navigationBar = findViewById(R.id.bottom_navigation_bar);
                if (navigationBar != null) {
                    ViewCompat.setOnApplyWindowInsetsListener(navigationBar, (v, insets) -> {
                        v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom);
                        return insets;
                    });
                }
            }
            String videoType = this.videoType;
            if (videoType != null) {
                // "live" and "channel" both map to LIVE, and any unrecognised value maps to MOVIE
                // like "movie" itself.
                switch (videoType) {
                    case "episode":
                        this.playType = CastViewStyle.SERIES;
                        break;
                    case "trailer":
                        this.playType = CastViewStyle.TRAILER;
                        break;
                    case "live":
                        this.playType = CastViewStyle.LIVE;
                        break;
                    case "movie":
                        this.playType = CastViewStyle.MOVIE;
                        break;
                    case "channel":
                        this.playType = CastViewStyle.LIVE;
                        break;
                    default:
                        this.playType = CastViewStyle.MOVIE;
                        break;
                }
                applyPlayTypeUi(this.playType);
                // Null when there is no manager, which makes isSameContent false.
                CastKit.CastCustomData playbackInfo = this.castManager != null ? this.castManager.getCustomData() : null;
                // Already casting the same content: only refresh the controls.
                boolean isSameContent = playbackInfo != null && CastUtils.isSameString(playbackInfo.resourceWatchType, this.watchType)
                        && (this.watchType.equals(CastResourceWatchType.PREMIUM.getValue()) && CastUtils.isSameString(playbackInfo.resourceId, this.programId)
                        || this.watchType.equals(CastResourceWatchType.TRAILER.getValue()) && CastUtils.isSameString(playbackInfo.contentId, this.streamUrl));
                int logLevel = CPLog.LOG_LEVEL;
                // Example: watchType PREMIUM with programId "p1" while the receiver shows PREMIUM
                // resource "p1" only refreshes the controls. If the receiver shows "p2", the
                // screen falls through and loads and casts "p1".
                if (isSameContent) {
                    refreshPlayerUi();
                } else if (this.playType == CastViewStyle.TRAILER) {
                    if (this.castManager != null && this.streamUrl != null) {
                        Pair<String, String> titles = resolveTitles(null);
                        String title = titles.first;
                        String subtitle = titles.second;
                        this.isLoadingStream = true;
                        this.playbackPositionSeconds = 0.0d;
                        String trailerUrl = this.streamUrl;
                        String contentType = ContentType.TRAILER.key();
                        String trailerTier = CastResourceWatchType.TRAILER.getValue();
                        // A trailer always starts at position 0, since playbackPositionSeconds was
                        // just set to 0.
                        int startPosition = (int) this.playbackPositionSeconds;
                        String posterUrl = this.imageUrl;
                        PlayCastRequest playbackRequest = new PlayCastRequest();
                        playbackRequest.position = startPosition;
                        playbackRequest.videoId = null;
                        playbackRequest.language = null;
                        playbackRequest.resourceType = null;
                        playbackRequest.subtitleLanguage = null;
                        playbackRequest.trailerUrl = trailerUrl;
                        playbackRequest.videoType = contentType;
                        playbackRequest.watchType = null;
                        playbackRequest.resourceWatchType = trailerTier;
                        playbackRequest.imageUrl = posterUrl;
                        playbackRequest.subtitle = subtitle;
                        playbackRequest.title = title;
                        this.castManager.playVideo(playbackRequest);
                    }
                } else if (!TextUtils.isEmpty(this.programId)) {
                    // The title to cast is loaded, shown, and cast from the start time given.
                    ProgramQuery.fetchProgram(this, this.programId, new GqlApiCallback<GenericProgramModel>() {
                        @Override
                        public void onSuccess(GenericProgramModel program) {
                            if (program == null || PageLifeUtils.isActivityDestroyed(CastActivity.this)) {
                                return;
                            }
                            currentProgram = program;
                            // startTimeElapsed is -1 when no extra was given, and sendPlaybackInfo
                            // then sends -1, so the program is cast without a start time.
                            playbackPositionSeconds = startTimeElapsed;
                            applyPlayTypeUi(playType);
                            titleView.setText(resolveTitles(program).first);
                            startCast(program);
                            // Set after startCast; checkPlayScenario later passes this id as the
                            // payment checker's pricePlanId.
                            currentProgramId = program.id;
                        }

                        @Override
                        public void onFailure(Throwable throwable, GqlBaseErrors errors) {
                        }
                    });
                }
            } else {
                // With no videoType extra, the screen only mirrors what the receiver is already
                // playing.
                refreshPlayerUi();
            }
        }
        // Registered last, so the EventBus handlers below only run once setup is done; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
    }

    /**
     * CastKit.instance is a static singleton that outlives this activity, so removeListeners
     * must run here to detach the four callbacks that hold this activity. Otherwise the manager
     * would keep calling into a destroyed screen.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        removeListeners();
        EventBus.getDefault().unregister(this);
        AccountDialogHolder loadingDialog = this.loadingDialog;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    /**
     * The volume keys (up and down) step the cast volume by 5, clamped to 0–100, so 98 up gives
     * 100. Returning true consumes the key so the phone's own volume is not changed. Other keys go
     * to super.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        int volume;
        if (keyCode != KeyEvent.KEYCODE_VOLUME_UP) {
            if (keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) {
                return super.onKeyDown(keyCode, event);
            }
            volume = this.currentVolume - 5;
            if (volume < 0) {
                volume = 0;
            }
        } else {
            volume = this.currentVolume + 5;
            if (volume > 100) {
                volume = 100;
            }
        }
        // currentVolume is not changed here; it follows once the volume listener reports the
        // receiver's new level.
        setVolume(volume);
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LogoutByOtherDeviceEvent event) {
        if (!LoginTool.isLogin() || !getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            return;
        }
        LoginTool.displayForceLogoutDialog(this, getString(R.string.DeviceManagement_Device_BeLoggedOut_Push_Title), getString(R.string.DeviceManagement_Device_BeLoggedOut_Push_Desc), getString(R.string.DeviceManagement_Device_BeLoggedOut_Confirm), (dialog, which) -> finish(), new CastCancelListener(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CastChannelMessageEvent event) {
        CastRemoteMessage payload = event.getCastRemoteMessage();
        int logLevel = CPLog.LOG_LEVEL;
        if (payload != null && TextUtils.equals("ERROR", payload.dataType) && !PageLifeUtils.isActivityDestroyed(this)) {
            CastHelper.showErrorDialog(this, payload.castMessage);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        CastKit castManager = this.castManager;
        if (castManager != null) {
            castManager.pauseListening();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        CastKit castManager = this.castManager;
        if (castManager != null) {
            castManager.resumeSession();
        }
    }

    @Override
    public final void onAttachFragment(Fragment childFragment) {
        if (childFragment instanceof SubtitleAudioPreferenceDialogFragment) {
            ((SubtitleAudioPreferenceDialogFragment) childFragment).listener = this;
        }
        if (childFragment instanceof PlayerSeasonPickerDialogFragment) {
            ((PlayerSeasonPickerDialogFragment) childFragment).activity = this;
        } else if (childFragment instanceof PlayerEpisodesPickerDialogFragment) {
            ((PlayerEpisodesPickerDialogFragment) childFragment).activity = this;
        }
    }

    @Override
    public final void onClosed() {
    }

    @Override
    public final void onEpisodeSelected(GenericProgramModel episodeProgram) {
        SpringDialogFragment2 seasonPicker = this.seasonPickerFragment;
        if (seasonPicker != null) {
            seasonPicker.dismissAllowingStateLoss();
        }
        if (episodeProgram != null) {
            GenericProgramModel current = this.currentProgram;
            if (current == null || !TextUtils.equals(episodeProgram.id, current.id)) {
                ProgramQuery.getProgramModelAsync(this, episodeProgram.id, false, new GqlApiCallback<GenericProgramModel>() {
                    @Override
                    public final void onFailure(Throwable e, GqlBaseErrors errors) {
                    }

                    @Override
                    public final void onSuccess(GenericProgramModel program) {
                        CastActivity activity = CastActivity.this;
                        if (PageLifeUtils.isActivityDestroyed(activity)) {
                            return;
                        }
                        activity.checkPlayScenario(program);
                    }
                });
            }
            CastKit castManager = this.castManager;
            if (castManager != null) {
                castManager.sendEpisodeUserEvent(CastKit.EpisodeUserEvent.REQUEST_JUMP_EPISODES);
            }
        }
    }

    @Override
    public final void onAudioSelected(String audio) {
        if (audio != null && !isLivePlayback()) {
            try {
                if (this.castManager != null) {
                    Objects.toString(getAudioLanguages());
                    int logLevel = CPLog.LOG_LEVEL;
                    "initAudioShow: ".concat(audio);
                    if (!TextUtils.equals(audio, "none") && !TextUtils.equals(audio, "off")) {
                        this.castManager.setActiveTrackLanguage(audio, MediaTrack.TYPE_AUDIO, false);
                        String id;
                        // MOVIE keys the preference by the loaded program, falling back to the
                        // launch programId. Other types key it by the series, and without
                        // seriesProgram nothing is saved.
                        if (this.playType == CastViewStyle.MOVIE) {
                            GenericProgramModel program = this.currentProgram;
                            id = program != null ? program.id : this.programId;
                        } else {
                            GenericProgramModel program = this.seriesProgram;
                            id = program != null ? program.id : null;
                        }
                        if (id != null) {
                            String userAccountId = RecordTool.getUserAccountId();
                            if (!TextUtils.isEmpty(userAccountId)) {
                                AudioHelper.saveUserPreferAudio(this, userAccountId, id, audio);
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void onSeasonSelected(GenericProgramModel season) {
        GenericProgramModel current = this.currentProgram;
        if (current == null) {
            return;
        }
        GenericProgramModel program = this.seriesProgram;
        PlayerEpisodesPickerDialogFragment.newInstance(this, program != null ? program.id : null, season.id, current.id, PlayerUtils.getDisplayTitle(this, season), season.sequenceNumber, false).dismissListener = this;
    }

    @Override
    public final void onEpisodeSelectionChanged(String seasonId) {
        if (this.currentProgram != null && this.seasonPickerFragment == null) {
            GenericProgramModel genericProgramModel = this.seriesProgram;
            if (genericProgramModel != null) {
                this.seasonPickerFragment = PlayerSeasonPickerDialogFragment.newInstance(this, genericProgramModel.id, genericProgramModel.title, seasonId, false);
                this.seasonPickerFragment.dismissListener = this;
            }
        }
    }

    @Override
    public final void onSubtitleSelected(String subtitleId) {
        if (subtitleId != null) {
            SubtitleHelper subtitleHelper = this.subtitleHelper;
            if (subtitleHelper != null) {
                subtitleHelper.setSubtitle(subtitleId);
            }
            if (!isLivePlayback()) {
                try {
                    if (this.castManager != null) {
                        ArrayList subtitleLanguages = getSubtitleLanguages();
                        String selectedLanguage = this.subtitleHelper.selectLanguage(subtitleLanguages);
                        Objects.toString(subtitleLanguages);
                        int logLevel = CPLog.LOG_LEVEL;
                        "initSubTitleShow: ".concat(selectedLanguage);
                        if (!TextUtils.equals(selectedLanguage, "none") && !TextUtils.equals(selectedLanguage, "off")) {
                            this.castManager.setActiveTrackLanguage(selectedLanguage, MediaTrack.TYPE_TEXT, false);
                            return;
                        }
                        this.castManager.setActiveTrackLanguage(null, MediaTrack.TYPE_TEXT, true);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Applies position messages from onProgress (what 4097, arg1 the position in ms) on the main
     * thread. Nothing is drawn once the activity is finishing, and a message arriving while
     * isSeeking is true is dropped rather than delayed.
     */
    public final class ProgressHandler extends Handler {
        @Override
        public final void handleMessage(Message msg) {
            if (msg.what == 4097) {
                CastActivity castActivity = CastActivity.this;
                if (!castActivity.isFinishing()) {
                    int positionMs = msg.arg1;
                    CastKit castManager = castActivity.castManager;
                    if (castManager != null) {
                        castManager.isConnected();
                        int logLevel = CPLog.LOG_LEVEL;
                    }
                    if (!castActivity.isSeeking) {
                        castActivity.currentPositionMs = positionMs;
                        castActivity.setSeekProgress(positionMs, castActivity.durationMs);
                        castActivity.updateCurrentTime(castActivity.currentPositionMs);
                    }
                }
            }
            super.handleMessage(msg);
        }
    }
}
