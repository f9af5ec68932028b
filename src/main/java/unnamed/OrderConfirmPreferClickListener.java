/*
 * Decides what follows when the order confirmation page's button is clicked, and hands that step
 * to the fragment's attachResultListener to run later. The cases are checked in order. An order
 * that is missing or not ACTIVE gets an empty step. An active group plan, when group invites are
 * on, logs an InviteGroup click and opens the group page. Otherwise the fragment's program model
 * starts a payment, or, without one, its pending intent is launched.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.cloud.model3.GqlOrder;
import com.zentevia.asiaplay.cloud.model3.type.GqlOrderStatus;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.fragment.GroupManagementFragment;
import com.zentevia.asiaplay.fragment.payment.OrderConfirmFragment;
import com.zentevia.asiaplay.navigation.NavigationUtils;
import com.zentevia.asiaplay.navigation.PushTarget;
import com.zentevia.asiaplay.view.CPTextView;

import java.lang.ref.WeakReference;

import kotlin.Unit;

public final class OrderConfirmPreferClickListener implements View.OnClickListener {

    public final OrderConfirmFragment fragment;
    public final boolean inviteGroup;
    public final GqlOrder order;
    public final TextView targetView;

    public OrderConfirmPreferClickListener(OrderConfirmFragment orderConfirmFragment, GqlOrder gqlOrder, boolean z, CPTextView cPTextView) {
        this.fragment = orderConfirmFragment;
        this.order = gqlOrder;
        this.inviteGroup = z;
        this.targetView = cPTextView;
    }

    @Override
    public final void onClick(View view) {
        OrderConfirmFragment orderConfirmFragment = this.fragment;
        // requireActivity throws if the fragment is detached at click time. The deferred steps
        // reach the activity only through this weak reference.
        WeakReference<FragmentActivity> activity = new WeakReference<>(orderConfirmFragment.requireActivity());
        GqlOrder gqlOrder = this.order;
        // A null order is treated the same as any non-ACTIVE status.
        if ((gqlOrder != null ? gqlOrder.status : null) != GqlOrderStatus.ACTIVE) {
            orderConfirmFragment.attachResultListener(activity, () -> Unit.INSTANCE);
            return;
        }
        // Both the flag and the order's group plan are needed. With inviteGroup true on a single
        // plan, the click falls through to the payment cases.
        if (this.inviteGroup && gqlOrder.isGroupPlan) {
            EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
            eventBundleBuilder.setCtaDescription("InviteGroup");
            eventBundleBuilder.sendEvent(this.targetView.getContext(), "PaymentConfirmPageClick");
            // The group owner goes on to the group page to invite members.
            orderConfirmFragment.attachResultListener(activity, () -> {
                NavigationUtils.navigateToTarget(activity.get(), new GroupManagementFragment(), PushTarget.Top);
                return Unit.INSTANCE;
            });
            return;
        }
        // A program model wins over the pending intent when both exist.
        GenericProgramModel genericProgramModel = orderConfirmFragment.getProgramModel();
        if (genericProgramModel != null) {
            orderConfirmFragment.attachResultListener(activity, () -> {
                OrderConfirmFragment.startPayment(genericProgramModel, activity);
                return Unit.INSTANCE;
            });
            return;
        }
        // The pending intent is read at click time and captured by the step, not looked up when it
        // runs.
        Intent intent = orderConfirmFragment.getPendingIntent();
        orderConfirmFragment.attachResultListener(activity, () -> {
            OrderConfirmFragment.startPendingIntent(activity, intent);
            return Unit.INSTANCE;
        });
    }
}
