package unnamed;

import android.content.Intent;
import android.view.View;

import com.zentevia.asiaplay.fragment.payment.OrderConfirmFragment;

import java.lang.ref.WeakReference;

public final class OrderConfirmClickListener implements View.OnClickListener {
    public final OrderConfirmFragment fragment;
    public final WeakReference fragmentRef;

    public OrderConfirmClickListener(OrderConfirmFragment orderConfirmFragment, WeakReference weakReference) {
        this.fragment = orderConfirmFragment;
        this.fragmentRef = weakReference;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        OrderConfirmFragment orderConfirmFragment = this.fragment;
        // The pending intent is read at click time, not when the listener is built.
        Intent intent = orderConfirmFragment.pendingIntent;
        WeakReference weakReference = this.fragmentRef;
        // The same weak reference goes both to the registration and to the result handler.
        orderConfirmFragment.attachResultListener(weakReference, new OrderConfirmResultHandler(orderConfirmFragment, weakReference, intent));
    }
}
