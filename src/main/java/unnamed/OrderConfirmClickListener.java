package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.fragment.payment.OrderConfirmFragment;

import java.lang.ref.WeakReference;

import kotlin.Unit;

public final class OrderConfirmClickListener implements View.OnClickListener {
    public final OrderConfirmFragment fragment;
    public final WeakReference<FragmentActivity> fragmentRef;

    public OrderConfirmClickListener(OrderConfirmFragment orderConfirmFragment, WeakReference<FragmentActivity> weakReference) {
        this.fragment = orderConfirmFragment;
        this.fragmentRef = weakReference;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        OrderConfirmFragment orderConfirmFragment = this.fragment;
        // The pending intent is read at click time, not when the listener is built.
        Intent intent = orderConfirmFragment.getPendingIntent();
        WeakReference<FragmentActivity> weakReference = this.fragmentRef;
        // The same weak reference goes both to the registration and to the deferred start of the
        // pending intent: watching later goes on where the purchase was started from.
        orderConfirmFragment.attachResultListener(weakReference, () -> {
            OrderConfirmFragment.startPendingIntent(weakReference, intent);
            return Unit.INSTANCE;
        });
    }
}
