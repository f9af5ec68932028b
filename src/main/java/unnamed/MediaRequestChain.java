/*
 * Builds and owns a chain of WorkLoadHandler steps that carries a PlaybackStatus from a reset step
 * through checks, token, parental and promo steps to navigation and a final result step. Every
 * handler shares one ValueHolder4, which holds the PlaybackContext singleton, and the current
 * PromoCodeDialogHelper. buildChain must run before headHandler is usable. The result step and
 * release both report a PricePlanTrackingData to the listener if one is set, then null
 * headHandler, dialogHelper and resultListener. After either of them, dialogHelper stays null
 * until it is reassigned, and any later buildChain hands that null to every handler.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.mediarequest.handler.RequireDeviceRegistrationIfPlayableHandler;
import kotlin.jvm.internal.Intrinsics;
import com.zentevia.asiaplay.mediarequest.handler.CheckDirectToChannelOrDramaHandler;

public final class MediaRequestChain {
    /**
     * Read only by buildChain. When true, the chain ends in AvailabilityPresenter instead of the
     * device-registration and play-token steps, so it has to be set before buildChain.
     */
    public boolean availabilityOnly;
    public boolean inProgress;
    public final FragmentActivity activity;
    public final boolean primaryFlag;
    public final String sourceTag;
    /**
     * Passed only to TokenValidationStep when the chain is built.
     */
    public final boolean tokenValidationFlag;
    public final boolean secondaryFlag;
    /**
     * The first handler of the built chain, always a ResetHandler. It is null before buildChain
     * and after release or a completed run.
     */
    public ResetHandler headHandler;
    /**
     * Optional. It gets one PricePlanTrackingData when the run reaches ResultHandler or release is
     * called, and is then cleared.
     */
    public PlaybackResultListener resultListener;
    /**
     * Created once per MediaRequestChain and shared by every handler, including handlers of later
     * rebuilds.
     */
    public final ValueHolder4 valueHolder;
    /**
     * Starts as a new helper from the constructor. It is cancelled by release and nulled after a
     * run or release.
     */
    public PromoCodeDialogHelper dialogHelper;

    /**
     * Static nested class, so it holds no MediaRequestChain reference. buildChain also gives this
     * instance to ChainRestartHandler.
     */
    public static final class ResetHandler extends WorkLoadHandler {
        public ResetHandler(FragmentActivity fragmentActivity, ValueHolder4 valueHolder4, PromoCodeDialogHelper promoCodeDialogHelper) {
            super(fragmentActivity, valueHolder4, promoCodeDialogHelper);
            Intrinsics.checkNotNullParameter(fragmentActivity, "activity");
        }

        /**
         * Unlike the three-argument constructor, this one does not pass the activity to Intrinsics.e;
         * marker is ignored.
         */
        public ResetHandler(FragmentActivity fragmentActivity, ValueHolder4 valueHolder4, PromoCodeDialogHelper promoCodeDialogHelper, int marker) {
            super(fragmentActivity, valueHolder4, promoCodeDialogHelper);
        }

        // Clears the per-request state before the status runs through the chain.
        @Override // unnamed.WorkLoadHandler
        public final void handle(PlaybackStatus playbackStatus) {
            PlaybackRequest request = playbackStatus.request;
            // The media fields come from playbackStatus.request, so the request must be set before
            // handle runs; a null request throws NullPointerException here.
            playbackStatus.mediaId = request.mediaId;
            playbackStatus.mediaType = request.mediaType;
            playbackStatus.mediaSource = request.mediaSource;
            // Every flag and result field goes back to its start value, so nothing left from an
            // earlier pass over the same status reaches later steps; pricePlans is not among them
            // and keeps its value.
            playbackStatus.isProcessed = false;
            playbackStatus.workState = WorkState.NOT_SET;
            playbackStatus.completeType = CompleteType.NONE;
            playbackStatus.interruptType = InterruptType.NONE;
            playbackStatus.isRetry = false;
            playbackStatus.isSkipped = false;
            playbackStatus.error = null;
            playbackStatus.errorMessage = null;
            playbackStatus.playInfo = null;
            playbackStatus.playToken = null;
            playbackStatus.completeInfo = null;
            playbackStatus.pendingAction = null;
            playbackStatus.payload = null;
            playbackStatus.isResumed = false;
            playbackStatus.isRestarted = false;
            playbackStatus.isDone = false;
            // Called only after every field is cleared, so the next step sees the fresh state.
            passToNext(playbackStatus);
        }
    }

    /**
     * Inner class tied to the MediaRequestChain that created it, so it can read and clear that
     * chain's listener and head handler.
     */
    public final class ResultHandler extends WorkLoadHandler {
        public ResultHandler(FragmentActivity fragmentActivity, ValueHolder4 valueHolder4, PromoCodeDialogHelper promoCodeDialogHelper) {
            super(fragmentActivity, valueHolder4, promoCodeDialogHelper);
            Intrinsics.checkNotNullParameter(fragmentActivity, "activity");
        }

        @Override // unnamed.WorkLoadHandler
        public final void handle(PlaybackStatus playbackStatus) {
            MediaRequestChain mediaRequestChain = MediaRequestChain.this;
            PlaybackResultListener listener = mediaRequestChain.resultListener;
            if (listener != null) {
                // Reports the status's complete type, complete info and price plans; a listener
                // that is null is skipped, and the clean-up below still runs.
                listener.onResult(new PricePlanTrackingData(playbackStatus.completeType, playbackStatus.completeInfo, playbackStatus.pricePlans));
            }
            WorkLoadHandler workLoadHandler = mediaRequestChain.headHandler;
            if (workLoadHandler != null) {
                // reset is called on the head handler, the ResetHandler, not on this step.
                workLoadHandler.reset();
            }
            // Clearing these ends the run; another run needs buildChain again.
            mediaRequestChain.headHandler = null;
            mediaRequestChain.dialogHelper = null;
            mediaRequestChain.resultListener = null;
        }
    }

    /**
     * Only mainActivity is null-checked; sourceTag and the flags are stored as given.
     */
    public MediaRequestChain(FragmentActivity mainActivity, boolean primaryFlag, String sourceTag, boolean tokenValidationFlag, boolean secondaryFlag) {
        Intrinsics.checkNotNullParameter(mainActivity, "mainActivity");
        this.activity = mainActivity;
        this.primaryFlag = primaryFlag;
        this.sourceTag = sourceTag;
        this.tokenValidationFlag = tokenValidationFlag;
        this.secondaryFlag = secondaryFlag;
        // Every handler reads the PlaybackContext singleton through this holder.
        PlaybackContext playbackContext = PlaybackContext.getInstance();
        ValueHolder4 valueHolder4 = new ValueHolder4();
        valueHolder4.playbackContext = playbackContext;
        this.valueHolder = valueHolder4;
        this.dialogHelper = new PromoCodeDialogHelper();
    }

    /**
     * Cancels the dialog helper, calls releaseChain on the head, reports a result with no
     * completion, then resets the head and drops all three references. Each step checks for null,
     * so a second call, or a call before buildChain, only repeats the null assignments.
     */
    public final void release() {
        PromoCodeDialogHelper promoCodeDialogHelper = this.dialogHelper;
        if (promoCodeDialogHelper != null) {
            promoCodeDialogHelper.cancel();
        }
        WorkLoadHandler workLoadHandler = this.headHandler;
        if (workLoadHandler != null) {
            workLoadHandler.releaseChain();
        }
        PlaybackResultListener listener = this.resultListener;
        if (listener != null) {
            // This result carries a null complete type, null complete info and ub2.v as the price
            // plans.
            listener.onResult(new PricePlanTrackingData(null, null, ub2.v));
        }
        WorkLoadHandler workLoadHandler2 = this.headHandler;
        if (workLoadHandler2 != null) {
            workLoadHandler2.reset();
        }
        this.headHandler = null;
        this.dialogHelper = null;
        this.resultListener = null;
    }

    // Links the handlers one after another; the result handler at the end clears the chain.
    public final void buildChain() {
        FragmentActivity fragmentActivity = this.activity;
        ValueHolder4 valueHolder4 = this.valueHolder;
        // Built with the three-argument constructor, which also null-checks the activity.
        ResetHandler resetHandler = new ResetHandler(fragmentActivity, valueHolder4, this.dialogHelper);
        InitialCheckHandler initialCheckHandler = new InitialCheckHandler(fragmentActivity, valueHolder4, this.dialogHelper);
        resetHandler.nextHandler = initialCheckHandler;
        WorkLoadHandler workLoadHandler = new CheckDirectToChannelOrDramaHandler(fragmentActivity, valueHolder4, this.dialogHelper);
        initialCheckHandler.nextHandler = workLoadHandler;
        // The only step that receives tokenValidationFlag.
        WorkLoadHandler workLoadHandler2 = new TokenValidationStep(fragmentActivity, valueHolder4, this.dialogHelper, this.tokenValidationFlag);
        workLoadHandler.nextHandler = workLoadHandler2;
        WorkLoadHandler workLoadHandler3 = new PostTokenValidationHandler(fragmentActivity, valueHolder4, this.dialogHelper);
        workLoadHandler2.nextHandler = workLoadHandler3;
        WorkLoadHandler workLoadHandler4 = new PreParentalControlHandler(fragmentActivity, valueHolder4, this.dialogHelper);
        workLoadHandler3.nextHandler = workLoadHandler4;
        WorkLoadHandler workLoadHandler5 = new ParentalControlHandler(fragmentActivity, valueHolder4, this.dialogHelper);
        workLoadHandler4.nextHandler = workLoadHandler5;
        // PlayScenarioHandler takes its arguments in another order: dialog helper first, activity
        // third, then a trailing null.
        WorkLoadHandler workLoadHandler6 = new PlayScenarioHandler(this.dialogHelper, valueHolder4, fragmentActivity, null);
        workLoadHandler5.nextHandler = workLoadHandler6;
        WorkLoadHandler workLoadHandler7 = new PromoCodeProcessor(fragmentActivity, valueHolder4, this.dialogHelper);
        workLoadHandler6.nextHandler = workLoadHandler7;
        WorkLoadHandler workLoadHandler8 = new PrePlayCheckHandler(fragmentActivity, valueHolder4, this.dialogHelper);
        workLoadHandler7.nextHandler = workLoadHandler8;
        // Holds the last step of whichever branch runs, so the restart, navigation and result
        // steps attach after it.
        WorkLoadHandler playTokenRequestStep = workLoadHandler8;
        // The availability-only chain has 14 steps: the 10 shared ones, AvailabilityPresenter and
        // then restart, navigation and result. The full chain adds four steps here instead of one,
        // for 17 in total.
        if (this.availabilityOnly) {
            AvailabilityPresenter availabilityPresenter = new AvailabilityPresenter(fragmentActivity, valueHolder4, this.dialogHelper);
            workLoadHandler8.nextHandler = availabilityPresenter;
            playTokenRequestStep = availabilityPresenter;
        } else {
            RequireDeviceRegistrationIfPlayableHandler requireDeviceRegistrationIfPlayableHandler = new RequireDeviceRegistrationIfPlayableHandler(fragmentActivity, valueHolder4, this.dialogHelper);
            workLoadHandler8.nextHandler = requireDeviceRegistrationIfPlayableHandler;
            PlayTokenRequestStep playTokenRequestStep2 = new PlayTokenRequestStep(fragmentActivity, valueHolder4, this.dialogHelper);
            requireDeviceRegistrationIfPlayableHandler.nextHandler = playTokenRequestStep2;
            PostPlayTokenHandler postPlayTokenHandler = new PostPlayTokenHandler(fragmentActivity, valueHolder4, this.dialogHelper);
            playTokenRequestStep2.nextHandler = postPlayTokenHandler;
            PrePlaybackHandler prePlaybackHandler = new PrePlaybackHandler(fragmentActivity, valueHolder4, this.dialogHelper);
            postPlayTokenHandler.nextHandler = prePlaybackHandler;
            playTokenRequestStep = prePlaybackHandler;
        }
        // Gets resetHandler, the chain head, as an extra argument.
        ChainRestartHandler chainRestartHandler = new ChainRestartHandler(fragmentActivity, resetHandler, valueHolder4, this.dialogHelper);
        playTokenRequestStep.nextHandler = chainRestartHandler;
        WorkLoadHandler workLoadHandler9 = new PlayNavigationHandler(fragmentActivity, valueHolder4, this.dialogHelper);
        chainRestartHandler.nextHandler = workLoadHandler9;
        // The result step is last and is never given a nextHandler.
        workLoadHandler9.nextHandler = new ResultHandler(fragmentActivity, valueHolder4, this.dialogHelper);
        // Assigned only after every link is in place, so the head always leads to a fully linked
        // chain.
        this.headHandler = resetHandler;
    }
}
