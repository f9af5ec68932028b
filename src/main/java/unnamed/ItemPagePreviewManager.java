/*
 * Runs the trailer preview on an item page. The constructor wires the page's inline player views
 * into one controller config, and initPreviewController later turns that config into the inline
 * controller. bindProgram starts the first trailer of a movie, or of a series' selected episode,
 * and switchMode can lift the same player into a full-screen popup. The inline controller and the
 * popup share one PlaybackStatusController, so position, play/pause state and volume state carry
 * over between them. stopOrPausePreview, release, resumePreview and initPreviewController return
 * at once when previewEnabled is false. Start and pause analytics events are built from the bound
 * program and the type of its first trailer.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.models.GenericMaterialModel;
import com.zentevia.asiaplay.cloud.models.GenericPostersModel;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.media.ExpandedControlVisibilityController;
import com.zentevia.asiaplay.media.ExpandedFullScreenModeController;
import com.zentevia.asiaplay.media.ExpandedLoadingController;
import com.zentevia.asiaplay.media.ExpandedPlayPauseController;
import com.zentevia.asiaplay.media.ExpandedPreviewPlayerUIController;
import com.zentevia.asiaplay.media.ExpandedReplayController;
import com.zentevia.asiaplay.media.ExpandedTimeBarController;
import com.zentevia.asiaplay.media.ExpandedVolumeMuteController;
import com.zentevia.asiaplay.media.ItemPagePreviewPlayerUIController;
import com.zentevia.asiaplay.media.PreviewControlVisibilityController;
import com.zentevia.asiaplay.media.PreviewFullScreenModeController;
import com.zentevia.asiaplay.media.PreviewLoadingController;
import com.zentevia.asiaplay.media.PreviewPlayPauseController;
import com.zentevia.asiaplay.media.PreviewReplayController;
import com.zentevia.asiaplay.media.PreviewTimeBarController;
import com.zentevia.asiaplay.media.PreviewVolumeMuteController;
import com.zentevia.asiaplay.view.ItemPagePosterImageView;
import com.zentevia.asiaplay.view.VideoImageView;
import com.zentevia.asiaplayplayerkit.PlayRequest;
import com.zentevia.asiaplayplayerkit.player.CPPlayer2;
import com.zentevia.asiaplayplayerkit.uicontroller.BasePlayerUIStateCoordinator;
import com.zentevia.asiaplayplayerkit.uicontroller.FullScreenModeController;
import com.zentevia.asiaplayplayerkit.uicontroller.IFullScreenSwitchHandler;
import com.zentevia.asiaplayplayerkit.uicontroller.PlayPauseController;
import com.zentevia.asiaplayplayerkit.uicontroller.PlayerDefaultTimeBar;
import com.zentevia.asiaplayplayerkit.uicontroller.PlayerUIController;
import com.zentevia.asiaplayplayerkit.uicontroller.UIState;
import com.zentevia.asiaplayplayerkit.uicontroller.VolumeMuteController;
import com.zentevia.asiaplayplayerkit.view.CPPlayerView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;

public final class ItemPagePreviewManager {
    /**
     * Inline preview views, fixed for the manager's life. The constructor reads them, bindProgram
     * draws the poster into one of them, and the event senders take their Context from its root.
     */
    public final ItemPagePreviewBinding previewBinding;
    /**
     * Shared playback state, holding position, play/pause state and volume state. It is handed to
     * the inline controller and to any popup, so both read and write the same values.
     */
    public final ItemPagePreviewPlayerUIController.PlaybackStatusController statusData;
    // Set by the owner; the public entry points do nothing while it is false
    public boolean previewEnabled;
    /**
     * Request for the trailer now loaded. bindProgram compares its videoUrl with the new trailer
     * to decide whether to build a fresh request, and resumePreview replays it from the stored
     * position.
     */
    public PlayRequest playRequest;
    /**
     * Built by the constructor and read by initPreviewController, which calls requireNonNull on
     * it. release sets it to null, so a controller can't be built again after release.
     */
    public ItemPagePreviewPlayerUIController.PlayerUiState controllerConfig;
    /**
     * Inline controller. It is null until initPreviewController builds it, and null again after
     * release; while it is null, bindProgram starts nothing and switchMode returns at once.
     */
    public ItemPagePreviewPlayerUIController previewController;
    // Number of automatic preview starts still allowed
    public int autoPlayRemaining;
    /**
     * Program whose trailer is loaded. bindProgram sets it only when a trailer URL is found;
     * switchMode and the pause and start event builders read it.
     */
    public GenericProgramModel programModel;
    /**
     * Receives the Mode chosen by the inline full-screen button. While it is null, pressing that
     * button has no effect.
     */
    public Function1<? super FullScreenModeController.Mode, Unit> fullScreenModeCallback;
    /**
     * Full-screen popup, created lazily by switchMode. While it exists and has a media player,
     * stop, pause and resume go to that player instead of the inline one.
     */
    public PreviewPopupManager fullScreenController;

    /**
     * Fills the inline controller config from the bound views and callbacks. Nothing plays here;
     * initPreviewController builds the controller from this config later.
     */
    public ItemPagePreviewManager(ItemPagePreviewBinding previewBinding) {
        this.previewBinding = previewBinding;
        statusData = new ItemPagePreviewPlayerUIController.PlaybackStatusController(new ItemPagePreviewPlayerUIController.StatusData(32));
        ItemPagePreviewPlayerUIController.PlayerUiState config = new ItemPagePreviewPlayerUIController.PlayerUiState(previewBinding.playerView);
        config.posterImageView = previewBinding.imgPoster;
        config.timeBar = previewBinding.controlTimeBar;
        config.playPauseButton = previewBinding.controlPlayPause;
        // The play/pause size is read from a dimension resource as pixels, so it follows screen
        // density.
        config.playPauseSize = previewBinding.root.getResources().getDimensionPixelSize(R.dimen.item_page_preview_play_pause_size);
        config.compactLayout = true;
        config.soundButton = previewBinding.controlSound;
        // The inline preview defaults to muted. bindProgram applies this default only when the
        // shared status has no volume state recorded.
        config.volumeState = VolumeMuteController.State.MUTE;
        config.volumeStateCallback = new PreviewVolumeStateCallback(this, 0);
        config.loadingIcon = previewBinding.loadingIcon;
        config.replayButton = previewBinding.controlReplay;
        config.fullScreenButton = previewBinding.controlFullscreen;
        // The inline handler only forwards button presses. It maps the flag to FULL_SCREEN or
        // NORMAL and passes it to fullScreenModeCallback; the layout and system bar hooks are left
        // empty.
        config.fullScreenSwitchHandler = new IFullScreenSwitchHandler() {
            // Exposed through the getter and setter so the controller can read or replace it;
            // switchFullScreen does not call it.
            public Function1<? super FullScreenModeController.Mode, Unit> modeChangedCallback = new ModeChangedCallback(this, 1);

            @Override
            public void controllerLayoutUpdate(boolean enabled) {
            }

            @Override
            public Function1<FullScreenModeController.Mode, Unit> getModeChangedCallback() {
                return (Function1<FullScreenModeController.Mode, Unit>) modeChangedCallback;
            }

            @Override
            public void setModeChangedCallback(Function1<? super FullScreenModeController.Mode, Unit> callback) {
                modeChangedCallback = callback;
            }

            @Override
            public void switchFullScreen(boolean isFullScreen) {
                // The callback is read at press time, so one assigned after construction still
                // takes effect.
                Function1<? super FullScreenModeController.Mode, Unit> callback = ItemPagePreviewManager.this.fullScreenModeCallback;
                if (callback != null) {
                    callback.invoke(isFullScreen
                            ? FullScreenModeController.Mode.FULL_SCREEN
                            : FullScreenModeController.Mode.NORMAL);
                }
            }

            @Override
            public void systemBarUpdate(boolean enabled) {
            }
        };
        // Background and media containers let the controller show or hide the control overlay as a
        // group.
        config.controlBackground = previewBinding.containerControlBg;
        config.controlMediaContainer = previewBinding.containerControlMedia;
        // Forward, rewind, auto-play-end and play/pause callbacks each receive this manager, so
        // events from the inline player can reach its state.
        config.forwardCallback = new PreviewForwardCallback(this, 0);
        config.rewindCallback = new PreviewRewindCallback(this, 0);
        config.autoPlayEndCallback = new PreviewAutoPlayEndCallback(this);
        config.playPauseCallback = new PreviewPlayPauseCallback(this, 0);
        controllerConfig = config;
    }

    /**
     * Returns the type of the first trailer: a movie's own, or the selected episode's for a
     * series. It returns null for any other kind, for no selected episode, for a null or empty
     * trailer list, or for a null first entry. The three event builders skip their event when this
     * gives null.
     */
    public static String getTrailerType(GenericProgramModel modelData) {
        if (GenericModelUtils.isMovie(modelData)) {
            List<GenericMaterialModel> trailers = modelData.trailers;
            if (trailers != null) {
                // getOrNull returns null for an empty list instead of throwing, so an empty
                // trailer list falls through to the null result.
                GenericMaterialModel theMaterial = CollectionsKt.getOrNull(trailers, 0);
                if (theMaterial != null) {
                    return theMaterial.type;
                }
            }
        } else if (GenericModelUtils.isSeries(modelData)) {
            GenericProgramModel episode = modelData.selectedChild;
            if (episode != null) {
                List<GenericMaterialModel> trailers = episode.trailers;
                if (trailers != null) {
                    GenericMaterialModel theMaterial = CollectionsKt.getOrNull(trailers, 0);
                    if (theMaterial != null) {
                        return theMaterial.type;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Builds an ItemAutoPlayCheckPoint event with the program id, title, trailer type, sequence
     * number 0, the given second and a progress parameter. The pair holds the builder first and
     * the event name second. It returns null when modelData is null or has no trailer type, so
     * callers must check for null before sending.
     */
    public static ColorPair createProgressCheckPoint(int currentSecond, GenericProgramModel modelData, String progressTag) {
        if (modelData != null) {
            String trailerType = getTrailerType(modelData);
            if (trailerType != null) {
                EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
                eventBundleBuilder.setItemId(modelData.id);
                eventBundleBuilder.setItemName(AnalyticsUtils.getProgramTitle(modelData));
                eventBundleBuilder.setItemVariant(trailerType);
                eventBundleBuilder.setSeqNumber(0);
                eventBundleBuilder.setCurrentSecond(currentSecond);
                // progressTag is stored under the key "progress", in addition to the fields the
                // other two builders set.
                eventBundleBuilder.putParam("progress", progressTag);
                return new ColorPair<>(eventBundleBuilder, "ItemAutoPlayCheckPoint");
            }
        }
        return null;
    }

    /**
     * Carries the same fields as the progress event except the progress parameter, under the name
     * ItemAutoPlayPause. stopOrPausePreview sends it with the shared position.
     */
    public static ColorPair createPauseCheckPoint(GenericProgramModel modelData, int currentSecond) {
        if (modelData != null) {
            String trailerType = getTrailerType(modelData);
            if (trailerType != null) {
                EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
                eventBundleBuilder.setItemId(modelData.id);
                eventBundleBuilder.setItemName(AnalyticsUtils.getProgramTitle(modelData));
                eventBundleBuilder.setItemVariant(trailerType);
                eventBundleBuilder.setSeqNumber(0);
                eventBundleBuilder.setCurrentSecond(currentSecond);
                return new ColorPair<>(eventBundleBuilder, "ItemAutoPlayPause");
            }
        }
        return null;
    }

    /**
     * The start event is pinned to second 0. bindProgram sends it right after it prepares a
     * trailer on the inline controller.
     */
    public static ColorPair createStartCheckPoint(GenericProgramModel modelData) {
        if (modelData != null) {
            String trailerType = getTrailerType(modelData);
            if (trailerType != null) {
                EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
                eventBundleBuilder.setItemId(modelData.id);
                eventBundleBuilder.setItemName(AnalyticsUtils.getProgramTitle(modelData));
                eventBundleBuilder.setItemVariant(trailerType);
                eventBundleBuilder.setSeqNumber(0);
                eventBundleBuilder.setCurrentSecond(0);
                return new ColorPair<>(eventBundleBuilder, "ItemAutoPlayStart");
            }
        }
        return null;
    }

    /**
     * Opens the full-screen popup over the activity. It hands the popup the inline player kit, so
     * the popup works with the same player. Only FULL_SCREEN does work: NORMAL is ignored here,
     * and an existing popup is left as it is. It returns without change when the activity, the
     * inline controller or its player kit is missing.
     */
    public void switchMode(final FragmentActivity activity, FullScreenModeController.Mode mode, final boolean hideNavigationBar) {
        if (activity == null || previewController == null) return;
        // This same CPPlayer2 goes into the popup config below as playerKit; no second player is
        // created.
        CPPlayer2 player = previewController.getMediaUIController().getPlayerKit();
        if (player == null) return;

        switch (mode) {
            case FULL_SCREEN:
                // One popup per manager. release dismisses it and sets it to null, so a later
                // switch can build a new one.
                if (fullScreenController == null) {
                    // The callback gets hideNavigationBar and the activity now, and is invoked
                    // with the popup's player view once the window is shown.
                    PreviewCallback callback = new PreviewCallback(this, hideNavigationBar, activity);
                    PlayerUiListener listener = new PlayerUiListener(this, activity, player);
                    ItemPagePreviewPlayerUIController.PlaybackStatusController statusController = statusData;
                    PreviewPopupManager popup = new PreviewPopupManager(activity, statusController, callback, listener);
                    fullScreenController = popup;
                    // An int is copied here, so later changes to the manager's count and the
                    // popup's count are not shared.
                    popup.autoPlayRemaining = autoPlayRemaining;
                    popup.itemSourceCallback = new PreviewItemSourceCallback(this, 0);
                    GenericProgramModel program = programModel;
                    // Any window already on the popup is dismissed and dropped before a new one is
                    // built.
                    if (popup.popupWindow != null) {
                        popup.dismissPreview();
                        popup.popupWindow = null;
                    }
                    Activity popupActivity = popup.activity;
                    PopupWindow popupWindow;
                    // Labeled block. The success path breaks out with popupWindow set; falling
                    // past the inner block means a view was missing and throws.
                    created:
                    {
                        // With no activity on the popup, no layout can be inflated and the popup
                        // gets a null window.
                        if (popupActivity != null) {
                            View view = popupActivity.getLayoutInflater()
                                    .inflate(R.layout.layout_player_item_page_preview_expanded, null, false);
                            // Bind the expanded layout; the first missing view aborts with its id
                            int missingId;
                            // Each lookup sets missingId before searching, so breaking out reports
                            // the exact view that was absent.
                            missing:
                            {
                                missingId = R.id.containerControlBg;
                                FrameLayout containerControlBg = ViewBindings.findChildViewById(view, missingId);
                                if (containerControlBg == null) {
                                    break missing;
                                }
                                missingId = R.id.container_control_main;
                                LinearLayout containerControlMain = ViewBindings.findChildViewById(view, missingId);
                                if (containerControlMain == null) {
                                    break missing;
                                }
                                missingId = R.id.container_control_media;
                                LinearLayout containerControlMedia = ViewBindings.findChildViewById(view, missingId);
                                if (containerControlMedia == null) {
                                    break missing;
                                }
                                missingId = R.id.container_error;
                                // container_error, container_player_control and
                                // player_landscape_control are only checked for presence; none of
                                // them is stored in the binding.
                                if (ViewBindings.findChildViewById(view, missingId) == null) {
                                    break missing;
                                }
                                missingId = R.id.container_play_info;
                                LinearLayout containerPlayInfo = ViewBindings.findChildViewById(view, missingId);
                                if (containerPlayInfo == null) {
                                    break missing;
                                }
                                missingId = R.id.container_play_time;
                                LinearLayout containerPlayTime = ViewBindings.findChildViewById(view, missingId);
                                if (containerPlayTime == null) {
                                    break missing;
                                }
                                missingId = R.id.container_player_control;
                                if (ViewBindings.findChildViewById(view, missingId) == null) {
                                    break missing;
                                }
                                missingId = R.id.controlBgBottom;
                                View controlBgBottom = ViewBindings.findChildViewById(view, missingId);
                                if (controlBgBottom == null) {
                                    break missing;
                                }
                                missingId = R.id.controlBgTop;
                                View controlBgTop = ViewBindings.findChildViewById(view, missingId);
                                if (controlBgTop == null) {
                                    break missing;
                                }
                                missingId = R.id.control_forward;
                                ImageView controlForward = ViewBindings.findChildViewById(view, missingId);
                                if (controlForward == null) {
                                    break missing;
                                }
                                missingId = R.id.control_fullscreen;
                                ImageView controlFullscreen = ViewBindings.findChildViewById(view, missingId);
                                if (controlFullscreen == null) {
                                    break missing;
                                }
                                missingId = R.id.control_play_pause;
                                ImageView controlPlayPause = ViewBindings.findChildViewById(view, missingId);
                                if (controlPlayPause == null) {
                                    break missing;
                                }
                                missingId = R.id.control_play_time;
                                TextView controlPlayTime = ViewBindings.findChildViewById(view, missingId);
                                if (controlPlayTime == null) {
                                    break missing;
                                }
                                missingId = R.id.control_play_time_total;
                                TextView controlPlayTimeTotal = ViewBindings.findChildViewById(view, missingId);
                                if (controlPlayTimeTotal == null) {
                                    break missing;
                                }
                                missingId = R.id.control_replay;
                                CheckedTextView controlReplay = ViewBindings.findChildViewById(view, missingId);
                                if (controlReplay == null) {
                                    break missing;
                                }
                                missingId = R.id.control_rewind;
                                ImageView controlRewind = ViewBindings.findChildViewById(view, missingId);
                                if (controlRewind == null) {
                                    break missing;
                                }
                                missingId = R.id.control_seek_time;
                                TextView controlSeekTime = ViewBindings.findChildViewById(view, missingId);
                                if (controlSeekTime == null) {
                                    break missing;
                                }
                                missingId = R.id.control_sound;
                                ImageView controlSound = ViewBindings.findChildViewById(view, missingId);
                                if (controlSound == null) {
                                    break missing;
                                }
                                missingId = R.id.control_timeBar;
                                PlayerDefaultTimeBar controlTimeBar = ViewBindings.findChildViewById(view, missingId);
                                if (controlTimeBar == null) {
                                    break missing;
                                }
                                missingId = R.id.imgPoster;
                                VideoImageView imgPoster = ViewBindings.findChildViewById(view, missingId);
                                if (imgPoster == null) {
                                    break missing;
                                }
                                missingId = R.id.loadingIcon;
                                ProgressBar loadingIcon = ViewBindings.findChildViewById(view, missingId);
                                if (loadingIcon == null) {
                                    break missing;
                                }
                                missingId = R.id.player_landscape_control;
                                if (ViewBindings.findChildViewById(view, missingId) == null) {
                                    break missing;
                                }
                                // The inflated root is cast to ConstraintLayout; a layout with any
                                // other root type throws ClassCastException here.
                                ConstraintLayout root = (ConstraintLayout) view;
                                missingId = R.id.playerView;
                                CPPlayerView playerView = ViewBindings.findChildViewById(view, missingId);
                                if (playerView == null) {
                                    break missing;
                                }
                                missingId = R.id.textSynopsis;
                                TextView textSynopsis = ViewBindings.findChildViewById(view, missingId);
                                if (textSynopsis == null) {
                                    break missing;
                                }
                                missingId = R.id.textTitle;
                                TextView textTitle = ViewBindings.findChildViewById(view, missingId);
                                if (textTitle == null) {
                                    break missing;
                                }
                                popup.binding = new LayoutPlayerItemPagePreviewExpandedBinding(root, containerControlBg,
                                        containerControlMain, containerControlMedia, containerPlayInfo, containerPlayTime,
                                        controlBgBottom, controlBgTop, controlForward, controlFullscreen, controlPlayPause,
                                        controlPlayTime, controlPlayTimeTotal, controlReplay, controlRewind, controlSeekTime,
                                        controlSound, controlTimeBar, imgPoster, loadingIcon, playerView, textSynopsis,
                                        textTitle);
                                // A plain FrameLayout wraps the expanded layout and becomes the
                                // popup window's content.
                                ViewGroup group = new FrameLayout(popupActivity);
                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
                                LayoutPlayerItemPagePreviewExpandedBinding addedBinding = popup.binding;
                                group.addView(addedBinding != null ? addedBinding.root : null, params);
                                LayoutPlayerItemPagePreviewExpandedBinding expanded = popup.binding;
                                if (expanded != null) {
                                    VideoImageView posterView = expanded.imgPoster;
                                    TextView synopsisText = expanded.textSynopsis;
                                    TextView titleText = expanded.textTitle;
                                    // For a movie, the title and synopsis come from the program's
                                    // own title and first trailer title. For a series, they come
                                    // from the selected episode's title and that episode's first
                                    // trailer title. A null along the way gives an empty string;
                                    // any other kind leaves both texts as inflated.
                                    if (program != null) {
                                        if (GenericModelUtils.isMovie(program)) {
                                            String title = program.title;
                                            titleText.setText(title == null ? "" : title);
                                            List<GenericMaterialModel> trailers = program.trailers;
                                            GenericMaterialModel trailer;
                                            String trailerTitle;
                                            if (trailers == null
                                                    || (trailer = trailers.get(0)) == null
                                                    || (trailerTitle = trailer.title) == null) {
                                                trailerTitle = "";
                                            }
                                            synopsisText.setText(trailerTitle);
                                        } else if (GenericModelUtils.isSeries(program)) {
                                            GenericProgramModel episode = program.selectedChild;
                                            String title;
                                            if (episode == null || (title = episode.title) == null) {
                                                title = "";
                                            }
                                            titleText.setText(title);
                                            GenericProgramModel trailerEpisode = program.selectedChild;
                                            List<GenericMaterialModel> trailers;
                                            GenericMaterialModel trailer;
                                            String trailerTitle;
                                            if (trailerEpisode == null
                                                    || (trailers = trailerEpisode.trailers) == null
                                                    || (trailer = CollectionsKt.getOrNull(trailers, 0)) == null
                                                    || (trailerTitle = trailer.title) == null) {
                                                trailerTitle = "";
                                            }
                                            synopsisText.setText(trailerTitle);
                                        }
                                    }
                                    // The popup's poster is hidden straight away and is still
                                    // passed to the popup config as its poster view.
                                    posterView.setVisibility(View.GONE);
                                    CPPlayerView expandedPlayerView = expanded.playerView;
                                    // The popup config follows the inline one but adds time texts
                                    // and rewind and forward buttons. It uses the no-background
                                    // icons, starts unmuted and shows time info. Its callbacks are
                                    // bound to the popup and to the program captured above.
                                    ItemPagePreviewPlayerUIController.PlayerUiState popupConfig = new ItemPagePreviewPlayerUIController.PlayerUiState(expandedPlayerView);
                                    popupConfig.posterImageView = posterView;
                                    popupConfig.playTimeText = expanded.controlPlayTime;
                                    popupConfig.playTimeTotalText = expanded.controlPlayTimeTotal;
                                    popupConfig.seekTimeText = expanded.controlSeekTime;
                                    popupConfig.timeBar = expanded.controlTimeBar;
                                    popupConfig.playPauseButton = expanded.controlPlayPause;
                                    popupConfig.soundButton = expanded.controlSound;
                                    popupConfig.volumeState = VolumeMuteController.State.UN_MUTE;
                                    popupConfig.volumeStateCallback = new VolumeStateCallback(popup, 1);
                                    popupConfig.loadingIcon = expanded.loadingIcon;
                                    popupConfig.replayButton = expanded.controlReplay;
                                    popupConfig.fullScreenButton = expanded.controlFullscreen;
                                    popupConfig.fullScreenSwitchHandler = new PopupFullScreenSwitchHandler(popup);
                                    popupConfig.controlBackground = expanded.containerControlBg;
                                    popupConfig.rewindButton = expanded.controlRewind;
                                    popupConfig.forwardButton = expanded.controlForward;
                                    popupConfig.controlMediaContainer = expanded.containerControlMedia;
                                    popupConfig.controlMainContainer = expanded.containerControlMain;
                                    popupConfig.playTimeContainer = expanded.containerPlayTime;
                                    popupConfig.playInfoContainer = expanded.containerPlayInfo;
                                    popupConfig.fullScreenIconRes = R.drawable.vector_ic_player_fullscreen_no_bg;
                                    popupConfig.exitFullScreenIconRes = R.drawable.vector_ic_player_exit_fullscreen_no_bg;
                                    popupConfig.volumeFullIconRes = R.drawable.vector_ic_volume_full_no_bg;
                                    popupConfig.volumeMuteIconRes = R.drawable.vector_ic_volume_mute_no_bg;
                                    popupConfig.showTimeInfo = true;
                                    popupConfig.showForwardRewind = true;
                                    popupConfig.playerKit = player;
                                    popupConfig.forwardCallback = new PopupForwardCallback(popup, program);
                                    popupConfig.rewindCallback = new PopupRewindCallback(popup, program);
                                    popupConfig.autoPlayEndCallback = new PopupAutoPlayEndCallback(popup, program);
                                    popupConfig.playPauseCallback = new PopupPlayPauseCallback(popup, program);
                                    // The popup controller is built from this config below, after
                                    // the window exists.
                                    popup.controllerConfig = popupConfig;
                                }
                                // The window is focusable and takes the wrapper as content.
                                // Dismissing it notifies the popup through PopupDismissListener.
                                popupWindow = new PopupWindow(group, -1, -1, true);
                                popupWindow.setOnDismissListener(new PopupDismissListener(popup));
                                break created;
                            }
                            // Reached only through break missing. getResourceName turns the id
                            // into its resource name for the exception message.
                            String message = "Missing required view with ID: "
                                    .concat(view.getResources().getResourceName(missingId));
                            throw new NullPointerException(message);
                        }
                        popupWindow = null;
                    }
                    popup.popupWindow = popupWindow;
                    // Builds the popup controller only when a config was set above. It follows the
                    // same steps as initPreviewController but uses Expanded sub-controllers, with
                    // the same shared status controller.
                    ItemPagePreviewPlayerUIController.PlayerUiState builtConfig = popup.controllerConfig;
                    if (builtConfig != null) {
                        ExpandedPreviewPlayerUIController mediaPlayer = new ExpandedPreviewPlayerUIController();
                        mediaPlayer.config = ItemPagePreviewPlayerUIController.PlayerUiState.build(builtConfig);
                        mediaPlayer.statusController = statusController;
                        ExpandedPreviewPlayerUIController.PlayerListener playerListener = new ExpandedPreviewPlayerUIController.PlayerListener();
                        playerListener.controller = mediaPlayer;
                        mediaPlayer.playerListener = playerListener;
                        ExpandedPlayPauseController playPauseController = mediaPlayer.playPauseController = new ExpandedPlayPauseController(mediaPlayer);
                        ExpandedTimeBarController timeBarController = new ExpandedTimeBarController(mediaPlayer);
                        mediaPlayer.timeBarController = timeBarController;
                        ExpandedFullScreenModeController fullScreenModeController = mediaPlayer.fullScreenModeController = new ExpandedFullScreenModeController(mediaPlayer);
                        mediaPlayer.volumeMuteController = new ExpandedVolumeMuteController(mediaPlayer);
                        mediaPlayer.loadingController = new ExpandedLoadingController(mediaPlayer);
                        mediaPlayer.replayController = new ExpandedReplayController(mediaPlayer);
                        mediaPlayer.controlVisibilityController = new ExpandedControlVisibilityController(mediaPlayer);
                        // setup runs only after every sub-controller is assigned, the same order
                        // initPreviewController uses.
                        mediaPlayer.setup();
                        popup.mediaPlayer = mediaPlayer;
                        // A volume state already in the shared status wins over the popup default
                        // UN_MUTE.
                        VolumeMuteController.State volumeState = statusController.statusData.volumeState;
                        if (volumeState == null) {
                            volumeState = mediaPlayer.config.volumeState;
                        }
                        mediaPlayer.getMediaUIController().setVolumeState(volumeState);
                        fullScreenModeController.setMode(FullScreenModeController.Mode.FULL_SCREEN);
                        CPPlayer2 popupPlayer = mediaPlayer.getMediaUIController().getPlayerKit();
                        // Brings the popup's time bar and play/pause icon in line with the shared
                        // player, which may already be partway through the trailer. Duration and
                        // position are narrowed to int; for example, duration 90000 and position
                        // 42000 give max 90000 and progress 42000.
                        if (popupPlayer != null) {
                            timeBarController.setMax((int) popupPlayer.getDuration());
                            timeBarController.setProgress((int) popupPlayer.getCurrentPosition());
                            playPauseController.setIconState(popupPlayer.isPlaying() ? PlayPauseController.State.PLAY
                                    : PlayPauseController.State.PAUSE);
                        }
                        new WeakReference<>(player);
                        // Showing the window needs the popup's activity. Without it nothing is
                        // shown and the callback is never invoked.
                        Activity ownerActivity = popup.activity;
                        if (ownerActivity != null) {
                            Window activityWindow = ownerActivity.getWindow();
                            // Kept as a nullable Boolean so that a missing window and missing
                            // insets both fall back to false below.
                            Boolean navigationBarVisible;
                            if (activityWindow != null) {
                                dk9 insets = WindowUtils.getRootWindowInsets(activityWindow);
                                if (insets != null) {
                                    navigationBarVisible = insets.a_4.o(2);
                                } else {
                                    navigationBarVisible = null;
                                }
                            } else {
                                navigationBarVisible = null;
                            }
                            popup.navigationBarVisible = navigationBarVisible != null ? navigationBarVisible.booleanValue() : false;
                            PopupWindow shownWindow = popup.popupWindow;
                            if (shownWindow != null) {
                                // Size, focus and disabled clipping are set again before showing;
                                // with clipping off, the window may extend beyond the screen
                                // bounds.
                                shownWindow.setWidth(-1);
                                shownWindow.setHeight(-1);
                                shownWindow.setFocusable(true);
                                shownWindow.setClippingEnabled(false);
                                // Attached-dialog window type while the navigation bar is visible below API 35
                                shownWindow.setWindowLayoutType(popup.navigationBarVisible && Build.VERSION.SDK_INT < 35 ? 1003 : 1000);
                                Window barsWindow = ownerActivity.getWindow();
                                // System bars are updated on the activity window before the popup
                                // is shown over its decor view.
                                popup.updateSystemBars(barsWindow, true);
                                // Shown at offset 0,0 anchored to the activity's decor view.
                                shownWindow.showAtLocation(ownerActivity.getWindow().getDecorView(), 51, 0, 0);
                            }
                            LayoutPlayerItemPagePreviewExpandedBinding shownBinding = popup.binding;
                            CPPlayerView popupPlayerView;
                            if (shownBinding != null) {
                                popupPlayerView = shownBinding.playerView;
                            } else {
                                popupPlayerView = null;
                            }
                            // requireNonNull throws NullPointerException before the callback if
                            // the binding was never built.
                            Objects.requireNonNull(popupPlayerView);
                            callback.invoke(popupPlayerView);
                        }
                    }
                }
                break;
            // NORMAL needs no work in this method.
            case NORMAL:
                break;
            default:
                // Thrown for an enum constant that neither branch names, matching Kotlin's
                // exhaustive when.
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Builds the inline controller once from controllerConfig. It returns at once when previews
     * are disabled or a controller already exists, so repeated calls are harmless. dataSource is
     * not read. requireNonNull throws NullPointerException when release has already cleared the
     * config.
     */
    public void initPreviewController(GenericProgramModel dataSource) {
        if (!previewEnabled || previewController != null) {
            return;
        }
        ItemPagePreviewPlayerUIController.PlayerUiState stateSetting = controllerConfig;
        Objects.requireNonNull(stateSetting);

        ItemPagePreviewPlayerUIController controller = new ItemPagePreviewPlayerUIController();
        controller.config = ItemPagePreviewPlayerUIController.PlayerUiState.build(stateSetting);
        ItemPagePreviewPlayerUIController.PlaybackStatusController statusController = statusData;
        controller.statusController = statusController == null
                ? new ItemPagePreviewPlayerUIController.PlaybackStatusController(null) : statusController;
        // The listener and the controller point at each other. The sub-controllers are assigned
        // next, and setup runs only after all of them are in place.
        ItemPagePreviewPlayerUIController.PlayerListener playerListener = new ItemPagePreviewPlayerUIController.PlayerListener();
        playerListener.controller = controller;
        controller.playerListener = playerListener;
        controller.playPauseController = new PreviewPlayPauseController(controller);
        controller.timeBarController = new PreviewTimeBarController(controller);
        controller.fullScreenModeController = new PreviewFullScreenModeController(controller);
        controller.volumeMuteController = new PreviewVolumeMuteController(controller);
        controller.loadingController = new PreviewLoadingController(controller);
        controller.replayController = new PreviewReplayController(controller);
        controller.controlVisibilityController = new PreviewControlVisibilityController(controller);
        controller.setup();
        // Published only after setup, so bindProgram and the other methods never see a controller
        // that is half built.
        previewController = controller;
    }

    /**
     * Stops or pauses whichever player is presenting: the popup's when it has one, otherwise the
     * inline one. clearScreen true calls stop(false); false calls pause(). The pause event is sent
     * even when no controller exists, as long as the bound program has a trailer type.
     */
    public void stopOrPausePreview(boolean clearScreen) {
        if (!previewEnabled) {
            return;
        }
        PlayerUIController presentingPlayer = (fullScreenController == null || fullScreenController.mediaPlayer == null) ?
                previewController : fullScreenController.mediaPlayer;
        if (presentingPlayer != null) {
            if (clearScreen) {
                presentingPlayer.stop(false);
            } else {
                presentingPlayer.pause();
            }
        }

        // Example: with shared position 37 and a movie whose first trailer has a type, the event
        // carries currentSecond 37.
        ColorPair pair = createPauseCheckPoint(programModel, statusData.statusData.position);
        if (pair != null) {
            ((EventBundleBuilder) pair.first).sendEvent(previewBinding.root.getContext(), (String) pair.second);
        }
    }

    /**
     * Tears down in order. It dismisses the popup, drops the config, stops and destroys the inline
     * controller, then hides everything through the shared status. Once the config is gone,
     * initPreviewController can't build a new controller.
     */
    public void release() {
        if (!previewEnabled) {
            return;
        }
        if (fullScreenController != null) {
            fullScreenController.dismissPreview();
            fullScreenController = null;
        }
        if (controllerConfig != null) {
            controllerConfig = null;
        }
        if (previewController != null) {
            // stop is given true here, whereas stopOrPausePreview passes false, and destroy
            // follows it.
            previewController.stop(true);
            previewController.destroy();
        }
        previewController = null;
        // setVisibility receives a Triple of three false flags.
        statusData.setVisibility(new Triple<>(false, false, false));
    }

    /**
     * Does nothing when the shared play/pause state is PAUSE; any other state, including null,
     * goes on. The player is picked by the same popup-first rule as stopOrPausePreview. A player
     * whose UI state is ContentPause is resumed in place; any other UI state prepares playRequest
     * again from the stored position.
     */
    public void resumePreview() {
        if (!previewEnabled) {
            return;
        }
        PlayPauseController.State pauseState = statusData.statusData.playPauseState;
        if (pauseState != PlayPauseController.State.PAUSE) {
            PlayerUIController presentingPlayer = (fullScreenController == null || fullScreenController.mediaPlayer == null) ?
                    previewController : fullScreenController.mediaPlayer;
            if (presentingPlayer != null) {
                // The cast assumes the coordinator is a BasePlayerUIStateCoordinator; any other
                // type throws ClassCastException.
                UIState treatState = ((BasePlayerUIStateCoordinator) presentingPlayer.getUiStateCoordinator()).getUiState();
                if (treatState == UIState.ContentPause) {
                    presentingPlayer.resume();
                    return;
                }
                // Example: play/pause state PLAY, UI state not ContentPause and position 37 lead
                // to prepareAndPlay(playRequest, 37).
                presentingPlayer.prepareAndPlay(playRequest, statusData.statusData.position);
            }
        }
    }

    /**
     * Shows the poster and, when a trailer URL exists, records the program and may start that
     * trailer. Movies use their own posters and trailers, series use those of the selected
     * episode, and other kinds use neither. Each call that finds a URL while autoPlayRemaining is
     * positive uses up one count, whether or not playback starts.
     */
    public void bindProgram(GenericProgramModel dataSource) {
        GenericPostersModel posterRef;
        if (GenericModelUtils.isMovie(dataSource)) {
            posterRef = dataSource.posters;
        } else if (GenericModelUtils.isSeries(dataSource)) {
            GenericProgramModel episode = dataSource.selectedChild;
            posterRef = (episode != null) ? episode.posters : null;
        } else {
            posterRef = null;
        }
        // The medium poster URL is preferred, with the large one as fallback; with neither, the
        // poster view is left unchanged.
        String posterImgUrl = (posterRef != null) ?
                (posterRef.mediumUrl != null) ? posterRef.mediumUrl
                        : posterRef.largeUrl
                : null;
        if (posterImgUrl != null) {
            ItemPagePosterImageView posterView = previewBinding.imgPoster;
            Resources resources = posterView.getResources();
            // The shadow uses the page's upper-area color at ratio 0.3 and fades from a fully
            // transparent to an opaque version of the same RGB; the color's own alpha is dropped.
            // Example: 0x80112233 gives 0x00112233 and 0xFF112233.
            int shadowColor = resources.getColor(R.color.ItemPageUpperArea, null);
            posterView.shadowRatio = 0.3F;
            posterView.shadowColor = shadowColor;
            int red = Color.red(shadowColor);
            int green = Color.green(posterView.shadowColor);
            int blue = Color.blue(posterView.shadowColor);
            posterView.shadowTransparentColor = Color.argb(0, red, green, blue);
            posterView.shadowOpaqueColor = Color.rgb(red, green, blue);
            // The request gets its URL and target before load() starts it.
            ImageRequest request = new ImageRequest();
            request.url = posterImgUrl;
            request.into(previewBinding.imgPoster);
            request.load();
        }
        List<GenericMaterialModel> thePlayList;
        if (GenericModelUtils.isMovie(dataSource)) {
            thePlayList = dataSource.trailers;
        } else if (GenericModelUtils.isSeries(dataSource)) {
            GenericProgramModel episode = dataSource.selectedChild;
            thePlayList = (episode != null) ? episode.trailers : null;
        } else {
            thePlayList = null;
        }
        // Only the first trailer's videoUrl is used; firstOrNull makes an empty list behave like
        // no trailer at all.
        GenericMaterialModel firstTrailer = (thePlayList != null) ? CollectionsKt.firstOrNull(thePlayList) : null;
        String videoUrl = (firstTrailer != null) ? firstTrailer.videoUrl : null;
        if (videoUrl != null) {
            this.programModel = dataSource;
            boolean isAutoPlay = false;
            // For the same URL as the current request, the request is kept and isAutoPlay stays
            // false. A new URL builds a fresh request and sets isAutoPlay to true.
            if (playRequest != null && Objects.equals(playRequest.videoUrl, videoUrl)) {
                isAutoPlay = false;
            } else {
                playRequest = PlayRequest.createVideoRequest(videoUrl, null);
                isAutoPlay = true;
            }
            if (autoPlayRemaining > 0) {
                // When the same trailer is already playing, it is restarted from 0 with play(0)
                // instead of being prepared again.
                if (!isAutoPlay && previewController != null && previewController.isPlaying()) {
                    previewController.play(0);
                } else if (previewEnabled && autoPlayRemaining > 0) {
                    if (previewController != null) {
                        previewController.prepareAndPlay(playRequest, 0);
                        // A volume state in the shared status wins over the inline default MUTE.
                        VolumeMuteController.State resumeState = statusData.statusData.volumeState;
                        if (resumeState == null) {
                            resumeState = previewController.config.volumeState;
                        }
                        previewController.getMediaUIController().setVolumeState(resumeState);

                        ColorPair pair = createStartCheckPoint(programModel);
                        if (pair != null) {
                            ((EventBundleBuilder) pair.first).sendEvent(previewBinding.root.getContext(), (String) pair.second);
                        }
                    }
                }
                // Example: with a count of 1, the first bind with a trailer may start playback and
                // leaves 0. Later binds skip playback entirely, and the count stays at 0 because
                // the guard above stops it from going negative.
                autoPlayRemaining--;
            }
        }
    }
}
