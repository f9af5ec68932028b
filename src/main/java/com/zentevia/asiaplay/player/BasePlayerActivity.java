/*
 * Drives an abstract video player screen. It inflates activity_player, wires the on-screen
 * controls, gestures, volume keys and picture-in-picture, and leaves playback, track lists and
 * analytics identifiers to subclass hooks. A rebound spring holds the controls' state from 0
 * (hidden) to 1 (shown); showControls raises it and queues hideControlsRunnable on loadingHandler
 * two seconds later. The same handler serializes the loading dialog (message 1000) and adds seek
 * taps into requestCount (message 1236), which hideOverlayRunnable applies 500 ms after the last
 * tap. PiP entry is tracked by pipStateMachine across lifecycle callbacks, and closing runs
 * releasePlayerResources, setWatchedResult and finish in that order.
 */
package com.zentevia.asiaplay.player;

import com.zentevia.asiaplay.utils.ScreenUtils;
import android.app.Activity;
import android.app.PictureInPictureUiState;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.mediarouter.app.MediaRouteButton;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.model3.GqlClientConfigurations;
import com.zentevia.asiaplay.cloud.model3.GqlPlaySpeedRate;
import com.zentevia.asiaplay.cloud.model3.GqlStreamingConfigurations;
import com.zentevia.asiaplay.commonlib.helper.SubtitleHelper;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.commonlib.util.LocaleUtils;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.dialog.AccountDialogHolder;
import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.widget.UnifiedPlayerSeekBar;
import com.zentevia.asiaplay.widget.indicator.IndicatorSeekBar;
import com.zentevia.asiaplay.widget.indicator.OnSeekChangeListener;
import com.zentevia.asiaplay.widget.indicator.SeekParams;
import com.zentevia.asiaplay.databinding.ActivityPlayerBinding;
import com.zentevia.asiaplay.databinding.LayoutChannelStillWatchingBinding;
import com.zentevia.asiaplay.databinding.LayoutPlayerDeveloperModeBinding;
import com.zentevia.asiaplay.appconfig.AppInitializedInfo;
import com.zentevia.asiaplay.region.RegionSku;
import com.zentevia.asiaplay.storage.StorageFile;
import androidx.activity.OnBackPressedCallback;
import androidx.core.view.WindowCompat;
import com.facebook.rebound.SimpleSpringListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.DialogHelper;
import unnamed.PlayerActivityClickListener;
import unnamed.PlayerClickListener;
import unnamed.PipStateMachine;
import unnamed.PlayerMenuHost;
import com.zentevia.asiaplayplayerkit.view.CPPlayerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import unnamed.ActivityWindowRef;
import unnamed.AudioVolumeUtils;
import unnamed.EventBundleBuilder;
import com.facebook.rebound.SpringConfig;
import unnamed.PictureInPictureUtils;
import com.zentevia.asiaplay.widget.indicator.IndicatorSeekBarBuilder;
import unnamed.PlayerGestureListener;
import unnamed.RestoreState;
import unnamed.TypefaceAndScreenCache;
import androidx.viewbinding.ViewBindings;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.Spring;
import kotlin.jvm.internal.Intrinsics;

/**
 * Subclasses supply the player itself through the abstract hooks, and this class only calls them.
 * onCreate finds every required view and sets every view field before it calls handleIntent,
 * setupCast and initPlayer, so those hooks can rely on the fields being set.
 */
public abstract class BasePlayerActivity extends AppCompatActivity implements SubtitleAudioPreferenceDialogFragment.SelectionListener {
    public static final int INITIAL_FLAG;
    /**
     * Set in onFragmentAttached to the value of isPlaying() when the first PlayerMenuHost fragment
     * attaches, so it keeps the playing state from before that menu opened.
     */
    public boolean wasPlayingBeforeFragment;
    /**
     * Built in onCreate once every required view is found, and set to null in onDestroy. The view
     * fields below are copied out of it, so they keep their references after it is cleared.
     */
    public ActivityPlayerBinding binding = null;
    public ConstraintLayout rootLayout;
    /**
     * Marked volatile because it is written through public methods and read when loadingHandler
     * processes message 1000.
     */
    public volatile boolean loadingRequested;
    public CPPlayerView playerView;
    /**
     * Owned by loadingHandler: only message 1000 creates, replaces or dismisses it, so every
     * change to it happens on the handler's thread in message order.
     */
    public AccountDialogHolder loadingDialog;
    /**
     * Created in onCreate before handleIntent. showControls, the indicators,
     * postSeekIndicatorState and hideProgressDialog all post to it without a null check, so none
     * of them may run before that point in onCreate.
     */
    public PlayerHandler loadingHandler;
    public ProgressBar progressBar;
    public ConstraintLayout touchLayout;
    public ConstraintLayout channelLayout;
    /**
     * Never assigned in this class, and each use here null-checks it, so every idle-timer step
     * (restart, stop, handler setup) is skipped while it is null.
     */
    public AutoCloseTimer idleTimer = null;
    public CPTextView channelStillWatchingText;
    public CPTextView playerTitleText;
    public SubtitleHelper subtitleHelper = null;
    public CPTextView episodeInfoText;
    /**
     * Speed options from the client configuration, or null when any link of that configuration
     * chain is missing. Thumb positions of playbackSpeedSeekBar are used as indexes into this
     * list.
     */
    public List<GqlPlaySpeedRate> playSpeedRates = null;
    public View playPauseButton;
    /**
     * One label per entry of playSpeedRates, built in the same order, so an index means the same
     * speed in both lists. It is null exactly when playSpeedRates is null.
     */
    public ArrayList<String> playSpeedLabels = null;
    public UnifiedPlayerSeekBar playerSeekBar = null;
    public View rewindButton;
    public View forwardButton;
    /**
     * Created in onCreate only when isPipAvailable() is true, so it stays null on devices without
     * PiP. onDestroy unregisters it and drops its links back to this activity.
     */
    public PictureInPicturePlayerController pipController = null;
    public CPTextView positionText;
    public CPTextView durationText;
    public View audioSubtitleButton;
    public CPTextView brightnessSoundText;
    public LinearLayout nextEpsButton;
    public CPTextView creditsButton;
    public CPTextView playNextText;
    public CPTextView skipRecapText;
    public CPTextView skipIntroText;
    public View liveRemindView;
    public View selectEpisodeButton = null;
    public CPTextView liveBadgeView;
    public View thumbnailHolder;
    public ConstraintLayout thumbnailContainer;
    public ConstraintLayout trackPlaybackContainer;
    public LinearLayout playbackSpeedController;
    public TextView playbackSpeedText = null;
    public IndicatorSeekBar playbackSpeedSeekBar = null;
    /**
     * Extra lift in pixels that showSeriesControlButton adds while the speed panel is open, on top
     * of the normal control lift.
     */
    public int playbackSpeedBottomOffset;
    public ConstraintLayout thumbnailLayout;
    public SurfaceView thumbnailView;
    public CPTextView seekTimeText;
    public CPTextView videoQualityRemindText;
    /**
     * Created in onCreate with a weak reference to this activity and a starting brightness of 0.
     * onStart loads the system brightness into it, and onDestroy clears the reference.
     */
    public ActivityWindowRef brightnessController = null;
    public AudioManager audioManager = null;
    /**
     * Spring whose value drives the controls: 1 means shown and 0 hidden, with alpha and the
     * series-button lift following the values in between. It is null until late in onCreate, which
     * is why most callers check it first.
     */
    public Spring controlsAnimator = null;
    public GestureDetector gestureDetector = null;
    /**
     * The lift applied to series buttons is bottomOffsetHigh minus bottomOffset, both pixel sizes
     * read from dimension resources in onCreate. With 120 and 48, a fully shown control set moves
     * the buttons up by 72.
     */
    public int bottomOffsetHigh;
    public int bottomOffset;
    public float selectedSpeedRate = 1.0f;
    /**
     * Index of the rate equal to 1.0 in playSpeedRates, set while the labels are built. That loop
     * does not stop early, so when several rates equal 1.0 it ends on the last one.
     */
    public int defaultSpeedIndex = 0;
    /**
     * Starts at INIT. releasePlayerResources sets STOP_RELEASED only after both stop hooks have
     * returned.
     */
    public PlayerStatus playerState = PlayerStatus.INIT;
    public final Rect hitRect = new Rect();
    public final RectF tempRectF = new RectF();
    public final RectF clipRectF = new RectF();
    /**
     * Starts true and is set again after every configuration change by onConfigurationChanged.
     */
    public boolean needsLayoutUpdate = true;
    public final HashMap<PointF, Integer> touchPointIndexMap = new HashMap<>();
    /**
     * Tracks whether the playback-speed panel (trackPlaybackContainer) is open:
     * toggleSeriesControls sets it when opening the panel, hidePlaybackSpeedPanel clears it, and
     * showSeriesControlButton reads it to add the panel's extra lift.
     */
    public boolean seriesControlVisible = false;
    public boolean isBeenSelected = false;
    /**
     * True from the start to the end of a drag on playerSeekBar, set by the seek bar listener in
     * onCreate.
     */
    public boolean isUserSeeking = false;
    /**
     * Changed only by message 1236 on loadingHandler, which the PiP actions 2 and 3 post.
     */
    public int requestCount = 0;
    /**
     * Gate for entering PiP from onUserLeaveHint. It is set true at the end of onCreate when PiP
     * is available, cleared when a fragment attaches, and set again once the fragment manager
     * reports no fragments.
     */
    public boolean canEnterPip = false;
    /**
     * Shared PiP state. onCreate, onResume, both PiP mode callbacks, the PiP UI state callback and
     * onUserLeaveHint move it; requestClose and onRestoreRequested read it.
     */
    public final PipStateMachine pipStateMachine = new PipStateMachine();
    // Hides the controls after a delay, or keeps them shown while playback is paused.
    public final Runnable hideControlsRunnable = new Runnable() {
        @Override
        public final void run() {
            // The runnable is posted with a delay, so it can fire after the activity is destroyed;
            // this check keeps it away from views of a destroyed activity.
            if (PageLifeUtils.isActivityDestroyed(BasePlayerActivity.this)) {
                return;
            }
            // Live content: the speed panel closes, the controls spring to hidden, and the touch
            // listener is removed, so later touches no longer reach gestureDetector. onCreate
            // installs that listener only while gestureDetector is null.
            if (BasePlayerActivity.this.isLiveContent()) {
                BasePlayerActivity.this.hidePlaybackSpeedPanel();
                Spring spring = BasePlayerActivity.this.controlsAnimator;
                if (spring != null) {
                    spring.setEndValue(0.0d);
                }
                // Dropping long-click as well as the listener leaves touchLayout without touch
                // handling for live content.
                BasePlayerActivity.this.touchLayout.setLongClickable(false);
                BasePlayerActivity.this.touchLayout.setOnTouchListener(null);
            } else if (BasePlayerActivity.this.isPlaying()) {
                Spring spring2 = BasePlayerActivity.this.controlsAnimator;
                if (spring2 != null) {
                    spring2.setEndValue(0.0d);
                }
            } else {
                // Paused non-live content: showControls raises the spring and re-posts this
                // runnable, so the controls are kept up, checked again every two seconds, until
                // playback resumes.
                BasePlayerActivity.this.showControls();
            }
            // Runs on every branch, so system bars that came back while the controls were up are
            // hidden again.
            ScreenUtils.hideSystemBars(BasePlayerActivity.this.getWindow());
        }
    };
    /**
     * Posted two seconds after the last brightness or volume indicator update. It hides the
     * indicator and, because the indicator is then gone, restores full alpha on the title and
     * episode texts.
     */
    public final Runnable hideIndicatorRunnable = new Runnable() {
        @Override
        public final void run() {
            if (PageLifeUtils.isActivityDestroyed(BasePlayerActivity.this)) {
                return;
            }
            // Both indicators share this one view, so this hides whichever was shown last.
            BasePlayerActivity.this.brightnessSoundText.setVisibility(View.GONE);
            BasePlayerActivity basePlayerActivity = BasePlayerActivity.this;
            basePlayerActivity.dimSeekButtons(basePlayerActivity.brightnessSoundText.getVisibility() == View.VISIBLE);
        }
    };
    public final PlayerTimerCallback playerTimerCallback = new PlayerTimerCallback(this);
    /**
     * Listener for playbackSpeedSeekBar. Only onSeeking acts; the start and stop of a drag change
     * nothing.
     */
    public final OnSeekChangeListener seekChangeListener = new OnSeekChangeListener() {
        @Override
        public void onSeeking(SeekParams seekParams) {
            // Only user drags change the speed, and the thumb position is used as an index into
            // playSpeedRates; a position at or past the list's end is ignored. With rates 0.5,
            // 1.0, 1.5, 2.0, position 2 sets speed 1.5.
            if (seekParams.fromUser && playSpeedRates != null && seekParams.thumbPosition < playSpeedRates.size()) {
                // The speed is applied during the drag, not only when the thumb is released.
                setPlaybackRate(playSpeedRates.get(seekParams.thumbPosition).rate);
            }
        }

        @Override
        public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
        }
    };
    /**
     * Installed on touchLayout in onCreate. It feeds every touch to gestureDetector and restarts
     * the idle timer.
     */
    public final View.OnTouchListener playerTouchListener = new View.OnTouchListener() {
        @Override
        public final boolean onTouch(View view, MotionEvent motionEvent) {
            // gestureDetector is set in onCreate together with installing this listener, so it is
            // never null here.
            BasePlayerActivity.this.gestureDetector.onTouchEvent(motionEvent);
            BasePlayerActivity.this.notifyTouchInteraction();
            // Returning false leaves the event unconsumed, so touchLayout still runs its own
            // long-click handling.
            return false;
        }
    };
    /**
     * Posted by postSeekIndicatorState 500 ms after each seek request, replacing any earlier post,
     * so it runs once after a burst of taps.
     */
    public final Runnable hideOverlayRunnable = new Runnable() {
        @Override
        public final void run() {
            // Reports and applies the accumulated 10-second seek requests.
            if (PageLifeUtils.isActivityDestroyed(BasePlayerActivity.this)) {
                return;
            }
            // requestCount is the net number of steps: each forward request adds one and each back
            // request subtracts one. Three forward taps and one back tap leave 2, so one forward
            // event is sent and seekRelative(true, 2) runs; a net of zero sends nothing and seeks
            // nothing.
            if (requestCount != 0) {
                boolean forward = requestCount >= 1;
                EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
                // The event carries the content id, program type and analytics title from the
                // subclass hooks, like the play and pause events.
                eventBundleBuilder.setItemId(getContentId());
                eventBundleBuilder.setItemVariant(getProgramType());
                eventBundleBuilder.setItemName(getAnalyticsTitle());
                eventBundleBuilder.sendEvent(getApplicationContext(), forward ? "Play10secForwardEvent" : "Play10secBackEvent");
                // The sign picks the direction and the absolute value the step count, so a net of
                // -3 becomes seekRelative(false, 3).
                seekRelative(forward, Math.abs(requestCount));
            }
            // Cleared on every run, including when nothing was applied, so the next burst starts
            // from zero.
            requestCount = 0;
        }
    };
    /**
     * Registered in onCreate without recursion, so only fragments of the activity's own manager
     * are seen, and unregistered in onDestroy.
     */
    public final FragmentManager.FragmentLifecycleCallbacks fragmentLifecycleCallback = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public final void onFragmentAttached(FragmentManager fragmentManager, Fragment fragment, Context context) {
            BasePlayerActivity.this.onFragmentAttached(fragment);
        }

        @Override
        public final void onFragmentDetached(FragmentManager fragmentManager, Fragment fragment) {
            BasePlayerActivity basePlayerActivity = BasePlayerActivity.this;
            // PiP is re-enabled only once the manager reports no fragments: where automatic entry
            // is supported its params are updated to allow it, and canEnterPip is set either way.
            if (basePlayerActivity.getSupportFragmentManager().getFragments().isEmpty()) {
                if (basePlayerActivity.isPipAvailable() && PictureInPictureUtils.isAutoEnterSupported(basePlayerActivity)) {
                    PictureInPictureUtils.updatePipParams(basePlayerActivity, basePlayerActivity.playerView, true);
                }
                basePlayerActivity.canEnterPip = true;
            }
        }
    };

    static {
        INITIAL_FLAG = 0;
    }

    /**
     * Static and holding the activity through a WeakReference, so a queued message does not keep a
     * finished activity alive. It is built with the no-argument constructor in onCreate, so it
     * runs on the looper of the thread that created it.
     */
    public static final class PlayerHandler extends Handler {
        /**
         * Set right after construction in onCreate; once the referenced activity is gone,
         * handleMessage ignores every message.
         */
        public WeakReference<BasePlayerActivity> activityRef;

        @Override
        public final void handleMessage(Message message) {
            // A collected activity yields null, and then the message is dropped.
            BasePlayerActivity basePlayerActivity = this.activityRef.get();
            if (basePlayerActivity != null) {
                // Handling a 1000 message first drops all queued 1000 messages. A show or hide
                // request queued earlier never runs after a newer one has been handled.
                int what = message.what;
                // Only the what codes 1000 and 1236 are handled; any other code falls through to
                // the base class.
                if (what == 1000) {
                    removeMessages(1000);
                    // loadingRequested is read when the message is handled, not when it was
                    // sent, so the latest value wins.
                    if (basePlayerActivity.loadingRequested) {
                        // No dialog yet: a new one is created and shown through DialogHelper, and
                        // the field is set at once so later 1000 messages find it.
                        if (basePlayerActivity.loadingDialog == null) {
                            AccountDialogHolder accountDialogHolder = new AccountDialogHolder();
                            // The show call is routed through runOnUiThread so the dialog is shown
                            // on the UI thread.
                            basePlayerActivity.runOnUiThread(() -> DialogHelper.show(basePlayerActivity, accountDialogHolder, true, 0, false));
                            basePlayerActivity.loadingDialog = accountDialogHolder;
                        } else if (!basePlayerActivity.loadingDialog.isShowing()) {
                            basePlayerActivity.loadingDialog.dismiss();
                            AccountDialogHolder newDialog = new AccountDialogHolder();
                            basePlayerActivity.runOnUiThread(() -> DialogHelper.show(basePlayerActivity, newDialog, true, 0, false));
                            basePlayerActivity.loadingDialog = newDialog;
                        }
                    } else {
                        // Hide request: the dialog is dismissed and forgotten; with no dialog this
                        // does nothing.
                        AccountDialogHolder loadingDialog = basePlayerActivity.loadingDialog;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                            basePlayerActivity.loadingDialog = null;
                        }
                    }
                } else if (what == 1236) {
                    // Drops 1236 messages still queued, as the 1000 branch does for its own kind,
                    // so only the message being handled changes the count.
                    removeMessages(1236);
                    Object obj = message.obj;
                    // true adds a forward step and false a back step; a missing or non-Boolean
                    // payload leaves the count unchanged.
                    if (obj != null && (obj instanceof Boolean)) {
                        if (((Boolean) obj).booleanValue()) {
                            basePlayerActivity.requestCount++;
                        } else {
                            basePlayerActivity.requestCount--;
                        }
                    }
                }
            }
            super.handleMessage(message);
        }
    }

    /**
     * Called by seekChangeListener with the rate chosen on the speed seek bar. It can be
     * overridden, and by default passes straight to setPlaybackSpeed.
     */
    public void setPlaybackRate(float speed) {
        setPlaybackSpeed(speed);
    }

    /**
     * Restarts the idle timer on each touch, on the still-watching continue button and on PiP mode
     * changes; does nothing while idleTimer is null.
     */
    public final void notifyTouchInteraction() {
        AutoCloseTimer idleTimer = this.idleTimer;
        if (idleTimer != null) {
            idleTimer.restart();
        }
    }

    /**
     * Back-press path: handleBackPress calls this, and by default it ends in releaseAndFinish.
     */
    public void exitPlayer() {
        releaseAndFinish();
    }

    /**
     * Entry point for a single forward or back seek tap, used by the forward button and by PiP
     * actions 2 and 3.
     */
    public final void postSeekIndicatorState(boolean forward) {
        Message message = this.loadingHandler.obtainMessage(1236);
        message.obj = Boolean.valueOf(forward);
        // The count change travels as message 1236, so every change to requestCount happens on the
        // handler's thread.
        this.loadingHandler.sendMessage(message);
        // Removing before posting restarts the 500 ms window on every tap, so hideOverlayRunnable
        // applies the whole burst at once after the last tap.
        this.loadingHandler.removeCallbacks(this.hideOverlayRunnable);
        this.loadingHandler.postDelayed(this.hideOverlayRunnable, 500L);
    }

    /**
     * Shows the current window brightness as a percentage for two seconds, with the brightness
     * icon on the shared indicator view.
     */
    public final void showBrightnessIndicator() {
        int visibility = this.brightnessSoundText.getVisibility();
        ActivityWindowRef brightnessController = this.brightnessController;
        // Reads the window's screenBrightness, a fraction between 0 and 1, through
        // brightnessController; when no window is found it uses -1.0.
        float brightness = brightnessController.findWindow() != null ? brightnessController.findWindow().getAttributes().screenBrightness : -1.0f;
        Resources resources = getResources();
        // The icon is swapped on every call because the same view also shows the volume.
        Drawable drawable = resources.getDrawable(R.drawable.ic_brightness, null);
        this.brightnessSoundText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        this.brightnessSoundText.setVisibility(View.VISIBLE);
        // The fraction is scaled and truncated to an integer: 0.456 shows as 45 %.
        this.brightnessSoundText.setText(Integer.toString((int) (brightness * 100.0f)));
        this.brightnessSoundText.append(" %");
        // Each update pushes the hide back to two seconds after the latest one.
        this.loadingHandler.removeCallbacks(this.hideIndicatorRunnable);
        this.loadingHandler.postDelayed(this.hideIndicatorRunnable, 2000L);
        // Dimming is applied only when the indicator was hidden before this call, so repeated
        // updates do not re-apply it.
        if (visibility != View.VISIBLE) {
            dimSeekButtons(this.brightnessSoundText.getVisibility() == View.VISIBLE);
        }
    }

    /**
     * previousVolume is the stream volume read before the key's adjustment, or null if that read failed. In
     * the null case the controls-visibility step is skipped.
     */
    public final void showVolumeIndicator(Integer previousVolume) {
        // Read after the key handler's adjustment, so this is the new volume that previousVolume
        // is compared against.
        int streamVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (previousVolume != null) {
            AudioManager audioManager = this.audioManager;
            int minVolume;
            // On API 28 and later the stream's minimum comes from AudioVolumeUtils; on earlier
            // versions, or without an audio manager, it is taken as 0.
            if (audioManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                minVolume = AudioVolumeUtils.getMinVolume(audioManager);
            } else {
                minVolume = 0;
            }
            // Moving off the minimum calls onMuteChanged(false), and moving onto it calls
            // onMuteChanged(true). Any other change leaves the mute state as it is.
            if ((previousVolume.intValue() == minVolume) & (streamVolume > minVolume)) {
                // With a minimum of 0, going from 0 to 1 unmutes.
                onMuteChanged(false);
            } else if (previousVolume.intValue() > minVolume && streamVolume == minVolume) {
                onMuteChanged(true);
            }
        }
        int visibility = this.brightnessSoundText.getVisibility();
        Resources resources = getResources();
        Drawable drawable = resources.getDrawable(R.drawable.ic_voice, null);
        this.brightnessSoundText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        this.brightnessSoundText.setVisibility(View.VISIBLE);
        // Integer percentage of the stream maximum, rounded down: volume 7 of 15 gives 700 / 15 =
        // 46 %.
        this.brightnessSoundText.setText(Integer.toString((streamVolume * 100) / this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)));
        this.brightnessSoundText.append(" %");
        // Shares the view and the hide runnable with the brightness indicator, so an update to
        // either one delays hiding both.
        this.loadingHandler.removeCallbacks(this.hideIndicatorRunnable);
        this.loadingHandler.postDelayed(this.hideIndicatorRunnable, 2000L);
        if (visibility != View.VISIBLE) {
            dimSeekButtons(this.brightnessSoundText.getVisibility() == View.VISIBLE);
        }
    }

    /**
     * Snaps a visible view to the ends of the lift: fraction 0 puts it at rest and fraction 1
     * lifts it by bottomOffsetHigh - bottomOffset. Any other fraction leaves its translation as it
     * is.
     */
    public final void applyBottomOffsetUp(View view, float fraction) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (fraction == 0.0f) {
            view.setTranslationY(0.0f);
        } else if (fraction == 1.0f) {
            // With offsets 120 and 48 this sets the translation to -72.
            view.setTranslationY(-(this.bottomOffsetHigh - this.bottomOffset));
        }
    }

    /**
     * Moves a visible view up in proportion to fraction, called on each spring update. With
     * offsets 120 and 48, fraction 0.5 gives -36. Null or hidden views are skipped and keep their
     * current translation.
     */
    public final void translateViewByFraction(View view, float fraction) {
        if (view != null && view.getVisibility() == View.VISIBLE) {
            view.setTranslationY(-(this.bottomOffsetHigh - this.bottomOffset) * fraction);
        }
    }

    /**
     * Hides the progress bar if it is showing.
     */
    public final void dismissLoading() {
        View view = this.progressBar;
        // A missing or already hidden bar is left alone.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        this.progressBar.setVisibility(View.GONE);
    }

    /**
     * Selects the first option equal to language. The match is exact and case-sensitive. Null or empty
     * input, a null option list, or no match leaves the selection unchanged.
     */
    public final void selectMatchingOption(String language) {
        if (language == null || TextUtils.isEmpty(language)) {
            return;
        }
        List<String> options = getAudioLanguages();
        if (options == null) {
            return;
        }
        Iterator<String> it = options.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            String next = it.next();
            // Null entries in the option list are skipped, and the loop stops after the first call
            // to selectAudioLanguage.
            if (next != null && next.equals(language)) {
                selectAudioLanguage(next);
                break;
            }
        }
    }

    /**
     * Runs the two stop hooks, then setWatchedResult, then finish. requestClose performs the same
     * three steps in the same order.
     */
    public void releaseAndFinish() {
        releasePlayerResources();
        setWatchedResult();
        finish();
    }

    /**
     * Raises the controls spring toward 1 and schedules hideControlsRunnable two seconds out,
     * replacing any pending one, so each call restarts the hide delay.
     */
    public final void showControls() {
        // In PiP the controls are never raised, and no hide is scheduled either.
        if (PictureInPictureUtils.isInPictureInPictureMode(this)) {
            return;
        }
        Spring spring = this.controlsAnimator;
        if (spring != null) {
            // Without a spring the controls stay as they are, but the hide is still scheduled.
            spring.setEndValue(1.0d);
        }
        this.loadingHandler.removeCallbacks(this.hideControlsRunnable);
        this.loadingHandler.postDelayed(this.hideControlsRunnable, 2000L);
    }

    /**
     * Calls stopPlaybackInternal before stopPlayback and only then marks the state as released.
     */
    public final void releasePlayerResources() {
        stopPlaybackInternal();
        stopPlayback();
        // onDestroy calls stopPlayback on its own, so after a close that hook may run more than
        // once.
        this.playerState = PlayerStatus.STOP_RELEASED;
        Objects.toString(this.playerState);
        int logLevel = CPLog.LOG_LEVEL;
    }

    /**
     * Called when playback is not running. It shows the controls for non-live content, switches
     * the button to the play icon and, in PiP on API 26 and later, rebuilds the PiP params from
     * playerView.
     */
    public final void onPlaybackIdle() {
        // Live content keeps its controls down.
        if (!isLiveContent()) {
            Spring spring = this.controlsAnimator;
            if (spring != null) {
                spring.setEndValue(1.0d);
            }
        }
        View view = this.playPauseButton;
        if (view != null) {
            // Unlike showControls, raising the spring here schedules no hide, so the controls stay
            // until something else hides them.
            view.setBackgroundResource(R.drawable.ic_play);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && PictureInPictureUtils.isInPictureInPictureMode(this)) {
            PictureInPictureUtils.buildPipParams(this, this.playerView);
        }
    }

    /**
     * Running counterpart of onPlaybackIdle: it shows the pause icon and, in PiP, rebuilds the PiP
     * params, but leaves the controls spring as it is.
     */
    public final void onPlaybackActive() {
        View view = this.playPauseButton;
        if (view != null) {
            view.setBackgroundResource(R.drawable.ic_pause);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && PictureInPictureUtils.isInPictureInPictureMode(this)) {
            isPlaying();
            int logLevel = CPLog.LOG_LEVEL;
            PictureInPictureUtils.buildPipParams(this, this.playerView);
        }
    }

    /**
     * The play/pause control follows the player: the pause icon while playing, the play icon
     * otherwise.
     */
    public final void refreshPlayPauseState() {
        if (isPlaying()) {
            onPlaybackActive();
        } else {
            onPlaybackIdle();
        }
    }

    public final void hideNextEpisodeButton() {
        hideSeriesControlButton(this.nextEpsButton);
    }

    /**
     * Hides the speed panel and clears seriesControlVisible. When the panel view is null the flag
     * keeps its value.
     */
    public final void hidePlaybackSpeedPanel() {
        ConstraintLayout constraintLayout = this.trackPlaybackContainer;
        if (constraintLayout != null) {
            constraintLayout.setVisibility(View.GONE);
            // The flag is cleared only together with the view, so it keeps matching the panel's
            // visibility.
            this.seriesControlVisible = false;
        }
    }

    /**
     * Dialog callback: a null choice is ignored, and any other language goes through
     * selectMatchingOption, which only acts on an exact match.
     */
    @Override
    public void onAudioSelected(String language) {
        if (language != null) {
            selectMatchingOption(language);
        }
    }

    public final void hideSkipIntroButton() {
        hideSeriesControlButton(this.skipIntroText);
    }

    /**
     * Returns false and does nothing only when the activity is outside PiP and pipStateMachine is
     * Idle. In PiP, or in any other state, it releases the player, records the result and
     * finishes, returning true.
     */
    public final boolean requestClose() {
        boolean inPictureInPicture = PictureInPictureUtils.isInPictureInPictureMode(this);
        PipStateMachine pipStateMachine = this.pipStateMachine;
        if (!inPictureInPicture) {
            if (Intrinsics.areEqual(pipStateMachine.state, PipStateMachine.State.Idle.INSTANCE)) {
                return false;
            }
        }
        // Same teardown order as releaseAndFinish.
        releasePlayerResources();
        setWatchedResult();
        finish();
        return true;
    }

    public final void hideSkipRecapButton() {
        hideSeriesControlButton(this.skipRecapText);
    }

    /**
     * Hides a series button and resets its translation. Null views are ignored.
     */
    public void hideSeriesControlButton(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
            // Resetting translation means a button shown again starts from rest before
            // showSeriesControlButton places it.
            view.setTranslationY(0.0f);
        }
    }

    /**
     * All three must hold: API 26 or later, the device's picture-in-picture feature, and the
     * subclass's isPipAllowed, which is checked last.
     */
    public final boolean isPipAvailable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getPackageManager().hasSystemFeature("android.software.picture_in_picture") && isPipAllowed();
    }

    /**
     * Tints the spinner with grey_white and shows the bar; without a progressBar nothing happens.
     */
    public final void showLoadingIndicator() {
        if (this.progressBar != null) {
            int color = getResources().getColor(R.color.grey_white);
            try {
                // A failing tint is ignored so the bar still appears untinted.
                this.progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
            } catch (Exception ignored) {
            }
            this.progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * After the framework handles the change, only needsLayoutUpdate is set; layout is otherwise
     * left to the framework.
     */
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        int orientation = configuration.orientation;
        int logLevel = CPLog.LOG_LEVEL;
        this.needsLayoutUpdate = true;
    }

    /**
     * Setup order: PiP state, back handling, window flags, view lookup, click listeners,
     * loadingHandler, handleIntent, speed options, seek listeners, setupCast, controls spring,
     * initPlayer, gestures, offsets, subtitles, then PiP. If a required view is missing it throws
     * instead of running any of the later steps.
     */
    @Override
    public void onCreate(Bundle bundle) {
        ImageView actionBackView;
        super.onCreate(bundle);
        PipStateMachine pipStateMachine = this.pipStateMachine;
        boolean inPictureInPicture = PictureInPictureUtils.isInPictureInPictureMode(this);
        // An activity created while already in PiP starts in InPip; otherwise it starts Idle.
        pipStateMachine.state = inPictureInPicture ? PipStateMachine.State.InPip.INSTANCE : PipStateMachine.State.Idle.INSTANCE;
        // Back presses go to handleBackPress, which by default closes the player through
        // exitPlayer.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                BasePlayerActivity.this.handleBackPress();
            }
        });
        // Content draws behind the system bars, which are then hidden for full-screen video;
        // onWindowFocusChanged and hideControlsRunnable hide them again later.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        ScreenUtils.hideSystemBars(getWindow());
        Window window = getWindow();
        if (window != null) {
            // FLAG_SECURE keeps the window's content out of screenshots and off non-secure
            // displays.
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            ScreenUtils.setShortEdgesEnabled(window);
        }
        // Inflated without a parent; it becomes the content view only after every required child
        // is found.
        View contentView = getLayoutInflater().inflate(R.layout.activity_player, null, false);
        // id always holds the view id currently being looked up. When a required view is missing, the
        // chain falls through to the throw at the end, which names that id.
        int id = R.id.PlayerSeekBar;
        UnifiedPlayerSeekBar seekBar = (UnifiedPlayerSeekBar) ViewBindings.findChildViewById(contentView, id);
        // actionBack is looked up inside the condition so id already names it if the lookup fails.
        if (seekBar != null && (actionBackView = (ImageView) ViewBindings.findChildViewById(contentView, (id = R.id.actionBack))) != null) {
            id = R.id.backward_play;
            View backwardPlayView = ViewBindings.findChildViewById(contentView, id);
            if (backwardPlayView != null) {
                id = R.id.brightness_sound_display;
                CPTextView brightnessSoundDisplay = (CPTextView) ViewBindings.findChildViewById(contentView, id);
                if (brightnessSoundDisplay != null) {
                    id = R.id.button_next_eps;
                    View buttonNextEps = ViewBindings.findChildViewById(contentView, id);
                    if (buttonNextEps != null) {
                        id = R.id.button_select_eps;
                        View buttonSelectEps = ViewBindings.findChildViewById(contentView, id);
                        if (buttonSelectEps != null) {
                            id = R.id.controller;
                            View controllerView = ViewBindings.findChildViewById(contentView, id);
                            if (controllerView != null) {
                                id = R.id.count_down_next_eps;
                                CPTextView countDownNextEps = (CPTextView) ViewBindings.findChildViewById(contentView, id);
                                if (countDownNextEps != null) {
                                    id = R.id.currentTime;
                                    CPTextView currentTime = (CPTextView) ViewBindings.findChildViewById(contentView, id);
                                    if (currentTime != null) {
                                        id = R.id.developer_mode_entry;
                                        View developerModeEntry = ViewBindings.findChildViewById(contentView, id);
                                        if (developerModeEntry != null) {
                                            id = R.id.duration;
                                            CPTextView duration = (CPTextView) ViewBindings.findChildViewById(contentView, id);
                                            if (duration != null) {
                                                id = R.id.eps_end_remind;
                                                LinearLayout epsEndRemind = (LinearLayout) ViewBindings.findChildViewById(contentView, id);
                                                if (epsEndRemind != null) {
                                                    id = R.id.eps_title;
                                                    CPTextView epsTitle = (CPTextView) ViewBindings.findChildViewById(contentView, id);
                                                    if (epsTitle != null) {
                                                        id = R.id.forward_play;
                                                        View forwardPlayView = ViewBindings.findChildViewById(contentView, id);
                                                        if (forwardPlayView != null) {
                                                            id = R.id.layout_channel_still_watching;
                                                            View channelStillWatchingView = ViewBindings.findChildViewById(contentView, id);
                                                            if (channelStillWatchingView != null) {
                                                                // Included layouts get their own bindings, bound
                                                                // from the included root view.
                                                                LayoutChannelStillWatchingBinding channelItemBinding = LayoutChannelStillWatchingBinding.bind(channelStillWatchingView);
                                                                id = R.id.layout_player_developer_mode;
                                                                View developerModeLayoutView = ViewBindings.findChildViewById(contentView, id);
                                                                if (developerModeLayoutView != null) {
                                                                    LayoutPlayerDeveloperModeBinding developerModeBinding = LayoutPlayerDeveloperModeBinding.bind(developerModeLayoutView);
                                                                    id = R.id.live_remind;
                                                                    CPTextView liveRemind = (CPTextView) ViewBindings.findChildViewById(contentView, id);
                                                                    if (liveRemind != null) {
                                                                        id = R.id.no_internet_stub;
                                                                        ViewStub noInternetStub = (ViewStub) ViewBindings.findChildViewById(contentView, id);
                                                                        if (noInternetStub != null) {
                                                                            id = R.id.offline_cover_stub;
                                                                            ViewStub offlineCoverStub = (ViewStub) ViewBindings.findChildViewById(contentView, id);
                                                                            if (offlineCoverStub != null) {
                                                                                id = R.id.playback_speed;
                                                                                TextView playbackSpeedView = (TextView) ViewBindings.findChildViewById(contentView, id);
                                                                                if (playbackSpeedView != null) {
                                                                                    id = R.id.playback_speed_action_back;
                                                                                    ImageView playbackSpeedActionBack = (ImageView) ViewBindings.findChildViewById(contentView, id);
                                                                                    if (playbackSpeedActionBack != null) {
                                                                                        id = R.id.playback_speed_container;
                                                                                        ConstraintLayout playbackSpeedContainer = (ConstraintLayout) ViewBindings.findChildViewById(contentView, id);
                                                                                        if (playbackSpeedContainer != null) {
                                                                                            id = R.id.playback_speed_controller;
                                                                                            LinearLayout playbackSpeedControllerLayout = (LinearLayout) ViewBindings.findChildViewById(contentView, id);
                                                                                            if (playbackSpeedControllerLayout != null) {
                                                                                                id = R.id.player_view;
                                                                                                CPPlayerView cpPlayerView = (CPPlayerView) ViewBindings.findChildViewById(contentView, id);
                                                                                                if (cpPlayerView != null) {
                                                                                                    id = R.id.progressBar;
                                                                                                    ProgressBar progressBarView = (ProgressBar) ViewBindings.findChildViewById(contentView, id);
                                                                                                    if (progressBarView != null) {
                                                                                                        // The inflated root itself is the ConstraintLayout
                                                                                                        // that becomes rootLayout.
                                                                                                        ConstraintLayout rootView = (ConstraintLayout) contentView;
                                                                                                        id = R.id.routeButton;
                                                                                                        MediaRouteButton routeButton = (MediaRouteButton) ViewBindings.findChildViewById(contentView, id);
                                                                                                        if (routeButton != null) {
                                                                                                            id = R.id.see_end;
                                                                                                            CPTextView seeEnd = (CPTextView) ViewBindings.findChildViewById(contentView, id);
                                                                                                            if (seeEnd != null) {
                                                                                                                id = R.id.setting;
                                                                                                                View settingView = ViewBindings.findChildViewById(contentView, id);
                                                                                                                if (settingView != null) {
                                                                                                                    id = R.id.skip_intro;
                                                                                                                    CPTextView skipIntro = (CPTextView) ViewBindings.findChildViewById(contentView, id);
                                                                                                                    if (skipIntro != null) {
                                                                                                                        id = R.id.skip_recap;
                                                                                                                        CPTextView skipRecap = (CPTextView) ViewBindings.findChildViewById(contentView, id);
                                                                                                                        if (skipRecap != null) {
                                                                                                                            id = R.id.thumbnail_container;
                                                                                                                            ConstraintLayout thumbnailContainerLayout = (ConstraintLayout) ViewBindings.findChildViewById(contentView, id);
                                                                                                                            if (thumbnailContainerLayout != null) {
                                                                                                                                id = R.id.thumbnail_time;
                                                                                                                                CPTextView thumbnailTime = (CPTextView) ViewBindings.findChildViewById(contentView, id);
                                                                                                                                if (thumbnailTime != null) {
                                                                                                                                    id = R.id.thumbnail_view;
                                                                                                                                    SurfaceView thumbnailSurface = (SurfaceView) ViewBindings.findChildViewById(contentView, id);
                                                                                                                                    if (thumbnailSurface != null) {
                                                                                                                                        id = R.id.title;
                                                                                                                                        CPTextView title = (CPTextView) ViewBindings.findChildViewById(contentView, id);
                                                                                                                                        if (title != null) {
                                                                                                                                            id = R.id.touchLayout;
                                                                                                                                            ConstraintLayout touchLayoutView = (ConstraintLayout) ViewBindings.findChildViewById(contentView, id);
                                                                                                                                            if (touchLayoutView != null) {
                                                                                                                                                id = R.id.video_quality_remind;
                                                                                                                                                CPTextView videoQualityRemind = (CPTextView) ViewBindings.findChildViewById(contentView, id);
                                                                                                                                                if (videoQualityRemind != null) {
                                                                                                                                                    // The root is passed twice, once as the binding's
                                                                                                                                                    // root and once as the rootLayout field.
                                                                                                                                                    this.binding = new ActivityPlayerBinding(rootView, seekBar, actionBackView, backwardPlayView, brightnessSoundDisplay, buttonNextEps, buttonSelectEps, controllerView, countDownNextEps, currentTime, developerModeEntry, duration, epsEndRemind, epsTitle, forwardPlayView, channelItemBinding, developerModeBinding, liveRemind, noInternetStub, offlineCoverStub, playbackSpeedView, playbackSpeedActionBack, playbackSpeedContainer, playbackSpeedControllerLayout, cpPlayerView, progressBarView, rootView, routeButton, seeEnd, settingView, skipIntro, skipRecap, thumbnailContainerLayout, thumbnailTime, thumbnailSurface, title, touchLayoutView, videoQualityRemind);
                                                                                                                                                    // Only here does the layout become the activity's
                                                                                                                                                    // content, after every lookup succeeded.
                                                                                                                                                    setContentView(rootView);
                                                                                                                                                    this.rootLayout = this.binding.rootLayout;
                                                                                                                                                    this.playerView = this.binding.playerView;
                                                                                                                                                    this.progressBar = this.binding.progressBar;
                                                                                                                                                    this.touchLayout = this.binding.touchLayout;
                                                                                                                                                    LayoutChannelStillWatchingBinding stillWatchingBinding = this.binding.layoutChannelStillWatching;
                                                                                                                                                    // The still-watching prompt's container and counter
                                                                                                                                                    // text come from the included binding.
                                                                                                                                                    this.channelLayout = stillWatchingBinding.channelStillWatchingContainer;
                                                                                                                                                    this.channelStillWatchingText = stillWatchingBinding.channelWarningCounterTextView;
                                                                                                                                                    this.playerTitleText = this.binding.title;
                                                                                                                                                    this.episodeInfoText = this.binding.epsTitle;
                                                                                                                                                    this.playPauseButton = this.binding.controller;
                                                                                                                                                    this.playerSeekBar = this.binding.PlayerSeekBar;
                                                                                                                                                    this.rewindButton = this.binding.backwardPlay;
                                                                                                                                                    this.forwardButton = this.binding.forwardPlay;
                                                                                                                                                    this.positionText = this.binding.currentTime;
                                                                                                                                                    this.durationText = this.binding.duration;
                                                                                                                                                    this.audioSubtitleButton = this.binding.setting;
                                                                                                                                                    this.thumbnailHolder = this.binding.developerModeEntry;
                                                                                                                                                    this.brightnessSoundText = this.binding.brightnessSoundDisplay;
                                                                                                                                                    // Several fields point at views whose ids differ
                                                                                                                                                    // from the field names: nextEpsButton is
                                                                                                                                                    // eps_end_remind, liveRemindView is button_next_eps,
                                                                                                                                                    // liveBadgeView is live_remind, thumbnailHolder is
                                                                                                                                                    // developer_mode_entry, thumbnailContainer is the
                                                                                                                                                    // developer-mode layout and thumbnailLayout is
                                                                                                                                                    // thumbnail_container. Go by the binding field when
                                                                                                                                                    // changing the layout.
                                                                                                                                                    this.nextEpsButton = this.binding.epsEndRemind;
                                                                                                                                                    this.creditsButton = this.binding.seeEnd;
                                                                                                                                                    this.playNextText = this.binding.countDownNextEps;
                                                                                                                                                    this.skipRecapText = this.binding.skipRecap;
                                                                                                                                                    this.skipIntroText = this.binding.skipIntro;
                                                                                                                                                    this.liveRemindView = this.binding.buttonNextEps;
                                                                                                                                                    this.selectEpisodeButton = this.binding.buttonSelectEps;
                                                                                                                                                    this.liveBadgeView = this.binding.liveRemind;
                                                                                                                                                    this.thumbnailContainer = (ConstraintLayout) this.binding.layoutPlayerDeveloperMode.getRoot();
                                                                                                                                                    this.trackPlaybackContainer = this.binding.playbackSpeedContainer;
                                                                                                                                                    this.playbackSpeedController = this.binding.playbackSpeedController;
                                                                                                                                                    this.playbackSpeedText = this.binding.playbackSpeed;
                                                                                                                                                    this.thumbnailLayout = this.binding.thumbnailContainer;
                                                                                                                                                    this.thumbnailView = this.binding.thumbnailView;
                                                                                                                                                    this.seekTimeText = this.binding.thumbnailTime;
                                                                                                                                                    this.videoQualityRemindText = this.binding.videoQualityRemind;
                                                                                                                                                    this.binding.actionBack.setOnClickListener(new PlayerActivityClickListener(this));
                                                                                                                                                    this.binding.layoutChannelStillWatching.channelContinueWatchingButton.setOnClickListener(v -> {
            // Still watching: the idle timer starts over and the prompt goes away.
            if (idleTimer != null) {
                idleTimer.restart();
            }
            channelLayout.setVisibility(View.GONE);
            EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
            eventBundleBuilder.setItemId(getContentId());
            eventBundleBuilder.setItemName(getAnalyticsTitle());
            eventBundleBuilder.setItemVariant(getProgramType());
            eventBundleBuilder.sendEvent(this, "PlayEvent");
        });
                                                                                                                                                    // Play/pause toggles on the current isPlaying value;
                                                                                                                                                    // both paths also send the matching analytics event
                                                                                                                                                    // through reportPauseEvent or reportPlayEvent.
                                                                                                                                                    this.playPauseButton.setOnClickListener(v -> {
            if (isPlaying()) {
                reportPauseEvent();
            } else {
                reportPlayEvent();
            }
        });
                                                                                                                                                    this.rewindButton.setOnClickListener(new PlayerClickListener(this));
                                                                                                                                                    // Forward adds one step to the pending seek burst
                                                                                                                                                    // and keeps the controls up; the seek itself happens
                                                                                                                                                    // 500 ms after the last tap.
                                                                                                                                                    this.forwardButton.setOnClickListener(v -> {
            postSeekIndicatorState(true);
            showControls();
        });
                                                                                                                                                    // Opens the subtitle and audio dialog with both
                                                                                                                                                    // option lists and the current choices. The choices
                                                                                                                                                    // come back through onSubtitleSelected and
                                                                                                                                                    // onAudioSelected once onFragmentAttached sets this
                                                                                                                                                    // activity as the dialog's listener.
                                                                                                                                                    this.audioSubtitleButton.setOnClickListener(v -> SubtitleAudioPreferenceDialogFragment.show(this, PlayerUtils.toSelectionItemsWithOff(getResources(), getSubtitleLanguages()),
                PlayerUtils.toSelectionItems(getAudioLanguages()), getCurrentSubtitleLanguage(), getCurrentAudioLanguage(), true, false, true));
                                                                                                                                                    // The speed row itself takes no clicks; the speed
                                                                                                                                                    // text opens and closes the panel.
                                                                                                                                                    this.playbackSpeedController.setOnClickListener(null);
                                                                                                                                                    this.playbackSpeedText.setOnClickListener(v -> toggleSeriesControls());
                                                                                                                                                    // The panel's back arrow closes it and brings the
                                                                                                                                                    // controls back with a fresh two-second hide delay.
                                                                                                                                                    this.binding.playbackSpeedActionBack.setOnClickListener(v -> {
            hidePlaybackSpeedPanel();
            showControls();
        });
                                                                                                                                                    PlayerHandler handler = new PlayerHandler();
                                                                                                                                                    handler.activityRef = new WeakReference<>(this);
                                                                                                                                                    this.loadingHandler = handler;
                                                                                                                                                    // The subclass reads its launch intent here, before
                                                                                                                                                    // the speed options, the seek bar listener, the
                                                                                                                                                    // controls spring and initPlayer are set up.
                                                                                                                                                    handleIntent(getIntent());
                                                                                                                                                    this.playerView.setVisibility(View.VISIBLE);
                                                                                                                                                    // "audio" is the AUDIO_SERVICE name; the volume keys
                                                                                                                                                    // and the volume indicator use this manager.
                                                                                                                                                    this.audioManager = (AudioManager) getSystemService("audio");
                                                                                                                                                    AppInitializedInfo clientConfig = TypefaceAndScreenCache.getInstance().clientConfig;
                                                                                                                                                    GqlClientConfigurations clientConfigurations;
                                                                                                                                                    GqlStreamingConfigurations streaming;
                                                                                                                                                    List<GqlPlaySpeedRate> rates;
                                                                                                                                                    // Any null link in the configuration chain leaves
                                                                                                                                                    // rates null, which skips both the labels and the
                                                                                                                                                    // speed seek bar.
                                                                                                                                                    if (clientConfig != null && (clientConfigurations = clientConfig.getClientConfigurations()) != null && (streaming = clientConfigurations.streaming) != null) {
                                                                                                                                                        rates = streaming.playSpeedRates;
                                                                                                                                                    } else {
                                                                                                                                                        rates = null;
                                                                                                                                                    }
                                                                                                                                                    this.playSpeedRates = rates;
                                                                                                                                                    // Labels are the rate printed as a float, with the
                                                                                                                                                    // default-speed string appended to the 1.0 entry.
                                                                                                                                                    // Rates 0.5, 1.0, 1.5, 2.0 give "0.5", "1.0" plus
                                                                                                                                                    // that string, "1.5" and "2.0", and set
                                                                                                                                                    // defaultSpeedIndex to 1.
                                                                                                                                                    ArrayList<String> labels = null;
                                                                                                                                                    if (rates != null) {
                                                                                                                                                        // The list is sized to the rate count, so labels and
                                                                                                                                                        // rates stay the same length.
                                                                                                                                                        labels = new ArrayList<>(this.playSpeedRates.size());
                                                                                                                                                        for (int rateIndex = 0; rateIndex < this.playSpeedRates.size(); rateIndex++) {
                                                                                                                                                            if (this.playSpeedRates.get(rateIndex).rate == 1.0f) {
                                                                                                                                                                this.defaultSpeedIndex = rateIndex;
                                                                                                                                                                labels.add(this.playSpeedRates.get(rateIndex).rate + getApplicationContext().getString(R.string.player_speed_control_default));
                                                                                                                                                            } else {
                                                                                                                                                                labels.add(String.valueOf(this.playSpeedRates.get(rateIndex).rate));
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                    this.playSpeedLabels = labels;
                                                                                                                                                    getSupportFragmentManager().registerFragmentLifecycleCallbacks(this.fragmentLifecycleCallback, false);
                                                                                                                                                    // Only user drags report progress through
                                                                                                                                                    // onSeekBarProgressChanged; progress set from code
                                                                                                                                                    // is ignored here.
                                                                                                                                                    this.playerSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    onSeekBarProgressChanged(seekBar);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // While the user drags, progress updates leave the position text alone.
                isUserSeeking = true;
                onSeekStarted(seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Cleared before onSeekEnded runs, so that hook already sees the drag as finished.
                isUserSeeking = false;
                onSeekEnded(seekBar.getProgress());
            }
        });
                                                                                                                                                    List<GqlPlaySpeedRate> speedRates = this.playSpeedRates;
                                                                                                                                                    // The speed seek bar is built only for 3 to 49 rates
                                                                                                                                                    // and when labels exist; otherwise
                                                                                                                                                    // playbackSpeedSeekBar stays null and the panel has
                                                                                                                                                    // no bar.
                                                                                                                                                    if (speedRates != null && speedRates != null && speedRates.size() >= 3 && this.playSpeedRates.size() < 50 && this.playSpeedLabels != null) {
                                                                                                                                                        Context applicationContext = getApplicationContext();
                                                                                                                                                        int defaultStyle = IndicatorSeekBar.DEFAULT_STYLE;
                                                                                                                                                        IndicatorSeekBarBuilder playbackSpeedConfig = new IndicatorSeekBarBuilder(applicationContext);
                                                                                                                                                        // One tick per label, with max equal to the label
                                                                                                                                                        // count.
                                                                                                                                                        playbackSpeedConfig.max = this.playSpeedLabels.size();
                                                                                                                                                        int defaultIndex = 0;
                                                                                                                                                        if (this.playSpeedRates != null) {
                                                                                                                                                            for (int rateIndex = 0; rateIndex < this.playSpeedRates.size(); rateIndex++) {
                                                                                                                                                                if (this.playSpeedRates.get(rateIndex).rate == 1.0f) {
                                                                                                                                                                    // Stops at the first rate equal to 1.0; with no such
                                                                                                                                                                    // rate the thumb starts at index 0.
                                                                                                                                                                    defaultIndex = rateIndex;
                                                                                                                                                                    break;
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                        // The thumb starts on the normal speed rather than
                                                                                                                                                        // on selectedSpeedRate.
                                                                                                                                                        playbackSpeedConfig.progress = defaultIndex;
                                                                                                                                                        playbackSpeedConfig.showTickMarks = true;
                                                                                                                                                        // For the four-rate example, max and
                                                                                                                                                        // tickCount are both 4 and progress is 1.
                                                                                                                                                        playbackSpeedConfig.tickCount = this.playSpeedLabels.size();
                                                                                                                                                        playbackSpeedConfig.tickTexts = this.playSpeedLabels;
                                                                                                                                                        this.playbackSpeedSeekBar = new IndicatorSeekBar(playbackSpeedConfig);
                                                                                                                                                        this.playbackSpeedSeekBar.setOnSeekChangeListener(this.seekChangeListener);
                                                                                                                                                        // Built in code and added to
                                                                                                                                                        // playbackSpeedController, so the layout holds only
                                                                                                                                                        // the container.
                                                                                                                                                        this.playbackSpeedController.addView(this.playbackSpeedSeekBar);
                                                                                                                                                    }
                                                                                                                                                    // Runs before the controls spring is created, so
                                                                                                                                                    // controlsAnimator is still null during this call.
                                                                                                                                                    setupCast();
                                                                                                                                                    // Created after setupCast. setEndValue(1.0) is the same
                                                                                                                                                    // call showControls uses, so the controls begin in
                                                                                                                                                    // their shown state.
                                                                                                                                                    Spring spring = SpringSystem.create().createSpring();
                                                                                                                                                    // Origami tension 40 and friction 6 set how fast and
                                                                                                                                                    // how springy the controls move between 0 and 1.
                                                                                                                                                    spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(40.0d, 6.0d));
                                                                                                                                                    // Each update fades the play button and seek bar and
                                                                                                                                                    // moves the four series views by the current value.
                                                                                                                                                    spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                float fraction = (float) spring.getCurrentValue();
                // The controls fade with the spring, and the series buttons lift with it.
                playPauseButton.setAlpha(fraction);
                playerSeekBar.setAlpha(fraction);
                translateViewByFraction(nextEpsButton, fraction);
                translateViewByFraction(playNextText, fraction);
                translateViewByFraction(skipRecapText, fraction);
                translateViewByFraction(skipIntroText, fraction);
            }
        });
                                                                                                                                                    // Clamping stops the value at its end instead of
                                                                                                                                                    // overshooting, so alpha and lift stay between 0 and
                                                                                                                                                    // 1.
                                                                                                                                                    spring.setOvershootClampingEnabled(true);
                                                                                                                                                    spring.setEndValue(1.0d);
                                                                                                                                                    // Setting the current value too puts the spring at
                                                                                                                                                    // rest at 1, so the controls appear without
                                                                                                                                                    // animating in.
                                                                                                                                                    spring.setCurrentValue(1.0d);
                                                                                                                                                    this.controlsAnimator = spring;
                                                                                                                                                    // An exception from initPlayer is swallowed. The
                                                                                                                                                    // remaining view and PiP setup still runs.
                                                                                                                                                    try {
                                                                                                                                                        initPlayer();
                                                                                                                                                    } catch (Exception e) {
                                                                                                                                                        int logLevel = CPLog.LOG_LEVEL;
                                                                                                                                                    }
                                                                                                                                                    this.rootLayout.setBackgroundColor(getResources().getColor(R.color.black_ff000000));
                                                                                                                                                    // The player view's built-in controller is turned
                                                                                                                                                    // off; this class's own views act as the controls.
                                                                                                                                                    this.playerView.setUseController(false);
                                                                                                                                                    SurfaceView surfaceView = this.thumbnailView;
                                                                                                                                                    if (surfaceView != null) {
                                                                                                                                                        // The thumbnail surface is ordered as a media
                                                                                                                                                        // overlay so it is drawn above the video surface.
                                                                                                                                                        surfaceView.setZOrderMediaOverlay(true);
                                                                                                                                                    }
                                                                                                                                                    this.playPauseButton.setVisibility(View.VISIBLE);
                                                                                                                                                    // Brightness starts at 0 until onStart reads the
                                                                                                                                                    // system setting.
                                                                                                                                                    ActivityWindowRef activityWindowRef = new ActivityWindowRef();
                                                                                                                                                    activityWindowRef.brightness = 0.0f;
                                                                                                                                                    this.brightnessController = activityWindowRef;
                                                                                                                                                    activityWindowRef.activityRef = new WeakReference<>(this);
                                                                                                                                                    // Installed only while no detector exists; the
                                                                                                                                                    // live-content branch of hideControlsRunnable
                                                                                                                                                    // removes the listener again.
                                                                                                                                                    if (this.gestureDetector == null) {
                                                                                                                                                        this.gestureDetector = new GestureDetector(this, new PlayerGestureListener(this));
                                                                                                                                                        this.touchLayout.setLongClickable(true);
                                                                                                                                                        this.touchLayout.setOnTouchListener(this.playerTouchListener);
                                                                                                                                                    }
                                                                                                                                                    // Pixel sizes for the series-button lift and the
                                                                                                                                                    // extra speed-panel lift.
                                                                                                                                                    this.bottomOffsetHigh = getResources().getDimensionPixelSize(R.dimen.player_watch_movie_from_bottom_high);
                                                                                                                                                    this.bottomOffset = getResources().getDimensionPixelSize(R.dimen.player_watch_movie_from_bottom);
                                                                                                                                                    this.playbackSpeedBottomOffset = getResources().getDimensionPixelSize(R.dimen.playback_speed_controller_from_bottom);
                                                                                                                                                    SubtitleHelper.Builder builder = new SubtitleHelper.Builder(this);
                                                                                                                                                    Locale locale = Locale.getDefault();
                                                                                                                                                    // The device locale picks the default subtitle
                                                                                                                                                    // language: Indonesian, Chinese and English codes
                                                                                                                                                    // map to those languages, checked in that order.
                                                                                                                                                    String defaultLanguage = LocaleUtils.indonesianCodes.contains(locale.getLanguage()) ? LocaleUtils.LANGUAGE_INDONESIAN : LocaleUtils.isChineseLocale(locale) ? LocaleUtils.LANGUAGE_CHINESE : LocaleUtils.englishCodes.contains(locale.getLanguage()) ? LocaleUtils.LANGUAGE_ENGLISH : null;
                                                                                                                                                    if (defaultLanguage == null) {
                                                                                                                                                        // With no locale match the region decides: a
                                                                                                                                                        // French-language device on an Indonesia region gets
                                                                                                                                                        // Indonesian, and regions other than Indonesia and
                                                                                                                                                        // Taiwan leave it null.
                                                                                                                                                        if (RegionSku.isIndonesia()) {
                                                                                                                                                            defaultLanguage = LocaleUtils.LANGUAGE_INDONESIAN;
                                                                                                                                                        } else if (RegionSku.isTaiwan()) {
                                                                                                                                                            defaultLanguage = LocaleUtils.LANGUAGE_CHINESE;
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                    builder.defaultLanguage = defaultLanguage;
                                                                                                                                                    // Subtitle choices are kept in the RECORD
                                                                                                                                                    // preferences file, private to the app.
                                                                                                                                                    builder.setPreferences(getSharedPreferences(StorageFile.RECORD.getFileName(), Context.MODE_PRIVATE));
                                                                                                                                                    // Built after defaultLanguage and preferences are
                                                                                                                                                    // set, so the helper starts with both.
                                                                                                                                                    this.subtitleHelper = builder.build();
                                                                                                                                                    // PiP params are built from playerView only once it
                                                                                                                                                    // has been laid out: right away if layout is done,
                                                                                                                                                    // otherwise on the next layout change.
                                                                                                                                                    if (isPipAvailable()) {
                                                                                                                                                        final View view = this.playerView;
                                                                                                                                                        if (view.isLaidOut() && !view.isLayoutRequested()) {
                                                                                                                                                            PictureInPictureUtils.buildPipParams(this, this.playerView);
                                                                                                                                                        } else {
                                                                                                                                                            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The listener removes itself first, so the params are built once rather than on
                // every later layout.
                v.removeOnLayoutChangeListener(this);
                PictureInPictureUtils.buildPipParams(BasePlayerActivity.this, BasePlayerActivity.this.playerView);
            }
        });
                                                                                                                                                        }
                                                                                                                                                        // Actions from the picture-in-picture controls: 1 toggles playback, 2 and 3 adjust the request count.
                                                                                                                                                        this.pipController = new PictureInPicturePlayerController(this, new Function1<Integer, Unit>() {
                                                                                                                                                            @Override
                                                                                                                                                            public final Unit invoke(Integer obj) {
                                                                                                                                                                // Unlike the on-screen play button, action 1 sends
                                                                                                                                                                // no analytics event, and values other than 1, 2 and
                                                                                                                                                                // 3 do nothing.
                                                                                                                                                                int action = obj;
                                                                                                                                                                BasePlayerActivity activity = BasePlayerActivity.this;
                                                                                                                                                                if (action != 1) {
                                                                                                                                                                    if (action != 2) {
                                                                                                                                                                        if (action == 3) {
                                                                                                                                                                            activity.postSeekIndicatorState(false);
                                                                                                                                                                        }
                                                                                                                                                                    } else {
                                                                                                                                                                        activity.postSeekIndicatorState(true);
                                                                                                                                                                    }
                                                                                                                                                                } else if (activity.isPlaying()) {
                                                                                                                                                                    activity.pausePlayback();
                                                                                                                                                                } else {
                                                                                                                                                                    activity.startPlayback();
                                                                                                                                                                }
                                                                                                                                                                return null;
                                                                                                                                                            }
                                                                                                                                                        });
                                                                                                                                                        // PiP entry is allowed from here on; without PiP
                                                                                                                                                        // support canEnterPip keeps its false default.
                                                                                                                                                        this.canEnterPip = true;
                                                                                                                                                        return;
                                                                                                                                                    }
                                                                                                                                                    return;
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing. The exception message carries the resource
        // name of that id.
        Resources resources = contentView.getResources();
        String resourceName = resources.getResourceName(id);
        StringBuilder sb = new StringBuilder("Missing required view with ID: ");
        sb.append(resourceName);
        throw new NullPointerException(sb.toString());
    }

    /**
     * Teardown after the framework's onDestroy: stop the idle timer, hide the still-watching
     * prompt, stop playback, and cut links from helper objects back to this activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AutoCloseTimer idleTimer = this.idleTimer;
        if (idleTimer != null) {
            // Stopping the timer first keeps it from firing into a destroyed screen.
            idleTimer.stop();
        }
        this.channelLayout.setVisibility(View.GONE);
        stopPlayback();
        if (this.binding != null) {
            this.binding = null;
        }
        ActivityWindowRef activityWindowRef = this.brightnessController;
        if (activityWindowRef != null) {
            WeakReference weakReference = activityWindowRef.activityRef;
            if (weakReference != null) {
                // Clearing the weak reference leaves the brightness helper with no activity to
                // find.
                weakReference.clear();
            }
        }
        PictureInPicturePlayerController pictureInPicturePlayerController = this.pipController;
        if (pictureInPicturePlayerController != null) {
            // After unregistering, the controller's activity and action callback are cleared so it
            // no longer reaches this activity.
            pictureInPicturePlayerController.unregister();
            pictureInPicturePlayerController.activity = null;
            pictureInPicturePlayerController.listener = null;
        }
        // Matches the registration in onCreate.
        getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(this.fragmentLifecycleCallback);
    }

    /**
     * Volume up and down are consumed here and applied to the music stream without FLAG_SHOW_UI,
     * so the player's own indicator stands in for the system volume UI.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        Integer volume = null;
        if (keyCode != KeyEvent.KEYCODE_VOLUME_UP) {
            if (keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) {
                // Every other key goes to the default handling.
                return super.onKeyDown(keyCode, keyEvent);
            }
            try {
                // The volume is read before adjusting so showVolumeIndicator can compare old and
                // new. If either call throws, the indicator still shows, and previousVolume is
                // null only when the read itself failed.
                volume = Integer.valueOf(this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                this.audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_PLAY_SOUND);
            } catch (Exception ignored) {
            }
            showVolumeIndicator(volume);
            // Returning true consumes the key even when the adjustment failed.
            return true;
        }
        try {
            volume = Integer.valueOf(this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            this.audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_PLAY_SOUND);
        } catch (Exception ignored) {
        }
        showVolumeIndicator(volume);
        return true;
    }

    /**
     * Single-argument PiP callback: it updates the state machine and, when PiP is available, the
     * PiP UI and the PipDidStart or PipDidStop event.
     */
    @Override
    public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        this.pipStateMachine.onPipModeChanged(isInPictureInPictureMode);
        if (isPipAvailable()) {
            PictureInPictureUtils.setPipUiVisible(this, isInPictureInPictureMode);
            if (isInPictureInPictureMode) {
                new EventBundleBuilder().sendEvent(this, "PipDidStart");
            } else {
                new EventBundleBuilder().sendEvent(this, "PipDidStop");
            }
        }
        // Runs whether or not PiP is available, restarting the idle timer on every mode change.
        notifyTouchInteraction();
    }

    @Override
    public final void onPictureInPictureUiStateChanged(PictureInPictureUiState pictureInPictureUiState) {
        super.onPictureInPictureUiStateChanged(pictureInPictureUiState);
        // On API 35 and later the system reports the start of the PiP transition, and
        // onEnteringPip is called then, ahead of the mode change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && pictureInPictureUiState.isTransitioningToPip()) {
            this.pipStateMachine.onEnteringPip();
        }
    }

    @Override
    public final void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        // The subclass's post-creation setup runs here, after the framework's onPostCreate and
        // after onCreate has finished.
        onPostCreateSetup();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back in the foreground outside PiP, any leftover PiP state is reset to Idle.
        if (!PictureInPictureUtils.isInPictureInPictureMode(this)) {
            this.pipStateMachine.state = PipStateMachine.State.Idle.INSTANCE;
        }
    }

    /**
     * Loads the system brightness into brightnessController and, the first time only, gives
     * idleTimer a handler on the main looper.
     */
    @Override
    public void onStart() {
        super.onStart();
        ActivityWindowRef activityWindowRef = this.brightnessController;
        if (activityWindowRef != null) {
            try {
                // Setting values above 255 clamp to 1.0, and others are divided by 255. For
                // example, 51 becomes 0.2 and 255 becomes 1.0. A missing setting marks hasOverride
                // false and leaves brightness unchanged.
                float brightness = Settings.System.getInt(activityWindowRef.activityRef.get().getContentResolver(), "screen_brightness");
                if (brightness > 255.0f) {
                    activityWindowRef.brightness = 1.0f;
                } else {
                    activityWindowRef.brightness = brightness / 255.0f;
                }
                activityWindowRef.hasOverride = true;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                activityWindowRef.hasOverride = false;
            }
        }
        AutoCloseTimer idleTimer = this.idleTimer;
        // Done once per timer: no timer, or a timer that already has a handler, skips this.
        if (idleTimer == null || idleTimer.handler != null) {
            return;
        }
        AutoCloseTimer.TimeoutHandler timeoutHandler = new AutoCloseTimer.TimeoutHandler(Looper.getMainLooper());
        // The handler holds the timer weakly, as PlayerHandler does with the activity.
        timeoutHandler.timerRef = new WeakReference<>(idleTimer);
        idleTimer.handler = timeoutHandler;
        // The timer starts out not running.
        idleTimer.running = false;
    }

    /**
     * Leaving the screen always stops the idle timer, hides the still-watching prompt and pauses
     * playback.
     */
    @Override
    public void onStop() {
        super.onStop();
        AutoCloseTimer idleTimer = this.idleTimer;
        if (idleTimer != null) {
            idleTimer.stop();
        }
        this.channelLayout.setVisibility(View.GONE);
        if (hasMediaTask()) {
            isPlaying();
        }
        // Runs whether or not a media task exists or playback is running.
        pausePlayback();
    }

    /**
     * Called when the user leaves the app; PiP is entered only when it is available and
     * canEnterPip is set.
     */
    @Override
    public final void onUserLeaveHint() {
        if (!isPipAvailable()) {
            return;
        }
        boolean autoEnterSupported = PictureInPictureUtils.isAutoEnterSupported(this);
        PipStateMachine pipStateMachine = this.pipStateMachine;
        // With automatic entry supported, the system performs the entry, so only the state machine
        // is moved.
        if (autoEnterSupported) {
            if (this.canEnterPip) {
                pipStateMachine.onEnteringPip();
                return;
            }
            return;
        }
        // Otherwise the entry is requested here with freshly built params.
        if (this.canEnterPip) {
            pipStateMachine.onEnteringPip();
            boolean entered;
            try {
                // A thrown exception is treated the same as a refused entry.
                entered = enterPictureInPictureMode(PictureInPictureUtils.buildPipParams(this, this.playerView));
            } catch (Exception e) {
                int logLevel = CPLog.LOG_LEVEL;
                entered = false;
            }
            // A successful request leaves the state for the PiP mode callbacks to move on.
            if (entered) {
                return;
            }
            // On failure the state goes back to Idle, but only if it is still Entering.
            if (Intrinsics.areEqual(pipStateMachine.state, PipStateMachine.State.Entering.INSTANCE)) {
                pipStateMachine.state = PipStateMachine.State.Idle.INSTANCE;
            }
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each time the window regains focus the system bars are hidden again.
        if (hasFocus) {
            ScreenUtils.hideSystemBars(getWindow());
        }
    }

    /**
     * The flag is cleared before the message is sent, so message 1000 reads false and dismisses
     * the dialog; any earlier 1000 message still queued also reads false.
     */
    public final void hideProgressDialog() {
        this.loadingRequested = false;
        this.loadingHandler.sendEmptyMessage(1000);
    }

    /**
     * Asks pipStateMachine how to restore, given the PiP mode and whether this activity is
     * finishing or already destroyed.
     */
    public final RestoreState onRestoreRequested(Activity activity) {
        boolean inPictureInPicture = PictureInPictureUtils.isInPictureInPictureMode(this);
        boolean finishing = isFinishing() || isDestroyed();
        RestoreState restoreState = this.pipStateMachine.resolveRestore(inPictureInPicture, finishing);
        // Restore and TransitionOwned pass through unchanged; every other result becomes
        // NotApplicable.
        switch (restoreState) {
            case Restore:
                return RestoreState.Restore;
            case TransitionOwned:
                return RestoreState.TransitionOwned;
            default:
                return RestoreState.NotApplicable;
        }
    }

    /**
     * true sets the title and episode texts to 0.3 alpha and false back to full; used while the
     * brightness or volume indicator is shown.
     */
    public final void dimSeekButtons(boolean dim) {
        if (dim) {
            this.playerTitleText.setAlpha(0.3f);
            this.episodeInfoText.setAlpha(0.3f);
        } else {
            this.playerTitleText.setAlpha(1.0f);
            this.episodeInfoText.setAlpha(1.0f);
        }
    }

    /**
     * With the speed panel open, the view is lifted by the full control offset plus the speed
     * panel offset. With the controls showing, the lift is scaled by the controls spring's current value.
     * Otherwise the view rests at 0. For example, offsets 120, 48 and 60 with the panel open give
     * -132.
     */
    public void showSeriesControlButton(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            if (view.getVisibility() == View.VISIBLE) {
                if (this.seriesControlVisible) {
                    view.setTranslationY(-(this.bottomOffsetHigh - this.bottomOffset) - this.playbackSpeedBottomOffset);
                } else if (this.playPauseButton.getVisibility() == View.VISIBLE) {
                    // This branch reads controlsAnimator without a null check, so it needs
                    // onCreate to have created the spring first.
                    view.setTranslationY((float) -(this.bottomOffsetHigh - this.bottomOffset) * (float) this.controlsAnimator.getCurrentValue());
                } else {
                    view.setTranslationY(0.0f);
                }
            }
        }
    }

    /**
     * Pauses first, then sends PauseEvent with the content id, title and program type.
     */
    public void reportPauseEvent() {
        pausePlayback();
        EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
        eventBundleBuilder.setItemId(getContentId());
        eventBundleBuilder.setItemName(getAnalyticsTitle());
        eventBundleBuilder.setItemVariant(getProgramType());
        eventBundleBuilder.sendEvent(this, "PauseEvent");
    }

    /**
     * An exact "off" turns subtitles off through deactivateSubtitle; any other value activates
     * them and applies that track. A null choice does nothing.
     */
    @Override
    public void onSubtitleSelected(String subtitle) {
        if (subtitle != null) {
            if (TextUtils.equals(subtitle, "off")) {
                deactivateSubtitle();
            } else {
                activateSubtitle();
                applySubtitle(subtitle);
            }
            // subtitleHelper is updated too: "off" in any letter case hides the subtitle, and
            // anything else is passed to setSubtitle.
            if (this.subtitleHelper != null) {
                if ("off".equalsIgnoreCase(subtitle)) {
                    this.subtitleHelper.hideSubtitle();
                    return;
                }
                this.subtitleHelper.setSubtitle(subtitle);
            }
        }
    }

    /**
     * Starts playback first, then sends PlayEvent with the same content details as the pause
     * event.
     */
    public void reportPlayEvent() {
        startPlayback();
        EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
        eventBundleBuilder.setItemId(getContentId());
        eventBundleBuilder.setItemName(getAnalyticsTitle());
        eventBundleBuilder.setItemVariant(getProgramType());
        eventBundleBuilder.sendEvent(this, "PlayEvent");
    }

    /**
     * Opens or closes the speed panel; live content never shows it.
     */
    public final void toggleSeriesControls() {
        if (isLiveContent()) {
            return;
        }
        View view = this.trackPlaybackContainer;
        if (view != null) {
            if (!this.seriesControlVisible) {
                view.setVisibility(View.VISIBLE);
                this.seriesControlVisible = true;
                Spring spring = this.controlsAnimator;
                if (spring != null) {
                    // Opening the panel hides the controls by sending the spring to 0.
                    spring.setEndValue(0.0d);
                    return;
                }
                return;
            }
            // Closing goes through hidePlaybackSpeedPanel and brings the controls back with a new
            // two-second hide delay.
            hidePlaybackSpeedPanel();
            showControls();
        }
    }

    /**
     * Hook for each fragment attached to the activity's own manager; subclasses can override it.
     */
    public void onFragmentAttached(Fragment fragment) {
        // While a fragment is attached, automatic PiP entry is turned off where supported and
        // canEnterPip is cleared; the detach callback restores both once no fragments remain.
        if (isPipAvailable()) {
            if (PictureInPictureUtils.isAutoEnterSupported(this)) {
                PictureInPictureUtils.updatePipParams(this, this.playerView, false);
            }
            this.canEnterPip = false;
        }
        // Routes the subtitle/audio dialog's choices back to onSubtitleSelected and
        // onAudioSelected.
        if (fragment instanceof SubtitleAudioPreferenceDialogFragment) {
            ((SubtitleAudioPreferenceDialogFragment) fragment).listener = this;
        }
        if (fragment instanceof PlayerMenuHost) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            int menuHostCount = 0;
            Iterator<Fragment> it = fragments.iterator();
            while (it.hasNext()) {
                if (it.next() instanceof PlayerMenuHost) {
                    menuHostCount++;
                }
            }
            // The playing state is recorded only when exactly one PlayerMenuHost is present, so
            // later hosts stacked on top do not overwrite it.
            if (menuHostCount == 1) {
                this.wasPlayingBeforeFragment = isPlaying();
            }
        }
    }

    /**
     * Registered with the back dispatcher in onCreate; subclasses can override it, and by default
     * it calls exitPlayer.
     */
    public void handleBackPress() {
        exitPlayer();
    }

    /**
     * Configuration-aware variant: it updates the state machine and, on API 26 and later, the PiP
     * UI, without the analytics events or the idle-timer restart of the single-argument version.
     */
    @Override
    public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, configuration);
        this.pipStateMachine.onPipModeChanged(isInPictureInPictureMode);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PictureInPictureUtils.setPipUiVisible(this, isInPictureInPictureMode);
        }
    }

    /**
     * Called after releasePlayerResources by both releaseAndFinish and requestClose.
     */
    public abstract void setWatchedResult();

    /**
     * Called when a drag on playerSeekBar starts, with its current progress, after isUserSeeking
     * is set.
     */
    public abstract void onSeekStarted(int progress);

    /**
     * Called for each progress change the user makes while dragging playerSeekBar.
     */
    public abstract void onSeekBarProgressChanged(SeekBar seekBar);

    /**
     * Called with the final progress when a drag ends, after isUserSeeking is cleared.
     */
    public abstract void onSeekEnded(int progress);

    /**
     * Called by onSubtitleSelected before applySubtitle for any choice other than "off".
     */
    public abstract boolean activateSubtitle();

    /**
     * Called by onSubtitleSelected for the exact choice "off".
     */
    public abstract boolean deactivateSubtitle();

    /**
     * Called by reportPauseEvent, by onStop and by PiP action 1 while playing.
     */
    public abstract void pausePlayback();

    /**
     * Receives the rate chosen on the speed seek bar through setPlaybackRate.
     */
    public abstract boolean setPlaybackSpeed(float speed);

    /**
     * Called from releasePlayerResources, and on its own from onDestroy.
     */
    public abstract void stopPlayback();

    /**
     * Runs from onPostCreate, after onCreate has finished.
     */
    public abstract void onPostCreateSetup();

    /**
     * Called by reportPlayEvent and by PiP action 1 when not playing.
     */
    public abstract void startPlayback();

    /**
     * Subtitle options shown in the settings dialog.
     */
    public abstract List<String> getSubtitleLanguages();

    /**
     * Subtitle choice preselected when the settings dialog opens.
     */
    public abstract String getCurrentSubtitleLanguage();

    /**
     * Called first in releasePlayerResources, before stopPlayback.
     */
    public abstract void stopPlaybackInternal();

    /**
     * Item id in every analytics event that carries content details.
     */
    public abstract String getContentId();

    /**
     * Item name in those analytics events.
     */
    public abstract String getAnalyticsTitle();

    /**
     * Item variant in those analytics events.
     */
    public abstract String getProgramType();

    /**
     * Audio options for the settings dialog and for selectMatchingOption, where a null list leaves
     * the selection unchanged.
     */
    public abstract List<String> getAudioLanguages();

    /**
     * Audio choice preselected when the settings dialog opens.
     */
    public abstract String getCurrentAudioLanguage();

    public abstract boolean isPlayingAd();

    /**
     * Applies a seek burst: forward gives the direction and step the number of steps, which is at
     * least 1 when called from hideOverlayRunnable.
     */
    public abstract void seekRelative(boolean forward, int step);

    public abstract void resizeToFit();

    public abstract void resizeToZoom();

    /**
     * Checked in onStop before pausing.
     */
    public abstract boolean hasMediaTask();

    /**
     * Receives getIntent() during onCreate, after every view field is set.
     */
    public abstract void handleIntent(Intent intent);

    /**
     * Called late in onCreate; an exception from it is caught there.
     */
    public abstract void initPlayer();

    /**
     * Called in onCreate after the speed seek bar is built and before the controls spring exists.
     */
    public abstract void setupCast();

    /**
     * While true, hideControlsRunnable hides the controls and removes the touch listener,
     * toggleSeriesControls is ignored and onPlaybackIdle keeps the controls down.
     */
    public abstract boolean isLiveContent();

    public abstract boolean supportsPictureInPicture();

    /**
     * Last condition checked by isPipAvailable.
     */
    public abstract boolean isPipAllowed();

    /**
     * Drives the play/pause icon, PiP action 1, hideControlsRunnable and wasPlayingBeforeFragment.
     */
    public abstract boolean isPlaying();

    /**
     * Receives an entry of getAudioLanguages that equals the requested language.
     */
    public abstract boolean selectAudioLanguage(String language);

    /**
     * Receives the subtitle choice right after activateSubtitle.
     */
    public abstract boolean applySubtitle(String subtitle);


    /**
     * Called with true when a volume key brings the stream down to its minimum and with false when
     * it moves off the minimum.
     */
    public abstract void onMuteChanged(boolean visible);
}
