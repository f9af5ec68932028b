package unnamed;

import android.view.View;
import android.widget.TextView;

import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.fragment.payment.OrderConfirmFragment;
import com.zentevia.asiaplay.view.CPTextView;

import java.lang.ref.WeakReference;

public final class PaymentConfirmClickListener implements View.OnClickListener {
    public final OrderConfirmFragment fragment;
    public final TextView textView;
    public final String ctaDescription;
    public final WeakReference reference;

    public PaymentConfirmClickListener(OrderConfirmFragment orderConfirmFragment, CPTextView cPTextView, String str, WeakReference weakReference) {
        this.fragment = orderConfirmFragment;
        this.textView = cPTextView;
        this.ctaDescription = str;
        this.reference = weakReference;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
        eventBundleBuilder.setCtaDescription(this.ctaDescription);
        eventBundleBuilder.sendEvent(this.textView.getContext(), "PaymentConfirmPageClick");
        OrderConfirmFragment orderConfirmFragment = this.fragment;
        GenericProgramModel genericProgramModel = orderConfirmFragment.programModel;
        if (genericProgramModel != null) {
            orderConfirmFragment.attachResultListener(this.reference, new PaymentAction(orderConfirmFragment, genericProgramModel, this.reference));
        } else {
            orderConfirmFragment.attachResultListener(this.reference, new PaymentFallbackAction(orderConfirmFragment, this.reference, orderConfirmFragment.pendingIntent));
        }
    }
}
