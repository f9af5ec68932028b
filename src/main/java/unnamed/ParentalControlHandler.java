/*
 * One step in a playback chain of WorkLoadHandlers that resolves parental control before playback
 * continues. Based on skipParental and the scenario's behaviorType, handle() passes straight on,
 * offers set-up in an alert dialog, opens the PIN sheet or asks an age question. Async answers
 * come through reactive observers that are passed to disposables.b, and each path ends in
 * passToNext or interruptWorkLoad on the same PlaybackStatus. A successful PIN flow marks nothing
 * here; that falls to the sheet callbacks.
 */
package unnamed;

import androidx.appcompat.app.AlertController;
import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.model3.GqlParentalControlUserProfile;
import com.zentevia.asiaplay.cloud.model3.type.ParentalControlBehaviorType;
import com.zentevia.asiaplay.cloud.models.GenericParentalControl;
import com.zentevia.asiaplay.cloud.models.GenericPlayScenarioOutput;
import com.zentevia.asiaplay.fragment.parental.ParentalBottomSheetDialogFragment;

import java.util.concurrent.Executor;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import com.zentevia.asiaplay.utils.MainExecutor;

public final class ParentalControlHandler extends WorkLoadHandler {
    /**
     * All three arguments go to WorkLoadHandler, which exposes fragmentActivity and the
     * passToNext, interruptWorkLoad and dialog helpers used below.
     */
    public ParentalControlHandler(FragmentActivity fragmentActivity, ValueHolder4 valueHolder4, PromoCodeDialogHelper promoCodeDialogHelper) {
        super(fragmentActivity, valueHolder4, promoCodeDialogHelper);
    }

    @Override
    public final void handle(PlaybackStatus playbackStatus) {
        GenericPlayScenarioOutput genericPlayScenarioOutput = playbackStatus.scenarioOutput;
        // Either the scenario output or its parental control may be missing. Every later
        // comparison re-reads behaviorType null-safely, so a null control matches no branch and
        // falls through to passToNext.
        GenericParentalControl genericParentalControl = genericPlayScenarioOutput != null ? genericPlayScenarioOutput.parentalControl : null;
        // skipParental wins over any behaviorType.
        if (playbackStatus.skipParental) {
            passToNext(playbackStatus);
        } else if ((genericParentalControl != null ? genericParentalControl.behaviorType : null) == ParentalControlBehaviorType.PARENTAL_CONTROL_NOT_CONFIGURED) {
            // behaviorType matched a constant, so genericParentalControl is non-null in this
            // branch.
            final FragmentActivity fragmentActivity = this.fragmentActivity;
            ActivityAlertDialogBuilder activityAlertDialogBuilder = new ActivityAlertDialogBuilder(fragmentActivity);
            activityAlertDialogBuilder.setTitle(genericParentalControl.title);
            // The dialog message goes into the builder's AlertController params and is set through
            // field g, not a builder method.
            AlertController.b alertParams = activityAlertDialogBuilder.a;
            alertParams.g = genericParentalControl.message;
            // The cancel-labelled text gets ParentalGiveUpClickListener, and the continue-labelled
            // text gets ParentalContinueClickListener, which also receives the control.
            activityAlertDialogBuilder.b(fragmentActivity.getResources().getString(R.string.ParentalControl_cancel), new ParentalGiveUpClickListener(this, playbackStatus));
            activityAlertDialogBuilder.c(fragmentActivity.getResources().getString(R.string.ParentalControl_Continue), new ParentalContinueClickListener(this, playbackStatus, genericParentalControl));
            // Dismissing the dialog without a button gets its own ParentalCancelListener for the
            // same PlaybackStatus.
            alertParams.m = new ParentalCancelListener(this, playbackStatus);
            androidx.appcompat.app.d dialog = activityAlertDialogBuilder.e();
            // -2 and -1 are DialogInterface.BUTTON_NEGATIVE and BUTTON_POSITIVE, so both button
            // labels keep the case of their string resources. These lookups need the dialog object
            // returned by e().
            dialog.f(-2).setAllCaps(false);
            dialog.f(-1).setAllCaps(false);
            // An analytics event named "ParentalCtrlSetUp" with position "player" is sent each
            // time this set-up dialog is built.
            CollectionSizeHelper collectionSizeHelper = new CollectionSizeHelper();
            collectionSizeHelper.put("position", "player");
            collectionSizeHelper.sendEvent(fragmentActivity, "ParentalCtrlSetUp");
        } else {
            // A PIN requirement goes to the bottom-sheet flow, and the return skips the remaining
            // checks.
            if ((genericParentalControl != null ? genericParentalControl.behaviorType : null) == ParentalControlBehaviorType.PIN_CODE_REQUIRED) {
                showParentalSheet(genericParentalControl, playbackStatus);
                return;
            }
            if ((genericParentalControl != null ? genericParentalControl.behaviorType : null) == ParentalControlBehaviorType.AGE_RESTRICTED) {
                Intrinsics.checkNotNullParameter(genericParentalControl, "genericParentalControl");
                // The age question is driven by a DelegatingCallback wrapped in a k48, and the
                // consumer below receives its ParentalDialogReaction.
                DelegatingCallback delegatingCallback = new DelegatingCallback(this, genericParentalControl);
                i48 single = new k48<>(delegatingCallback);
                u51 consumer = new u51() {
                    @Override
                    public final void accept(Object obj) {
                        ParentalDialogReaction parentalDialogReaction = (ParentalDialogReaction) obj;
                        Intrinsics.checkNotNullParameter(parentalDialogReaction, "reaction");
                        // The ordinal picks the outcome: 0 passes the step, 1 is a give-up, and
                        // any other value throws NoWhenBranchMatchedException.
                        int ordinal = parentalDialogReaction.ordinal();
                        PlaybackStatus playbackStatus2 = playbackStatus;
                        WorkLoadHandler workLoadHandler = ParentalControlHandler.this;
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                throw new NoWhenBranchMatchedException();
                            }
                            // The trailing 4 sets the bit for the third parameter, so that
                            // argument takes its default value while type and payload are given
                            // explicitly.
                            WorkLoadHandler.interruptWorkLoad$default(workLoadHandler, playbackStatus2, InterruptType.USER_GIVE_UP, null, InterruptPayload.USER_GIVE_UP_PARENTAL, 4);
                            return;
                        }
                        // parentalPassed is set before passToNext so that later handlers see the
                        // check as done.
                        playbackStatus2.parentalPassed = true;
                        workLoadHandler.passToNext(playbackStatus2);
                    }
                };
                // The consumer is paired with k63.d in a w51, and that observer is both subscribed
                // and passed to disposables.b.
                w51 observer = new w51<>(consumer, k63.d);
                single.a(observer);
                disposables.b(observer);
            } else {
                // Any other behaviorType, or a missing control, needs no parental step.
                passToNext(playbackStatus);
            }
        }
    }

    /**
     * Loads the user's parental profile, then opens ParentalBottomSheetDialogFragment with it.
     * Failure or a null profile interrupts playback with UNKNOWN_ERROR.
     */
    public final void showParentalSheet(final GenericParentalControl genericParentalControl, final PlaybackStatus playbackStatus) {
        Intrinsics.checkNotNullParameter(genericParentalControl, "genericParentalControl");
        // showDialog runs before the load starts, and the success path below calls dismissDialog
        // once the result arrives.
        showDialog();
        SelectionClickHandler selectionClickHandler = new SelectionClickHandler(this);
        // The profile load comes from SelectionClickHandler in a k48, and e() is applied with
        // un7.c_3.
        n58 subscribeOn = new k48<>(selectionClickHandler).e(un7.c_3);
        Executor mainExecutor = MainExecutor.getMainExecutor();
        // Results are routed through an nh2 built on the main executor, so the consumer's UI work
        // is handed to that executor.
        i48 observeOn = new v48<>(subscribeOn, new nh2(mainExecutor));
        u51 consumer = new u51() {
            @Override
            public final void accept(Object obj) {
                ResultWrapper resultWrapper = (ResultWrapper) obj;
                Intrinsics.checkNotNullParameter(resultWrapper, "result");
                // Any wrapper other than ResultWrapper.Success counts as a failure.
                boolean isSuccess = resultWrapper instanceof ResultWrapper.Success;
                PlaybackStatus playbackStatus2 = playbackStatus;
                ParentalControlHandler parentalControlHandler = ParentalControlHandler.this;
                if (!isSuccess) {
                    // Mask 12 sets the bits for the third and fourth parameters, so both take
                    // their defaults and only the UNKNOWN_ERROR type is given.
                    WorkLoadHandler.interruptWorkLoad$default(parentalControlHandler, playbackStatus2, InterruptType.UNKNOWN_ERROR, null, null, 12);
                    return;
                }
                parentalControlHandler.dismissDialog();
                // A Success may still carry a null value, which is handled as an error right
                // after.
                GqlParentalControlUserProfile gqlParentalControlUserProfile = (GqlParentalControlUserProfile) ((ResultWrapper.Success) resultWrapper).value;
                if (gqlParentalControlUserProfile == null) {
                    WorkLoadHandler.interruptWorkLoad$default(parentalControlHandler, playbackStatus2, InterruptType.UNKNOWN_ERROR, null, null, 12);
                    return;
                }
                parentalControlHandler.dismissDialog();
                // The sheet state holds the profile, the tag "player" and the same control passed
                // into this method.
                ParentalControlState2.ParentalControlStateBuilder parentalControlStateBuilder = new ParentalControlState2.ParentalControlStateBuilder();
                parentalControlStateBuilder.userProfile = gqlParentalControlUserProfile;
                parentalControlStateBuilder.tag = "player";
                GenericParentalControl genericParentalControl2 = genericParentalControl;
                Intrinsics.checkNotNullParameter(genericParentalControl2, "genericParentalControl");
                parentalControlStateBuilder.genericControl = genericParentalControl2;
                // ParentalSheetCallback and ParentalSheetDismissListener both get this handler and
                // the same PlaybackStatus, so the sheet's outcome can continue or stop this chain.
                new ParentalBottomSheetDialogFragment(new ParentalSheetState(parentalControlStateBuilder), new ParentalSheetCallback(parentalControlHandler, playbackStatus2)).showDialogSafely(parentalControlHandler.fragmentActivity, new ParentalSheetDismissListener(parentalControlHandler, playbackStatus2));
            }
        };
        // The same observer wiring as the age branch is used: the consumer is paired with k63.d,
        // subscribed, and passed to disposables.b.
        w51 observer = new w51<>(consumer, k63.d);
        observeOn.a(observer);
        disposables.b(observer);
    }
}
