/*
 * Handles a tap on the payment confirm button. It first logs a PaymentConfirmPageClick event
 * carrying the CTA description, then registers a result listener on the fragment that starts the
 * payment. When the fragment has a program model, the payment starts for that model; otherwise the
 * fragment's pending intent is launched. The activity is held through a WeakReference, which is
 * passed to both paths.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.fragment.payment.OrderConfirmFragment;
import com.zentevia.asiaplay.view.CPTextView;

import java.lang.ref.WeakReference;

import kotlin.Unit;

public final class PaymentConfirmClickListener implements View.OnClickListener {
    public final OrderConfirmFragment fragment;
    public final TextView textView;
    public final String ctaDescription;
    public final WeakReference<FragmentActivity> reference;

    public PaymentConfirmClickListener(OrderConfirmFragment orderConfirmFragment, CPTextView textView, String ctaDescription, WeakReference<FragmentActivity> weakReference) {
        this.fragment = orderConfirmFragment;
        this.textView = textView;
        this.ctaDescription = ctaDescription;
        this.reference = weakReference;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
        eventBundleBuilder.setCtaDescription(this.ctaDescription);
        // The text view supplies the Context for the analytics event.
        eventBundleBuilder.sendEvent(this.textView.getContext(), "PaymentConfirmPageClick");
        OrderConfirmFragment orderConfirmFragment = this.fragment;
        GenericProgramModel genericProgramModel = orderConfirmFragment.getProgramModel();
        // The model and the intent are read at click time, and the lambdas capture those values
        // rather than the fragment's later state.
        if (genericProgramModel != null) {
            orderConfirmFragment.attachResultListener(this.reference, () -> {
                OrderConfirmFragment.startPayment(genericProgramModel, this.reference);
                return Unit.INSTANCE;
            });
        } else {
            Intent intent = orderConfirmFragment.getPendingIntent();
            orderConfirmFragment.attachResultListener(this.reference, () -> {
                OrderConfirmFragment.startPendingIntent(this.reference, intent);
                return Unit.INSTANCE;
            });
        }
    }
}
