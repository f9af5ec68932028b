/*
 * Error consumer for a payment step. It receives a Throwable and shows the presenter's failure UI
 * with the stored activity, payment title and listener.
 */
package unnamed;

import android.app.Activity;

import com.zentevia.asiaplay.cloud.model.APIError;
import com.zentevia.asiaplay.model.PaymentExecuteInfo;

public final class PaymentErrorConsumer<T> implements u51 {
    public final Activity activity;
    public final PlaybackStatus listener;
    public final PromoCodeProcessor presenter;
    public final PaymentExecuteInfo paymentInfo;

    public PaymentErrorConsumer(PromoCodeProcessor presenter, Activity activity, PaymentExecuteInfo paymentInfo, String title, PlaybackStatus listener) {
        this.presenter = presenter;
        this.activity = activity;
        this.paymentInfo = paymentInfo;
        this.listener = listener;
    }

    @Override
    public final void accept(Object o) {
        Throwable it = (Throwable) o;
        // Only an ApiErrorException carries an APIError; for any other throwable, showFailure
        // receives null.
        PromoCodeProcessor.ApiErrorException error = it instanceof PromoCodeProcessor.ApiErrorException ? (PromoCodeProcessor.ApiErrorException) it : null;
        APIError apiError = error != null ? error.error : null;
        this.presenter.showFailure(this.activity, apiError, this.paymentInfo.title, this.listener);
    }
}
