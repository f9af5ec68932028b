package com.zentevia.asiaplay.activity;

import com.zentevia.asiaplay.utils.ScreenUtils;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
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
import androidx.mediarouter.app.MediaRouteButton;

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

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnalyticsUtils;
import com.zentevia.asiaplay.appconfig.AppInitializedInfo;
import unnamed.AppSettings;
import com.zentevia.asiaplay.helper.ActivityGettable;
import unnamed.BottomInsetListener;
import unnamed.CastActivityCallbacks;
import unnamed.CastActivityTransitions;
import unnamed.CastActivityTransitionsApi34;
import unnamed.CastCancelListener;
import unnamed.CastClickListener;
import unnamed.CastConfirmListener;
import unnamed.CastManager;
import unnamed.CastPlaybackInfoTask;
import unnamed.CastSessionListener;
import unnamed.CastStateCallback;
import unnamed.CastStateListener;
import unnamed.ContentTier;
import unnamed.ContentType;
import unnamed.DeviceUtils;
import unnamed.EpisodeInfoCallback;
import unnamed.ErrorDialogs;
import unnamed.EventBundleBuilder;
import unnamed.ImageRequest;
import unnamed.ListFactory;
import unnamed.LoadingDialogRunnable;
import unnamed.LogoutEvent;
import unnamed.MediaSession;
import unnamed.MediaStatusCallbacks;
import unnamed.MediaStatusListener;
import unnamed.MultiViewClickListener;
import unnamed.NextEpsClickListener;
import unnamed.PaymentDialogs;
import unnamed.PlayErrorDialogs;
import unnamed.PlayPauseClickListener;
import unnamed.PlayScenarioChecker;
import unnamed.PlayScenarioRequester;
import unnamed.PlayTokenDialogCallback;
import unnamed.PlaybackRequest;
import unnamed.PlaybackUtils;
import unnamed.PlaybackUtils.PlaybackType;
import unnamed.PlayerErrorEvent;
import unnamed.Preconditions;
import unnamed.PremiumPlanCallback;
import unnamed.ProgramLoadCallback;
import unnamed.ProgramRepository;
import unnamed.PurchaseLauncher;
import unnamed.ResultCallback;
import unnamed.RewindClickListener;
import unnamed.ScopeUtilsKt;
import unnamed.SeekListener;
import unnamed.SelectEpsClickListener;
import unnamed.SettingsClickListener;
import unnamed.StopMediaRequest;
import unnamed.StorageKey;
import unnamed.StorageRegistry;
import unnamed.TitlePair;
import unnamed.TypefaceAndScreenCache;
import unnamed.VideoEventPayload;
import unnamed.VolumeCallback;
import unnamed.VolumeCallbacks;
import unnamed.VolumeClickListener;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public class CastActivity extends AppCompatActivity implements ActivityGettable, SubtitleAudioPreferenceDialogFragment.SelectionListener, PlayerSeasonPickerDialogFragment.SeasonSelectionListener, PlayerEpisodesPickerDialogFragment.EpisodeSelectionListener, BaseDialogFragment.DismissListener {
    public static final int DEFAULT_STATE = 0;
    public CastStateListener playbackListener;
    public CastActivityCallbacks sessionEventListener;
    public MediaStatusCallbacks mediaStatusListener;
    public VolumeCallbacks volumeListener;
    public androidx.appcompat.app.AlertDialog progressDialog = null;
    public ProgramRepository.ProgramResult pendingRequest;
    public String currentProgramId = null;
    public CastManager castManager;
    public ProgressHandler progressHandler;
    public boolean isLoadingStream;
    public boolean isSeeking;
    public double playbackPositionSeconds = 0.0d;
    public String watchType;
    public int pendingSeekMs;
    public String pendingUrl;
    public int currentVolume;
    public int durationMs = 0;
    public String durationText = "00:00:00";
    public int currentPositionMs = 0;
    public String selectedSubtitle = "NONE";
    public String imageUrl;
    public SubtitleHelper subtitleHelper;
    public String playingSubtitle;
    public String playingAudio;
    public int startTimeElapsed = -1;
    public String streamUrl;
    public String programTitle;
    public String subTitle;
    public PlaybackType playType = PlaybackType.MOVIE;
    public String videoType;
    public String programId;
    public String castDeviceName;
    public String castStatusText;
    public GenericProgramModel currentProgram;
    public GenericProgramModel seriesProgram;
    public MediaRouteButton mediaRouteButton;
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
    public PlayerSeasonPickerDialogFragment seasonPickerFragment;

    /** Whether there is any subtitle track, or (when multiple audio is supported) any audio track to choose from. */
    public static boolean hasTrackOptions(ArrayList subtitleLanguages, ArrayList audioLanguages) {
        boolean hasSubtitles = subtitleLanguages != null && subtitleLanguages.size() > 0;
        AppInitializedInfo clientConfig = TypefaceAndScreenCache.getInstance().clientConfig;
        GqlClientConfigurations clientConfigurations;
        GqlStreamingConfigurations gqlStreamingConfigurations;
        boolean audioLanguageSelectionRequired;
        // Audio counts only when every link of the configuration chain is present and
        // multipleAudioSupported is set. A missing config is treated as unsupported.
        if (clientConfig != null && (clientConfigurations = clientConfig.clientConfigurations) != null && (gqlStreamingConfigurations = clientConfigurations.streaming) != null) {
            audioLanguageSelectionRequired = gqlStreamingConfigurations.multipleAudioSupported;
        } else {
            audioLanguageSelectionRequired = false;
        }
        // Example: no subtitles, audio ["en", "ja"] and multipleAudioSupported false gives false,
        // so the settings button stays hidden.
        boolean hasAudio = audioLanguageSelectionRequired && audioLanguages != null && audioLanguages.size() > 0;
        return hasSubtitles || hasAudio;
    }

    @Override
    public final void onDialogDismissed(DialogFragment fragment) {
        // Only the season picker this activity opened is forgotten. onEpisodeSelectionChanged
        // opens a new one only while this field is null.
        if (fragment == this.seasonPickerFragment) {
            this.seasonPickerFragment = null;
        }
    }

    public final void checkPlayScenario(GenericProgramModel program) {
        // The current id is read now, before the check runs, so the checker compares against the
        // program that was playing when the check began.
        String programId = this.currentProgramId;
        PlayScenarioChecker.Callback callback = new PlayScenarioChecker.Callback() {
            @Override
            public final void onPlayable(GenericProgramModel model) {
                CastActivity activity = CastActivity.this;
                AccountDialogHolder loadingDialog = activity.loadingDialog;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // currentProgram is set before startCast because startCast reads
                // currentProgram.posters. The position fields are reset to -1 so the new program
                // does not inherit the previous one's start point. currentProgramId is updated
                // only after the cast starts. A null model only dismisses the loading dialog.
                if (model != null) {
                    activity.currentProgram = model;
                    activity.startTimeElapsed = -1;
                    activity.playbackPositionSeconds = -1.0d;
                    activity.startCast(model);
                    activity.currentProgramId = activity.currentProgram.id;
                }
            }

            @Override
            public final void onError() {
                CastActivity activity = CastActivity.this;
                AccountDialogHolder loadingDialog = activity.loadingDialog;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                PlayErrorDialogs.show(activity);
            }

            @Override
            public final void onCancelled() {
            }

            @Override
            public final void onScenarioBlocked(GenericPlayScenarioOutput output) {
                CastActivity activity = CastActivity.this;
                AccountDialogHolder loadingDialog = activity.loadingDialog;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // A price plan reason takes precedence and returns early. The "not on shelf"
                // dialog appears only when there is no reason and the behavior is UNAVAILABLE. Any
                // other behavior with no reason shows nothing beyond closing the loading dialog.
                PricePlanScenarioReason reason = output.reason;
                if (reason != null) {
                    PaymentDialogs.showReasonDialog(activity, reason, null);
                    return;
                }
                if (output.behaviorType == PricePlanScenarioBehaviorType.UNAVAILABLE) {
                    CommonUtils.showPlayTokenNotOnShelfDialog(activity, new PlayTokenDialogCallback());
                }
            }

            @Override
            public final void onLoginRequired() {
                Dialog dialog = PaymentDialogs.createPromptDialog(CastActivity.this, null);
                if (dialog != null) {
                    dialog.show();
                }
            }

            @Override
            public final void onDismissLoading() {
                AccountDialogHolder loadingDialog = CastActivity.this.loadingDialog;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public final void onPurchaseRequired(GenericProgramModel model) {
                CastActivity activity = CastActivity.this;
                AccountDialogHolder loadingDialog = activity.loadingDialog;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // Nothing is launched from a finishing activity or for a null model. The loading
                // dialog is dismissed in either case.
                if (!activity.isFinishing() && model != null) {
                    PurchaseLauncher.launch(activity.getApplication(), model, 0);
                }
            }

            @Override
            public final void onNotOnShelf() {
                CommonUtils.showPlayTokenNotOnShelfDialog(CastActivity.this, null);
            }
        };
        PlayScenarioChecker checker = new PlayScenarioChecker();
        checker.currentProgramId = programId;
        checker.autoPlay = false;
        checker.options.listener = null;
        String title = program.title;
        checker.check(this, PaymentExecuteInfo.Companion.fromProgram(program, title), callback);
    }

    /**
     * Sets control visibility per playback type. 8 is View.GONE and 0 is View.VISIBLE. MOVIE and
     * SERIES change nothing until currentProgram is known. SERIES also requests episode info in
     * the background, passing the account id only when logged in.
     */
    public final void applyPlayTypeUi(PlaybackType playbackType) {
        switch (playbackType) {
            case TRAILER:
                this.selectEpsButton.setVisibility(8);
                this.nextEpsButton.setVisibility(8);
                this.epsTitleView.setVisibility(0);
                return;
            case MOVIE: {
                GenericProgramModel genericProgramModel = this.currentProgram;
                if (genericProgramModel != null) {
                    this.programTitle = genericProgramModel.title;
                    this.epsTitleView.setVisibility(8);
                    this.nextEpsButton.setVisibility(8);
                    this.selectEpsButton.setVisibility(8);
                    updateControlVisibility(this.playType);
                }
                break;
            }
            case SERIES:
                if (this.currentProgram != null) {
                    GenericProgramModel genericProgramModel = this.seriesProgram;
                    if (genericProgramModel != null) {
                        this.programTitle = genericProgramModel.title;
                        this.epsTitleView.setVisibility(0);
                    }
                    this.selectEpsButton.setVisibility(0);
                    getApplicationContext();
                    String str = this.currentProgram.id;
                    EpisodeInfoCallback episodeInfoCallback = new EpisodeInfoCallback(this, str);
                    if (!TextUtils.isEmpty(null) || !TextUtils.isEmpty(str)) {
                        String userAccountId = LoginTool.isLogin() ? RecordTool.getUserAccountId() : null;
                        BuildersKt.launch(ScopeUtilsKt.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlayScenarioRequester(episodeInfoCallback, this, str, userAccountId, null));
                    }
                    this.nextEpsButton.setOnClickListener(new NextEpsClickListener(this));
                    this.selectEpsButton.setOnClickListener(new SelectEpsClickListener(this));
                    updateControlVisibility(this.playType);
                    return;
                }
                break;
            case LIVE:
                this.epsTitleView.setVisibility(8);
                this.nextEpsButton.setVisibility(8);
                this.selectEpsButton.setVisibility(8);
                this.settingsButton.setVisibility(8);
                // Live has no timeline. The bar is pinned full at 100 of 100, disabled and
                // stripped of its thumb, so it cannot be dragged.
                setSeekProgress(100, 100);
                this.seekBar.setEnabled(false);
                this.seekBar.setThumb(null);
                this.currentTimeView.setVisibility(8);
                this.durationView.setVisibility(8);
                this.rewindView.setVisibility(8);
                this.forwardView.setVisibility(8);
                updateControlVisibility(this.playType);
                return;
            default:
                break;
        }
    }

    /**
     * Returns the audio track languages from the cast session, or null. Null is returned when
     * there is no manager, on any exception, or when any single entry is null or "und". For
     * example, ["en", "und"] gives null, not ["en"]. A null result makes hasTrackOptions treat
     * audio as absent.
     */
    public final ArrayList getAudioLanguages() {
        try {
            CastManager castManager = this.castManager;
            if (castManager != null) {
                ArrayList trackLanguages = castManager.getTrackLanguages(2);
                Iterator it = trackLanguages.iterator();
                while (it.hasNext()) {
                    String str = (String) it.next();
                    if (str == null || str.equals("und")) {
                        return null;
                    }
                }
                return trackLanguages;
            }
        } catch (Exception e) {
            int logLevel = CPLog.level;
        }
        return null;
    }

    /**
     * Same rules as getAudioLanguages, but for track type 1, the subtitle tracks. One null or
     * "und" entry discards the whole list.
     */
    public final ArrayList getSubtitleLanguages() {
        try {
            CastManager castManager = this.castManager;
            if (castManager != null) {
                ArrayList trackLanguages = castManager.getTrackLanguages(1);
                Iterator it = trackLanguages.iterator();
                while (it.hasNext()) {
                    String str = (String) it.next();
                    if (str == null || str.equals("und")) {
                        return null;
                    }
                }
                return trackLanguages;
            }
        } catch (Exception e) {
            int logLevel = CPLog.level;
        }
        return null;
    }

    public final boolean isLivePlayback() {
        return this.playType == PlaybackType.LIVE;
    }

    public final void loadPosterImage() {
        CastManager castManager = this.castManager;
        if (castManager != null) {
            String artworkUrl = castManager.getArtworkUrl();
            if (artworkUrl != null && artworkUrl.length() > 2) {
                int iIndexOf = artworkUrl.indexOf("http");
                this.imageUrl = iIndexOf > 0 ? artworkUrl.substring(iIndexOf, artworkUrl.length() - 1) : artworkUrl;
            }
        }
        // If the manager gave no usable artwork, the previous imageUrl is loaded: the intent
        // extra, or a poster set by startCast.
        String str = this.imageUrl;
        int logLevel = CPLog.level;
        ImageRequest imageRequest = new ImageRequest();
        imageRequest.url = str;
        imageRequest.into(this.backgroundView);
        imageRequest.load();
    }

    /**
     * The name stays "" unless a session exists and is connected. Exceptions are swallowed,
     * leaving "" on screen.
     */
    public final void updateDeviceName() {
        String empty = "";
        this.castDeviceName = "";
        try {
            CastManager castManager = this.castManager;
            if (castManager != null) {
                this.castDeviceName = castManager.castSession != null && castManager.isConnected() ? castManager.castSession.getCastDevice().deviceName : empty;
            }
        } catch (Exception e) {
        }
        this.deviceNameView.setText(this.castDeviceName);
    }

    /**
     * Rebuilds the controls from the session's current playback info and does nothing once the
     * activity is destroyed. streamType stays -1 without a session or media info. A PREMIUM tier
     * with a program id fetches the program before choosing a type. Without an id, stream type 2
     * means LIVE and anything else means MOVIE. Any other tier is treated as TRAILER.
     */
    public final void refreshPlayerUi() {
        if (!PageLifeUtils.isActivityDestroyed(this)) {
            CastManager castManager = this.castManager;
            if (castManager != null) {
                CastManager.PlaybackInfo playbackInfo = castManager.getPlaybackInfo();
                if (playbackInfo != null) {
                    CastManager castManager1 = this.castManager;
                    int streamType = -1;
                    if (castManager1 != null && castManager1.castSession != null) {
                        MediaSession mediaSession = castManager1.mediaSession;
                        if (mediaSession != null && mediaSession.getMediaInfo() != null) {
                            streamType = castManager1.mediaSession.getMediaInfo().streamType;
                        }
                    }
                    if (TextUtils.equals(playbackInfo.tier, ContentTier.PREMIUM.getValue())) {
                        String programId = playbackInfo.programId;
                        if (programId != null && programId.length() != 0) {
                            ProgramRepository.fetchProgram(this, playbackInfo.programId, new PremiumPlanCallback(this, playbackInfo, streamType));
                        } else {
                            if (streamType == 2) {
                                this.playType = PlaybackType.LIVE;
                            } else {
                                this.playType = PlaybackType.MOVIE;
                            }
                            applyPlayTypeUi(this.playType);
                        }
                    } else {
                        this.playType = PlaybackType.TRAILER;
                        applyPlayTypeUi(this.playType);
                    }
                }
                // Failures while filling the title, poster, device name, time and volume are
                // swallowed. The loading dialog below is still dismissed whether or not playback
                // info was found.
                try {
                    loadPosterImage();
                    CastManager castManager2 = this.castManager;
                    if (castManager2 != null) {
                        String title = castManager2.getTitle();
                        int logLevel = CPLog.level;
                        this.titleView.setText(title);
                    }
                    CastManager castManager3 = this.castManager;
                    if (castManager3 != null) {
                        String str = castManager3.getEpisodeTitle();
                        int logLevel = CPLog.level;
                        this.epsTitleView.setText(str);
                    }
                    updateDeviceName();
                    CastManager castManager4 = this.castManager;
                    updatePlayPauseIcon(castManager4 != null ? castManager4.isPlaying().booleanValue() : false);
                    updateDurationUi();
                    updateVolumeFromPlayer();
                } catch (Exception e) {
                    int logLevel = CPLog.level;
                }
                AccountDialogHolder loadingDialog = this.loadingDialog;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        }
    }

    /**
     * Removes the four listeners added in onCreate, matching each by equals() against the instance
     * kept in its field. CopyOnWriteArrayList iterators walk a snapshot, so calling remove()
     * inside the loop does not throw ConcurrentModificationException. A null field matches
     * nothing, and that list is left untouched.
     */
    public final void removeListeners() {
        CastManager castManager = this.castManager;
        if (castManager != null) {
            CastActivityCallbacks castActivityCallbacks = this.sessionEventListener;
            CopyOnWriteArrayList<CastSessionListener> copyOnWriteArrayList0 = castManager.sessionListeners;
            Iterator<CastSessionListener> it0 = copyOnWriteArrayList0.iterator();
            while (it0.hasNext()) {
                CastSessionListener next0 = it0.next();
                if (castActivityCallbacks != null && castActivityCallbacks.equals(next0)) {
                    copyOnWriteArrayList0.remove(next0);
                }
            }
            CastManager castManager2 = this.castManager;
            MediaStatusCallbacks mediaStatusCallbacks = this.mediaStatusListener;
            CopyOnWriteArrayList<MediaStatusListener> copyOnWriteArrayList = castManager2.mediaStatusListeners;
            Iterator<MediaStatusListener> it = copyOnWriteArrayList.iterator();
            while (it.hasNext()) {
                MediaStatusListener next = it.next();
                if (mediaStatusCallbacks != null && mediaStatusCallbacks.equals(next)) {
                    copyOnWriteArrayList.remove(next);
                }
            }
            CastManager castManager3 = this.castManager;
            VolumeCallbacks volumeCallbacks = this.volumeListener;
            CopyOnWriteArrayList<VolumeCallback> copyOnWriteArrayList2 = castManager3.volumeListeners;
            Iterator<VolumeCallback> it2 = copyOnWriteArrayList2.iterator();
            while (it2.hasNext()) {
                VolumeCallback next2 = it2.next();
                if (volumeCallbacks != null && volumeCallbacks.equals(next2)) {
                    copyOnWriteArrayList2.remove(next2);
                }
            }
            CastManager castManager4 = this.castManager;
            CastStateListener castStateListener = this.playbackListener;
            CopyOnWriteArrayList<CastStateCallback> copyOnWriteArrayList3 = castManager4.playbackListeners;
            Iterator<CastStateCallback> it3 = copyOnWriteArrayList3.iterator();
            while (it3.hasNext()) {
                CastStateCallback next3 = it3.next();
                if (castStateListener != null && castStateListener.equals(next3)) {
                    copyOnWriteArrayList3.remove(next3);
                }
            }
        }
    }

    /**
     * Builds the (title, subtitle) pair for the cast metadata. TRAILER uses the intent extras.
     * MOVIE and LIVE use the program title with no subtitle. SERIES with a known seriesProgram
     * returns the series title first, and the second value is built only for EPISODE programs. A
     * null program falls back to the intent extras in every branch except SERIES with
     * seriesProgram.
     */
    public final TitlePair<String, String> resolveTitles(GenericProgramModel genericProgramModel) {
        String pickerBtnTitle;
        String str;
        String pickerBtnTitle2 = this.programTitle;
        String str2 = this.subTitle;
        PlaybackType playbackType = this.playType;
        if (playbackType == PlaybackType.TRAILER) {
            pickerBtnTitle = pickerBtnTitle2;
            str = str2;
        } else if (playbackType == PlaybackType.MOVIE) {
            if (genericProgramModel != null) {
                pickerBtnTitle = genericProgramModel.title;
                str = null;
            } else {
                pickerBtnTitle = pickerBtnTitle2;
                str = str2;
            }
        } else if (playbackType == PlaybackType.SERIES) {
            if (genericProgramModel != null) {
                pickerBtnTitle = genericProgramModel.title;
                str = genericProgramModel.titlePlaying;
            } else {
                pickerBtnTitle = pickerBtnTitle2;
                str = str2;
            }
            GenericProgramModel genericProgramModel2 = this.seriesProgram;
            if (genericProgramModel2 != null) {
                String str3 = genericProgramModel2.title;
                if (genericProgramModel == null || !TextUtils.equals(genericProgramModel.type, "EPISODE")) {
                    return new TitlePair<>(str3, null);
                }
                // Example: titlePlaying "S1 E2" and title "Pilot" give the subtitle "S1 E2 Pilot".
                return new TitlePair<>(str3, new StringBuilder(20).append(genericProgramModel.titlePlaying).append(" ").append(genericProgramModel.title).toString());
            }
        } else {
            pickerBtnTitle = pickerBtnTitle2;
            str = str2;
            if (isLivePlayback() && genericProgramModel != null) {
                pickerBtnTitle = genericProgramModel.title;
                str = null;
            }
        }
        return new TitlePair<>(pickerBtnTitle, str);
    }

    public final void setSeekProgress(int position, int duration) {
        SeekBar seekBar = this.seekBar;
        if (seekBar != null) {
            seekBar.setProgress(position);
            this.seekBar.setMax(duration);
        }
    }

    /**
     * Maps a 0–100 step to the 0.0–1.0 session volume, so 45 becomes 0.45. The volume is set only
     * on a connected session, and IO and state errors are swallowed.
     */
    public final void setVolume(int progress) {
        int logLevel = CPLog.level;
        try {
            CastManager castManager = this.castManager;
            if (castManager != null) {
                double d = progress / 100.0d;
                try {
                    if (castManager.castSession != null && castManager.isConnected()) {
                        castManager.castSession.setVolume(d);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    new StringBuilder("Exception setVolume : ").append(e);
                }
            }
        } catch (IllegalStateException e) {
        }
    }

    /**
     * Does nothing without a manager, not even the loading dialog. Requires currentProgram to be
     * non-null because its posters are read. The steps run in order: show the loading dialog, stop
     * any media on a connected session, mark the stream as loading, then post the playback info
     * request 1000 ms later on progressHandler.
     */
    public final void startCast(GenericProgramModel program) {
        int logLevel = CPLog.level;
        if (this.castManager != null) {
            AccountDialogHolder accountDialogHolder = new AccountDialogHolder();
            runOnUiThread(new LoadingDialogRunnable(this, accountDialogHolder, true, 15000, true));
            this.loadingDialog = accountDialogHolder;
            String accessToken = RecordTool.getAccessToken();
            String str = program.id;
            String str2 = program.type;
            String str3 = program.playVideoCode;
            String strFormatType = ListFactory.formatType(str2);
            TitlePair<String, String> titles = resolveTitles(program);
            String str4 = titles.first;
            String str5 = titles.second;
            // A missing poster set clears imageUrl to "" so an earlier program's image is not
            // reused.
            GenericPostersModel genericPostersModel = this.currentProgram.posters;
            if (genericPostersModel != null) {
                this.imageUrl = genericPostersModel.largeUrl;
            } else {
                this.imageUrl = "";
            }
            CastManager castManager = this.castManager;
            if (castManager != null) {
                try {
                    if (castManager.mediaSession != null && castManager.isConnected()) {
                        MediaSession mediaSession = castManager.mediaSession;
                        Preconditions.checkMainThread("Must be called from the main thread.");
                        if (!mediaSession.hasMediaSession()) {
                            MediaSession.createFailedResult();
                        } else {
                            MediaSession.execute(new StopMediaRequest(mediaSession));
                        }
                    }
                } catch (IllegalStateException e) {
                }
            }
            this.isLoadingStream = true;
            // progressHandler is created in onCreate, and this post relies on it being non-null.
            this.progressHandler.postDelayed(new CastPlaybackInfoTask(this, str, str3, str2, strFormatType, accessToken, str4, str5), 1000L);
            EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
            eventBundleBuilder.setItemId(program.id);
            eventBundleBuilder.setItemName(AnalyticsUtils.getProgramTitle(program));
            eventBundleBuilder.sendEvent(this, "Chromecast_Play");
        }
    }

    /**
     * No-op before the layout sets settingsButton, or for a null type. TRAILER and LIVE hide
     * settings and show the live reminder. MOVIE and SERIES show settings only when
     * hasTrackOptions finds subtitle or audio choices.
     */
    public final void updateControlVisibility(PlaybackType playType) {
        if (this.settingsButton != null && playType != null) {
            switch (playType) {
                case TRAILER:
                case LIVE:
                    this.settingsButton.setVisibility(8);
                    this.liveRemindView.setVisibility(0);
                    break;
                case MOVIE:
                case SERIES:
                    if (!hasTrackOptions(getSubtitleLanguages(), getAudioLanguages())) {
                        this.settingsButton.setVisibility(8);
                        return;
                    }
                    this.settingsButton.setVisibility(0);
                    return;
                default:
                    break;
            }
        }
    }

    public final void updateCurrentTime(int millis) {
        int logLevel = CPLog.level;
        TextView textView = this.currentTimeView;
        if (textView != null) {
            textView.setText(PlayerUtils.formatTime(millis));
        }
    }

    /**
     * Live pins both values to 100 so the bar reads full. Otherwise position and duration come
     * from the manager in milliseconds. The duration label is "/" followed by the formatted
     * duration, shown after the current time.
     */
    public final void updateDurationUi() {
        if (this.playType != null && isLivePlayback()) {
            this.currentPositionMs = 100;
            this.durationMs = 100;
        } else {
            CastManager castManager = this.castManager;
            if (castManager != null) {
                this.currentPositionMs = castManager.currentPosition;
                this.durationMs = castManager.getDuration();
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
     * Scales session volume 0.0–1.0 back to 0–100, truncating, so 0.456 becomes 45. With no
     * manager, currentVolume keeps its previous value.
     */
    public final void updateVolumeFromPlayer() {
        int logLevel = CPLog.level;
        try {
            CastManager castManager = this.castManager;
            Double dValueOf;
            if (castManager != null) {
                dValueOf = castManager.castSession != null && castManager.isConnected() ? castManager.castSession.getVolume() : -1.0d;
            } else {
                dValueOf = null;
            }
            if (dValueOf != null) {
                this.currentVolume = (int) (dValueOf.doubleValue() * 100.0d);
            }
        } catch (IllegalStateException e) {
        }
    }

    @Override
    public final FragmentActivity getHostActivity() {
        return this;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 34) {
            CastActivityTransitionsApi34.apply(this);
            CastActivityTransitions.apply(this);
        } else {
            overridePendingTransition(R.anim.slide_bottom_in, R.anim.empty);
        }
        // Phones are locked to portrait (1), and tablets keep the default orientation.
        if (!ScreenUtils.isTabletDevice(this)) {
            setRequestedOrientation(1);
        }
        // The manager is created at most once, from the application context, and shared through
        // CastManager.instance. Any exception during creation leaves castManager null, and the
        // steps that check for null below are then skipped.
        if (this.castManager == null) {
            try {
                Context applicationContext = getApplicationContext();
                if (CastManager.instance == null) {
                    CastManager.instance = new CastManager(applicationContext);
                }
                this.castManager = CastManager.instance;
                this.castManager.resume();
            } catch (Exception e) {
            }
        }
        CastManager castManager = this.castManager;
        if (castManager != null) {
            // Each listener is stored in a field right after it is registered. removeListeners
            // finds it again only through that field, so the field must keep the same instance
            // that was added.
            CastActivityCallbacks castActivityCallbacks = new CastActivityCallbacks(this);
            castManager.sessionListeners.add(castActivityCallbacks);
            this.sessionEventListener = castActivityCallbacks;
            CastManager castManager2 = this.castManager;
            VolumeCallbacks volumeCallbacks = new VolumeCallbacks(this);
            castManager2.volumeListeners.add(volumeCallbacks);
            this.volumeListener = volumeCallbacks;
            CastManager castManager3 = this.castManager;
            MediaStatusCallbacks mediaStatusCallbacks = new MediaStatusCallbacks(this);
            castManager3.mediaStatusListeners.add(mediaStatusCallbacks);
            this.mediaStatusListener = mediaStatusCallbacks;
            CastManager castManager4 = this.castManager;
            CastStateListener castStateListener = new CastStateListener(this);
            castManager4.playbackListeners.add(castStateListener);
            this.playbackListener = castStateListener;
            this.castManager.init();
        }
        this.progressHandler = new ProgressHandler();
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            this.videoType = extras != null ? extras.getString("StrVideoType") : null;
            this.watchType = extras != null ? extras.getString("cast_resource_watch_type") : null;
            // -1 marks "no start time given".
            this.startTimeElapsed = extras != null ? extras.getInt("timeElapsed", -1) : -1;
            this.streamUrl = extras != null ? extras.getString("extra_stream_url") : null;
            this.programTitle = extras != null ? extras.getString("extra_title") : null;
            this.subTitle = extras != null ? extras.getString("extra_sub_title") : null;
            this.imageUrl = extras != null ? extras.getString("extra_image_url") : null;
            this.programId = extras != null ? extras.getString("extra_program_id") : null;
            this.playingSubtitle = extras != null ? extras.getString("playing_subtitle") : null;
            this.playingAudio = extras != null ? extras.getString("playing_audio") : null;
            setContentView(R.layout.activity_cast);
            if (this.castManager != null) {
                Objects.toString(this.mediaRouteButton = (MediaRouteButton) findViewById(R.id.routeButton));
                int logLevel = CPLog.level;
                MediaRouteButton routeButton = this.mediaRouteButton;
                if (routeButton != null) {
                    CastManager.attachRouteButton(routeButton, routeButton.getContext());
                }
            }
            findViewById(R.id.actionBack).setOnClickListener(new MultiViewClickListener(this, 0));
            this.backgroundView = (ImageView) findViewById(R.id.background);
            this.titleView = (TextView) findViewById(R.id.title);
            this.epsTitleView = (TextView) findViewById(R.id.eps_title);
            this.deviceNameView = (TextView) findViewById(R.id.cast_device_name);
            updateDeviceName();
            this.playPauseButton = (ImageView) findViewById(R.id.play);
            this.playPauseButton.setOnClickListener(new PlayPauseClickListener(this, 0));
            this.rewindView = findViewById(R.id.rewind);
            this.rewindView.setOnClickListener(new RewindClickListener(this, 0));
            this.forwardView = findViewById(R.id.goForward);
            this.forwardView.setOnClickListener(new CastClickListener(this, 0));
            // Starts with position updates enabled. ProgressHandler updates the bar only while
            // isSeeking is false.
            this.isSeeking = false;
            this.seekBar = (SeekBar) findViewById(R.id.seek_bar);
            this.seekBar.setOnSeekBarChangeListener(new SeekListener(this));
            setSeekProgress(this.currentPositionMs, this.durationMs);
            this.currentTimeView = (TextView) findViewById(R.id.current_time);
            this.durationView = (TextView) findViewById(R.id.duration);
            updateCurrentTime(this.currentPositionMs);
            this.durationText = PlayerUtils.formatTime(this.durationMs);
            TextView textView = this.durationView;
            if (textView != null) {
                textView.setText("/" + this.durationText);
            }
            View viewFindViewById = findViewById(R.id.live_remind);
            this.liveRemindView = viewFindViewById;
            viewFindViewById.setVisibility(8);
            this.currentVolume = 0;
            this.volumeButton = findViewById(R.id.button_volume);
            View view = this.volumeButton;
            if (view != null) {
                view.setVisibility(0);
                this.volumeButton.setOnClickListener(new VolumeClickListener(this));
            }
            this.selectEpsButton = findViewById(R.id.button_select_eps);
            this.nextEpsButton = findViewById(R.id.button_next_eps);
            SharedPreferences sharedPreferences = StorageRegistry.INSTANCE.createStorage(this, StorageKey.SubTitleLanguage).preferences;
            this.settingsButton = findViewById(R.id.setting);
            this.settingsButton.setOnClickListener(new SettingsClickListener(this, 0));
            SubtitleHelper.Builder builder = new SubtitleHelper.Builder(this);
            builder.setPreferences(sharedPreferences);
            // Subtitle default language is Chinese unless the app is set for Indonesia or English.
            String defaultLanguage = LocaleUtils.LANGUAGE_CHINESE;
            if (AppSettings.isIndonesia()) {
                defaultLanguage = LocaleUtils.LANGUAGE_INDONESIAN;
            } else if (AppSettings.isEnglish()) {
                defaultLanguage = LocaleUtils.LANGUAGE_ENGLISH;
            }
            builder.defaultLanguage = defaultLanguage;
            this.subtitleHelper = builder.build();
            if (DeviceUtils.hasNavigationBar(this)) {
                View viewFindViewById2 = findViewById(R.id.bottom_navigation_bar);
                if (viewFindViewById2 != null) {
                    DeviceUtils.setInsetsListener(this, new BottomInsetListener(viewFindViewById2, 0));
                }
            }
            // Both "channel" and "live" mean LIVE, and any unknown value means MOVIE. With no
            // video type the screen only mirrors whatever is already casting.
            String str = this.videoType;
            if (str != null) {
                switch (str) {
                    case "episode":
                        this.playType = PlaybackType.SERIES;
                        break;
                    case "trailer":
                        this.playType = PlaybackType.TRAILER;
                        break;
                    case "live":
                        this.playType = PlaybackType.LIVE;
                        break;
                    case "movie":
                        this.playType = PlaybackType.MOVIE;
                        break;
                    case "channel":
                        this.playType = PlaybackType.LIVE;
                        break;
                    default:
                        this.playType = PlaybackType.MOVIE;
                        break;
                }
                applyPlayTypeUi(this.playType);
                CastManager.PlaybackInfo playbackInfo = this.castManager.getPlaybackInfo();
                // Already casting the same content: only refresh the controls.
                boolean isSameContent = playbackInfo != null && PlaybackUtils.isSameValue(playbackInfo.tier, this.watchType)
                        && (this.watchType.equals(ContentTier.PREMIUM.getValue()) && PlaybackUtils.isSameValue(playbackInfo.programId, this.programId)
                        || this.watchType.equals(ContentTier.TRAILER.getValue()) && PlaybackUtils.isSameValue(playbackInfo.trailerUrl, this.streamUrl));
                int logLevel = CPLog.level;
                if (isSameContent) {
                    refreshPlayerUi();
                } else if (this.playType == PlaybackType.TRAILER) {
                    if (this.castManager != null && this.streamUrl != null) {
                        TitlePair<String, String> titlePairResolveTitles = resolveTitles(null);
                        String str2 = titlePairResolveTitles.first;
                        String str3 = titlePairResolveTitles.second;
                        this.isLoadingStream = true;
                        this.playbackPositionSeconds = 0.0d;
                        String trailerUrl = this.streamUrl;
                        String contentType = ContentType.TRAILER.key();
                        String trailerTier = ContentTier.TRAILER.getValue();
                        int startPosition = (int) this.playbackPositionSeconds;
                        String posterUrl = this.imageUrl;
                        PlaybackRequest playbackRequest = new PlaybackRequest();
                        playbackRequest.startPosition = startPosition;
                        playbackRequest.mediaId = null;
                        playbackRequest.language = null;
                        playbackRequest.resourceType = null;
                        playbackRequest.contentSubtitle = null;
                        playbackRequest.artworkUrl = null;
                        playbackRequest.streamUrl = trailerUrl;
                        playbackRequest.contentType = contentType;
                        playbackRequest.watchType = null;
                        playbackRequest.playType = trailerTier;
                        playbackRequest.imageUrl = posterUrl;
                        playbackRequest.subTitle = str3;
                        playbackRequest.title = str2;
                        this.castManager.loadMedia(playbackRequest);
                    }
                } else if (!TextUtils.isEmpty(this.programId)) {
                    ProgramRepository.fetchProgram(this, this.programId, new ProgramLoadCallback(this));
                }
            } else {
                refreshPlayerUi();
            }
        }
        // Registered last and unregistered in onDestroy, so both event handlers below run only
        // while the activity exists.
        EventBus.getDefault().register(this);
    }

    /**
     * CastManager.instance is a static singleton that outlives this activity, so removeListeners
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
     * The volume keys (24 up, 25 down) step the cast volume by 5, clamped to 0–100, so 98 up gives
     * 100. Returning true consumes the key so the phone's own volume is not changed. Other keys go
     * to super.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        int i;
        if (keyCode != 24) {
            if (keyCode != 25) {
                return super.onKeyDown(keyCode, event);
            }
            i = this.currentVolume - 5;
            if (i < 0) {
                i = 0;
            }
        } else {
            i = this.currentVolume + 5;
            if (i > 100) {
                i = 100;
            }
        }
        setVolume(i);
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LogoutEvent event) {
        // A logout event is ignored when the user is not logged in or the screen is not resumed.
        if (!LoginTool.isLogin() || !getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            return;
        }
        LoginTool.displayForceLogoutDialog(this, getString(R.string.DeviceManagement_Device_BeLoggedOut_Push_Title), getString(R.string.DeviceManagement_Device_BeLoggedOut_Push_Desc), getString(R.string.DeviceManagement_Device_BeLoggedOut_Confirm), new CastConfirmListener(this), new CastCancelListener(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PlayerErrorEvent event) {
        VideoEventPayload payload = event.payload;
        int logLevel = CPLog.level;
        // Only "ERROR" payloads show a dialog, and only while the activity is not destroyed.
        if (TextUtils.equals("ERROR", payload.dataType) && !PageLifeUtils.isActivityDestroyed(this)) {
            ErrorDialogs.showError(this, payload.error);
        }
    }

    /**
     * Pairs with resume() in onResume.
     */
    @Override
    public final void onPause() {
        super.onPause();
        CastManager castManager = this.castManager;
        if (castManager != null) {
            castManager.pause();
            castManager.release();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        CastManager castManager = this.castManager;
        if (castManager != null) {
            castManager.resume();
        }
    }

    /**
     * Runs for dialogs attached after recreation too, so their listener references are restored to
     * this activity.
     */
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

    /**
     * Closes the season picker first. A different episode is loaded and re-checked before casting,
     * while the same id skips the load. The jump command is sent for any non-null selection. Load
     * errors are ignored.
     */
    @Override
    public final void onEpisodeSelected(GenericProgramModel episodeProgram) {
        SpringDialogFragment2 playerSeasonPickerDialogFragment = this.seasonPickerFragment;
        if (playerSeasonPickerDialogFragment != null) {
            playerSeasonPickerDialogFragment.dismissAllowingStateLoss();
        }
        if (episodeProgram != null) {
            GenericProgramModel current = this.currentProgram;
            if (current == null || !TextUtils.equals(episodeProgram.id, current.id)) {
                ProgramRepository.loadProgram(this, episodeProgram.id, false, new ResultCallback() {
                    @Override
                    public final void onError(Throwable e, GqlBaseErrors errors) {
                    }

                    @Override
                    public final void onSuccess(Object result) {
                        GenericProgramModel program = (GenericProgramModel) result;
                        CastActivity activity = CastActivity.this;
                        // The load may finish after the activity is gone, so no scenario check
                        // runs then.
                        if (PageLifeUtils.isActivityDestroyed(activity)) {
                            return;
                        }
                        activity.checkPlayScenario(program);
                    }
                });
            }
            CastManager castManager = this.castManager;
            if (castManager != null) {
                castManager.sendCommand(CastManager.Command.REQUEST_JUMP_EPISODES);
            }
        }
    }

    /**
     * Ignored for null input or live playback. "none" and "off" are neither applied nor saved. The
     * preference is keyed by the movie id, falling back to programId, or by the series id for
     * other types. It is saved only when a user account id exists.
     */
    @Override
    public final void onAudioSelected(String audio) {
        if (audio != null && !isLivePlayback()) {
            try {
                if (this.castManager != null) {
                    Objects.toString(getAudioLanguages());
                    int logLevel = CPLog.level;
                    "initAudioShow: ".concat(audio);
                    if (!TextUtils.equals(audio, "none") && !TextUtils.equals(audio, "off")) {
                        this.castManager.selectTrack(audio, false, 2);
                        String id;
                        if (this.playType == PlaybackType.MOVIE) {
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

    /**
     * Needs the current program as the episode picker's selected item. Without it no picker opens.
     */
    @Override
    public final void onSeasonSelected(GenericProgramModel season) {
        GenericProgramModel current = this.currentProgram;
        if (current == null) {
            return;
        }
        GenericProgramModel program = this.seriesProgram;
        PlayerEpisodesPickerDialogFragment.newInstance(this, program != null ? program.id : null, season.id, current.id, PlayerUtils.getDisplayTitle(this, season), season.sequenceNumber, false).dismissListener = this;
    }

    /**
     * Opens at most one season picker at a time, and only once both the current program and the
     * series are known.
     */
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

    /**
     * The choice is stored in subtitleHelper even for live playback but applied to the receiver
     * only for other types. "none" or "off" after matching against the available languages turns
     * subtitle tracks off.
     */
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
                        String strSelectLanguage = this.subtitleHelper.selectLanguage(subtitleLanguages);
                        Objects.toString(subtitleLanguages);
                        int logLevel = CPLog.level;
                        "initSubTitleShow: ".concat(strSelectLanguage);
                        if (!TextUtils.equals(strSelectLanguage, "none") && !TextUtils.equals(strSelectLanguage, "off")) {
                            this.castManager.selectTrack(strSelectLanguage, false, 1);
                            return;
                        }
                        this.castManager.selectTrack(null, true, 1);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Receives playback position updates on the thread that created it. Only messages whose what
     * is 4097 are handled, and arg1 holds the position in milliseconds. All messages still go on
     * to super.
     */
    public final class ProgressHandler extends Handler {
        @Override
        public final void handleMessage(Message msg) {
            if (msg.what == 4097) {
                CastActivity castActivity = CastActivity.this;
                // Updates are skipped once the activity is finishing, because the views are going
                // away.
                if (!castActivity.isFinishing()) {
                    int i = msg.arg1;
                    CastManager castManager = castActivity.castManager;
                    if (castManager != null) {
                        castManager.isConnected();
                        int logLevel = CPLog.level;
                    }
                    // Position updates are dropped while isSeeking is true, so the user's drag is
                    // not overwritten. The bar keeps the last stored durationMs as its maximum.
                    if (!castActivity.isSeeking) {
                        castActivity.currentPositionMs = i;
                        castActivity.setSeekProgress(i, castActivity.durationMs);
                        castActivity.updateCurrentTime(castActivity.currentPositionMs);
                    }
                }
            }
            super.handleMessage(msg);
        }
    }
}
