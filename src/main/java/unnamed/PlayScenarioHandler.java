/*
 * Decides what happens to a playback request once its price-plan scenario output is known. handle
 * reads the output from the PlaybackStatus and does one of three things: passes the status to the
 * next handler, interrupts the work load, or sends it to a handler for the redeem, payment,
 * not-supported, unavailable or login case. Those handlers either show dialogs through the
 * PromoCodeDialogHelper held in errorHandler, or build tasks from callables and subscribe
 * observers that are added to disposables. Each dialog action or observer later continues,
 * completes or interrupts the same PlaybackStatus. The optional PreviewTimeRecordable decides
 * whether a preview has used up its time.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.model3.PricePlanScenarioReason;
import com.zentevia.asiaplay.cloud.model3.PricePlanScenarioTicket;
import com.zentevia.asiaplay.cloud.model3.type.PricePlanScenarioBehaviorType;
import com.zentevia.asiaplay.cloud.model3.type.TicketType;
import com.zentevia.asiaplay.cloud.models.GenericPlayScenarioOutput;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.cloud.models.type.GenericResourceType;
import com.zentevia.asiaplay.commonlib.helper.livetv.PreviewTimeRecordable;
import com.zentevia.asiaplay.model.PaymentExecuteInfo;

import java.util.concurrent.Executor;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public class PlayScenarioHandler extends WorkLoadHandler {

    /**
     * May be null, and then a preview is never treated as exhausted.
     */
    public final PreviewTimeRecordable previewRecorder;

    public PlayScenarioHandler(PromoCodeDialogHelper promoCodeDialogHelper, ValueHolder4 valueHolder, final FragmentActivity activity, PreviewTimeRecordable recordable) {
        super(activity, valueHolder, promoCodeDialogHelper);
        this.previewRecorder = recordable;
    }

    @Override
    public void handle(final PlaybackStatus playbackStatus) {
        PlaybackRequest playbackRequest = playbackStatus.request;
        GenericPlayScenarioOutput genericPlayScenarioOutput2 = playbackStatus.scenarioOutput;
        PromoCodeDialogHelper promoCodeDialogHelper = this.errorHandler;
        // Without a dialog helper handle returns at once: the status is neither passed on nor
        // interrupted.
        if (promoCodeDialogHelper == null) {
            return;
        }
        // A missing scenario output is treated as an unknown error.
        if (genericPlayScenarioOutput2 == null) {
            WorkLoadHandler.interruptWorkLoad$default(this, playbackStatus, InterruptType.UNKNOWN_ERROR, null, null, 12);
            return;
        }
        // Resets the pending error and the preview flag, so values left on the status do not carry
        // into this decision.
        playbackStatus.pendingError = null;
        playbackStatus.previewExhausted = false;
        PricePlanScenarioBehaviorType pricePlanScenarioBehaviorType = genericPlayScenarioOutput2.behaviorType;
        // previewExhausted is recomputed only for preview outputs, using the status's resource ID.
        // With no recorder it stays false.
        if (genericPlayScenarioOutput2.preview) {
            PreviewTimeRecordable previewTimeRecordable = this.previewRecorder;
            playbackStatus.previewExhausted = previewTimeRecordable != null ? previewTimeRecordable.isExhausted(playbackStatus.resourceId) : false;
        }
        // The order of checks matters. PLAYABLE comes first, then previews with time left, then
        // auto-applied promo codes, and only after those the per-type handlers.
        if (genericPlayScenarioOutput2.behaviorType == PricePlanScenarioBehaviorType.PLAYABLE) {
            passToNext(playbackStatus);
            return;
        }
        // A preview whose behavior type passes the mx0.z test against LOGIN_REQUIRED and
        // PAY_REQUIRED, and whose preview time is not exhausted, plays anyway. For example, a
        // PAY_REQUIRED preview with previewExhausted false goes to passToNext.
        if (genericPlayScenarioOutput2.preview && mx0.z(gx0.n(new PricePlanScenarioBehaviorType[]{PricePlanScenarioBehaviorType.LOGIN_REQUIRED, PricePlanScenarioBehaviorType.PAY_REQUIRED}), genericPlayScenarioOutput2.behaviorType) && !playbackStatus.previewExhausted) {
            passToNext(playbackStatus);
            return;
        }
        String str = playbackRequest.promoCode;
        // A promo code is applied automatically only when it is non-empty, the request sets
        // autoApplyPromoCode, and the type is REDEEMABLE or PAY_REQUIRED. This check runs first,
        // so those types' own handlers are skipped.
        if ((!TextUtils.isEmpty(str)) && playbackRequest.autoApplyPromoCode && (pricePlanScenarioBehaviorType == PricePlanScenarioBehaviorType.REDEEMABLE || pricePlanScenarioBehaviorType == PricePlanScenarioBehaviorType.PAY_REQUIRED)) {
            handleRedeemCode(playbackStatus);
            return;
        }
        if (pricePlanScenarioBehaviorType == PricePlanScenarioBehaviorType.REDEEMABLE) {
            handleRedeemable(genericPlayScenarioOutput2, playbackStatus);
            return;
        }
        if (pricePlanScenarioBehaviorType == PricePlanScenarioBehaviorType.PAY_REQUIRED) {
            handlePayRequired(genericPlayScenarioOutput2, playbackStatus);
            return;
        }
        if (pricePlanScenarioBehaviorType == PricePlanScenarioBehaviorType.NOT_SUPPORTED) {
            handleNotSupported(genericPlayScenarioOutput2, playbackStatus);
            return;
        }
        // UNAVAILABLE goes to its handler and LOGIN_REQUIRED completes with that type. Any other
        // behavior type becomes an unknown-error interrupt.
        if (pricePlanScenarioBehaviorType == PricePlanScenarioBehaviorType.UNAVAILABLE) {
            handleUnavailable(genericPlayScenarioOutput2, playbackStatus);
        } else {
            if (pricePlanScenarioBehaviorType == PricePlanScenarioBehaviorType.LOGIN_REQUIRED) {
                handleLoginRequired(playbackStatus);
                return;
            }
            WorkLoadHandler.interruptWorkLoad$default(this, playbackStatus, InterruptType.UNKNOWN_ERROR, null, null, 12);
        }
    }

    /**
     * Ends the work load by completing it, not interrupting it, with CompleteType.LOGIN_REQUIRED.
     */
    public void handleLoginRequired(PlaybackStatus playbackStatus) {
        complete(playbackStatus, CompleteType.LOGIN_REQUIRED);
    }

    /**
     * Throws if the output is null. The reason dialog appears only when the output has a reason
     * and a helper is set; otherwise the method returns without passing on, completing or
     * interrupting the status.
     */
    public void handleNotSupported(GenericPlayScenarioOutput genericPlayScenarioOutput, final PlaybackStatus playbackStatus) {
        Intrinsics.checkNotNullParameter(genericPlayScenarioOutput, "genericPlayScenarioOutput");
        PricePlanScenarioReason pricePlanScenarioReason = genericPlayScenarioOutput.reason;
        if (pricePlanScenarioReason != null) {
            PromoCodeDialogHelper promoCodeDialogHelper = this.errorHandler;
            if (promoCodeDialogHelper != null) {
                NotSupportedReasonAction notSupportedReasonAction = new NotSupportedReasonAction(this, playbackStatus);
                promoCodeDialogHelper.showReasonDialog(this.fragmentActivity, pricePlanScenarioReason, notSupportedReasonAction);
            }
        }
    }

    public void handlePayRequired(GenericPlayScenarioOutput genericPlayScenarioOutput, final PlaybackStatus playbackStatus) {
        boolean z;
        Intrinsics.checkNotNullParameter(genericPlayScenarioOutput, "genericPlayScenarioOutput");
        PlaybackRequest playbackRequest = playbackStatus.request;
        // z is true only for rentals whose program model type equals the movie type string. A null
        // program model compares null against it and gives false.
        if (genericPlayScenarioOutput.rent) {
            GenericProgramModel genericProgramModel = playbackStatus.programModel;
            z = TextUtils.equals(genericProgramModel != null ? genericProgramModel.type : null, GenericResourceType.MOVIE.getType());
        } else {
            z = false;
        }
        PaymentExecuteInfo.Factory factory = PaymentExecuteInfo.FACTORY;
        GenericProgramModel genericProgramModel2 = playbackStatus.programModel;
        factory.getClass();
        // Payment info comes from the program model when the factory can build it. Otherwise it is
        // made from the status's resource ID and type plus the request's payment extra.
        PaymentExecuteInfo paymentExecuteInfoFromProgramModel = PaymentExecuteInfo.Factory.fromProgramModel(genericProgramModel2);
        if (paymentExecuteInfoFromProgramModel == null) {
            paymentExecuteInfoFromProgramModel = new PaymentExecuteInfo(playbackStatus.resourceId, playbackStatus.resourceType, null, playbackRequest.paymentExtra);
        }
        // Movie rentals go straight to the payment flow with the scenario description. This runs
        // before the skipPayment check, so skipPayment does not affect them.
        if (z) {
            startPaymentFlow(playbackStatus, paymentExecuteInfoFromProgramModel, genericPlayScenarioOutput.description);
            return;
        }
        // With skipPayment the status is marked paymentSkipped and passed on without any dialog.
        if (playbackRequest.skipPayment) {
            playbackStatus.paymentSkipped = true;
            passToNext(playbackStatus);
            return;
        }
        PromoCodeDialogHelper promoCodeDialogHelper = this.errorHandler;
        if (promoCodeDialogHelper != null) {
            PayRequiredConfirmAction confirmAction = new PayRequiredConfirmAction(this, 0, playbackStatus);
            PayRequiredCancelAction cancelAction = new PayRequiredCancelAction(this, playbackStatus);
            // No dialog is shown if the helper already has one showing or the activity is null or
            // finishing. The two actions are still created, but nothing continues the status in
            // that case.
            if (!promoCodeDialogHelper.dialogShowing) {
                Activity activity = this.fragmentActivity;
                if (activity != null && !activity.isFinishing()) {
                    DialogHelper2.createPayRequiredDialog(activity, confirmAction, cancelAction).show();
                }
            }
        }
    }

    public void handleRedeemable(final GenericPlayScenarioOutput genericPlayScenarioOutput, final PlaybackStatus playbackStatus) {
        Intrinsics.checkNotNullParameter(genericPlayScenarioOutput, "genericPlayScenarioOutput");
        PlaybackRequest playbackRequest = playbackStatus.request;
        final PricePlanScenarioTicket pricePlanScenarioTicket = genericPlayScenarioOutput.ticket;
        // i is the ticket count minus one, used only on the TRYME path; a count of 3 gives 2.
        // Unlike remaining below, it is not clamped at zero.
        final int i = pricePlanScenarioTicket != null ? pricePlanScenarioTicket.count - 1 : 0;
        final RedeemCallback callback = new RedeemCallback();
        // A redeemable scenario with no ticket is an unknown error.
        if (pricePlanScenarioTicket == null) {
            WorkLoadHandler.interruptWorkLoad$default(this, playbackStatus, InterruptType.UNKNOWN_ERROR, null, null, 12);
            return;
        }
        // Tickets of any type except TRYME get a confirmation dialog here. TRYME tickets skip this
        // block and go through TryMeTicketCallable below.
        if (pricePlanScenarioTicket.type != TicketType.TRYME) {
            PaymentExecuteInfo.Factory factory = PaymentExecuteInfo.FACTORY;
            GenericProgramModel genericProgramModel = playbackStatus.programModel;
            factory.getClass();
            PaymentExecuteInfo paymentExecuteInfoFromProgramModel = PaymentExecuteInfo.Factory.fromProgramModel(genericProgramModel);
            // The fallback payment info here uses only the request's programId. handlePayRequired
            // builds its fallback from the status's resource ID and type instead.
            PaymentExecuteInfo paymentExecuteInfo = paymentExecuteInfoFromProgramModel == null ? new PaymentExecuteInfo(playbackRequest.programId, null, null, null) : paymentExecuteInfoFromProgramModel;
            // The promotion option is offered only for rentals whose status resource type is the
            // movie type. The check reads the status's resourceType, not the program model.
            boolean z = genericPlayScenarioOutput.rent && TextUtils.equals(playbackStatus.resourceType, GenericResourceType.MOVIE.getType());
            PricePlanScenarioTicket ticket = genericPlayScenarioOutput.ticket;
            Intrinsics.checkNotNullExpressionValue(ticket, "ticket");
            String promoCode = playbackRequest.promoCode;
            // remaining is clamped at 0, so a ticket count of 0 shows 0 rather than -1, and a
            // count of 3 shows 2 in the dialog message.
            int remaining = ticket.count - 1;
            if (remaining < 0) {
                remaining = 0;
            }
            PromoCodeDialogHelper promoCodeDialogHelper = this.errorHandler;
            if (promoCodeDialogHelper != null) {
                UseTicketAction useTicketAction = new UseTicketAction(this, paymentExecuteInfo, ticket, callback, playbackStatus);
                FragmentActivity activity = this.fragmentActivity;
                UsePromotionAction usePromotionAction = new UsePromotionAction(this, activity, promoCode, playbackStatus);
                RedeemCancelAction redeemCancelAction = new RedeemCancelAction(this, 1, playbackStatus);
                RedeemDismissAction redeemDismissAction = new RedeemDismissAction(this, playbackStatus);
                // No dialog is shown if the helper already has one showing or the activity is
                // finishing. The activity is dereferenced here, so it must not be null on this
                // path.
                if (!promoCodeDialogHelper.dialogShowing && !activity.isFinishing()) {
                    String message = activity.getResources().getString(R.string.RedeemHotPickTicket_PopupDescription, Integer.valueOf(remaining));
                    DialogHelper2.Builder builder = new DialogHelper2.Builder(activity);
                    builder.message = message;
                    String useTicketText = activity.getString(R.string.payment_use_ticket);
                    PositiveClickListener positiveClickListener = new PositiveClickListener(useTicketAction);
                    builder.positiveText = useTicketText;
                    builder.positiveListener = positiveClickListener;
                    // Every dialog has use-ticket and cancel buttons; only movie rentals add the
                    // neutral use-promotion button.
                    if (z) {
                        String usePromotionText = activity.getString(R.string.payment_use_promotion);
                        NeutralClickListener neutralClickListener = new NeutralClickListener(usePromotionAction);
                        builder.neutralText = usePromotionText;
                        builder.neutralListener = neutralClickListener;
                    }
                    String cancelText = activity.getString(R.string.word_button_cancel);
                    NegativeClickListener negativeClickListener = new NegativeClickListener(redeemCancelAction);
                    builder.negativeText = cancelText;
                    builder.negativeListener = negativeClickListener;
                    // With cancelable false, back presses and outside touches do not close the
                    // dialog, so a button must be chosen. Dismissal still reaches
                    // redeemDismissAction through the adapter.
                    builder.cancelable = false;
                    builder.dismissListener = new DismissListenerAdapter(redeemDismissAction);
                    builder.build().show();
                }
            }
            return;
        }
        // The TRYME path builds a task from TryMeTicketCallable with i and subscribes an observer
        // whose consumer acts on the CancelReason it receives.
        TryMeTicketCallable tryMeTicketCallable = new TryMeTicketCallable(this, i);
        i48 single = new k48(tryMeTicketCallable);
        u51 b1 = new u51() {
            @Override
            public final void accept(Object obj2) {
                CancelReason cancelReason = (CancelReason) obj2;
                Intrinsics.checkNotNullParameter(cancelReason, "behavior");
                // Ordinal 0 redeems the output's ticket for the status's resource ID with the
                // shared callback. Ordinal 1 interrupts as a user giving up payment. Any other
                // ordinal throws NoWhenBranchMatchedException.
                int ordinal = cancelReason.ordinal();
                PlayScenarioHandler playScenarioHandler = PlayScenarioHandler.this;
                PlaybackStatus playbackStatus2 = playbackStatus;
                if (ordinal == 0) {
                    String str = playbackStatus2.resourceId;
                    PricePlanScenarioTicket pricePlanScenarioTicket2 = genericPlayScenarioOutput.ticket;
                    Intrinsics.checkNotNullExpressionValue(pricePlanScenarioTicket2, "ticket");
                    playScenarioHandler.redeemTicket(str, pricePlanScenarioTicket2, callback);
                    return;
                }
                if (ordinal == 1) {
                    WorkLoadHandler.interruptWorkLoad$default(playScenarioHandler, playbackStatus2, InterruptType.USER_GIVE_UP, null, InterruptPayload.USER_GIVE_UP_PAYMENT, 4);
                    return;
                }
                throw new NoWhenBranchMatchedException();
            }
        };
        // The observer is added to disposables, as the observers in redeemTicket and
        // startPaymentFlow are.
        w51 observer = new w51(b1, k63.d);
        single.a(observer);
        disposables.b(observer);
    }

    /**
     * Passes the request's promo code to the helper with separate actions for the redeemed, cancel
     * and error outcomes. With no helper nothing happens.
     */
    public void handleRedeemCode(final PlaybackStatus playbackStatus) {
        PromoCodeDialogHelper promoCodeDialogHelper = this.errorHandler;
        if (promoCodeDialogHelper != null) {
            String str = playbackStatus.request.promoCode;
            PromoCodeRedeemedAction redeemedAction = new PromoCodeRedeemedAction(playbackStatus, this);
            PromoCodeCancelAction cancelAction = new PromoCodeCancelAction(this, 1, playbackStatus);
            PromoCodeErrorAction errorAction = new PromoCodeErrorAction(this, playbackStatus);
            promoCodeDialogHelper.processPromoCode(this.fragmentActivity, str, redeemedAction, cancelAction, errorAction);
        }
    }

    /**
     * Loading is hidden before any dialog appears. The reason dialog is used when the output has a
     * reason, otherwise a dialog built from the whole output; each gets its own action for this
     * status.
     */
    public void handleUnavailable(GenericPlayScenarioOutput genericPlayScenarioOutput, final PlaybackStatus playbackStatus) {
        Intrinsics.checkNotNullParameter(genericPlayScenarioOutput, "genericPlayScenarioOutput");
        if (this.errorHandler != null) {
            hideLoading();
            PricePlanScenarioReason pricePlanScenarioReason = genericPlayScenarioOutput.reason;
            FragmentActivity activity = this.fragmentActivity;
            if (pricePlanScenarioReason != null) {
                PromoCodeDialogHelper promoCodeDialogHelper = this.errorHandler;
                if (promoCodeDialogHelper != null) {
                    promoCodeDialogHelper.showReasonDialog(activity, pricePlanScenarioReason, new UnavailableReasonAction(this, 2, playbackStatus));
                }
            } else {
                PromoCodeDialogHelper promoCodeDialogHelper = this.errorHandler;
                if (promoCodeDialogHelper != null) {
                    promoCodeDialogHelper.showOutputDialog(activity, genericPlayScenarioOutput, new UnavailableOutputAction(this, 3, playbackStatus));
                }
            }
        }
    }

    /**
     * Shows loading, then runs RedeemTicketCallable for the content ID, observed through a
     * scheduler wrapping AppExecutors.threadExecutor. RedeemTicketConsumer receives the result
     * together with the callback and the ticket.
     */
    public final void redeemTicket(final String contentId, final PricePlanScenarioTicket ticket, final RedeemCallback callback) {
        showLoading();
        // A null contentId throws here, after showLoading has already run.
        Intrinsics.checkNotNullParameter(contentId, "resourceId");
        RedeemTicketCallable redeemTicketCallable = new RedeemTicketCallable(contentId);
        n58 subscribed = new r48(redeemTicketCallable).e(un7.c_3);
        Executor executor = AppExecutors.threadExecutor();
        nh2 scheduler = new nh2(executor);
        w51 observer = new v48(subscribed, scheduler).c(new RedeemTicketConsumer(this, callback, ticket), k63.d);
        disposables.b(observer);
    }

    /**
     * Builds a task from PaymentPromptCallable with the scenario description. Its result goes to
     * PaymentResultConsumer for this status, and that observer joins disposables.
     */
    public void startPaymentFlow(final PlaybackStatus playbackStatus, PaymentExecuteInfo paymentExecuteInfo, String pricePlanScenarioDescription) {
        PaymentPromptCallable paymentPromptCallable = new PaymentPromptCallable(this, pricePlanScenarioDescription);
        i48 single = new k48(paymentPromptCallable);
        PaymentResultConsumer paymentResultConsumer = new PaymentResultConsumer(this, playbackStatus);
        w51 observer = new w51(paymentResultConsumer, k63.d);
        single.a(observer);
        disposables.b(observer);
    }

    /**
     * Handed along with a ticket redemption, created once per redeemable scenario.
     */
    public final class RedeemCallback {
    }
}
