package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zentevia.asiaplay.cloud.model3.GqlOrder;
import com.zentevia.asiaplay.cloud.model3.type.GqlOrderStatus;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.fragment.payment.OrderConfirmFragment;
import com.zentevia.asiaplay.view.CPTextView;

import java.lang.ref.WeakReference;

public final class PaymentConfirmClickListener2 implements View.OnClickListener {

    public final OrderConfirmFragment fragment;
    public final boolean inviteGroup;
    public final GqlOrder order;
    public final TextView targetView;

    public PaymentConfirmClickListener2(OrderConfirmFragment orderConfirmFragment, GqlOrder gqlOrder, boolean z, CPTextView cPTextView) {
        this.fragment = orderConfirmFragment;
        this.order = gqlOrder;
        this.inviteGroup = z;
        this.targetView = cPTextView;
    }

    @Override
    public final void onClick(View view) {
        OrderConfirmFragment orderConfirmFragment = this.fragment;
        WeakReference activity = new WeakReference(orderConfirmFragment.R());
        GqlOrder gqlOrder = this.order;
        if ((gqlOrder != null ? gqlOrder.status : null) != GqlOrderStatus.ACTIVE) {
            orderConfirmFragment.attachResultListener(activity, new ConstantSupplier());
            return;
        }
        if (this.inviteGroup && gqlOrder.isGroupPlan) {
            EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
            eventBundleBuilder.setCtaDescription("InviteGroup");
            eventBundleBuilder.sendEvent(this.targetView.getContext(), "PaymentConfirmPageClick");
            orderConfirmFragment.attachResultListener(activity, new InviteGroupResultListener(orderConfirmFragment, new WeakReference(this.targetView.getContext()), activity));
            return;
        }
        GenericProgramModel genericProgramModel = orderConfirmFragment.programModel;
        if (genericProgramModel != null) {
            orderConfirmFragment.attachResultListener(activity, new ProgramModelResultListener(orderConfirmFragment, genericProgramModel, activity));
            return;
        }
        Intent intent = orderConfirmFragment.pendingIntent;
        orderConfirmFragment.attachResultListener(activity, new IntentResultListener(orderConfirmFragment, activity, intent));
    }
}
