/*
 * Work-load step that redeems a promo code before playback when the status requires one, and
 * otherwise passes the status on to the next handler. handle resets the tracked event item, shows
 * a dialog, and schedules the redemption through a scheduler that wraps MainExecutor. The success
 * consumer or the payment error consumer receives the result, and the subscription is kept in
 * disposables. showFailure closes the dialog, shows a promo error dialog when possible, and
 * interrupts the work load with a promo failure type.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.cloud.model.APIError;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.model.PaymentExecuteInfo;

import java.util.concurrent.Executor;
import com.zentevia.asiaplay.utils.MainExecutor;

public final class PromoCodeProcessor extends WorkLoadHandler {

    public PromoCodeProcessor(FragmentActivity fragmentActivity, ValueHolder4 eventSinkHolder, PromoCodeDialogHelper promoCodeDialogHelper) {
        super(fragmentActivity, eventSinkHolder, promoCodeDialogHelper);
    }

    @Override
    public final void handle(PlaybackStatus status) {
        if (!status.requiresPromo) {
            passToNext(status);
            return;
        }
        String str = status.promoCode;
        PaymentExecuteInfo.FACTORY.getClass();
        PaymentExecuteInfo paymentExecuteInfoFromProgramModel = PaymentExecuteInfo.Factory.fromProgramModel(status.program);
        Checks.checkNotNull(paymentExecuteInfoFromProgramModel);
        ValueHolder4 valueHolder4 = this.eventSink;
        if (valueHolder4 != null) {
            TrackedItem trackedItem = valueHolder4.item;
            // Resets the tracked item to empty data and id -1 before the new request starts.
            trackedItem.data = null;
            trackedItem.id = -1L;
        }
        showDialog();
        // A null promo code is sent as an empty string.
        CallableSingleTask callableSingleTask = new CallableSingleTask<>(new RedeemPromoCodeSource(str == null ? "" : str));
        Executor executor = MainExecutor.getInstance();
        SchedulerHooks schedulerHooks = SchedulerProvider.hooks;
        SingleTask singleTask = new SingleObserverOnExecutorImpl<>(callableSingleTask, new RxJavaScheduler(executor));
        PromoCodeSuccessConsumer successConsumer = new PromoCodeSuccessConsumer<>(this, status, paymentExecuteInfoFromProgramModel, str);
        FragmentActivity fragmentActivity = this.fragmentActivity;
        ResultObserver resultObserver = new ResultObserver<>(successConsumer, new PaymentErrorConsumer<>(this, fragmentActivity, paymentExecuteInfoFromProgramModel, str, status));
        singleTask.subscribe(resultObserver);
        disposables.add(resultObserver);
    }

    /**
     * Wraps any throwable as an unchecked exception.
     */
    public static final class WrappedRuntimeException extends RuntimeException {
        public WrappedRuntimeException(Throwable th) {
            super(th);
        }
    }

    public static final class ApiErrorException extends RuntimeException {
        public final APIError error;

        public ApiErrorException(APIError error) {
            this.error = error;
        }
    }

    public final void showFailure(Activity activity, APIError aPIError, String str, PlaybackStatus playbackStatus) {
        dismissDialog();
        PromoCodeDialogHelper promoCodeDialogHelper = this.errorHandler;
        if (promoCodeDialogHelper != null) {
            Checks.checkNotNull(activity);
            String errorCode = ErrorParser.getErrorCode(aPIError);
            Dialog dialogShowPromoError = null;
            // The error dialog is built only when the helper is not cancelled and the activity is
            // neither finishing nor destroyed; otherwise no dialog shows, but the work load is
            // still interrupted below.
            if (!promoCodeDialogHelper.cancelled && !activity.isFinishing()) {
                if (!PageLifeUtils.isActivityDestroyed(activity)) {
                    dialogShowPromoError = PromoDialogs.showPromoError(activity, errorCode, str, new PromoErrorDialogListener());
                }
                if (dialogShowPromoError != null) {
                    dialogShowPromoError.show();
                }
            }
        }
        // Runs whether or not a dialog appeared or a helper exists, so every failure ends with the
        // status interrupted as a promo code failure.
        WorkLoadHandler.interruptWorkLoad$default(this, playbackStatus, InterruptType.PROMO_CODE_PROCESS_FAIL, null, null, 12);
    }
}
