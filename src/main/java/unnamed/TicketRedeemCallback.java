/*
 * Handles the order id returned after a ticket redemption attempt: a non-empty id means success
 * and an empty one means failure. The view model is reset before branching. On success it posts a
 * delayed action, logs a TryMe or ticket-credit event when an event sink exists, marks the request
 * redeemed and passes it to the next work step. On failure it interrupts the workload with an
 * unknown-error type.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.cloud.model3.PricePlanScenarioTicket;
import com.zentevia.asiaplay.cloud.model3.type.TicketType;
import com.zentevia.asiaplay.model.PaymentExecuteInfo;
import kotlin.jvm.internal.Intrinsics;

public final class TicketRedeemCallback<T> implements Consumer3 {

    public final PlayScenarioHandler viewModel;
    public final PlayScenarioHandler.RedeemCallback listener;
    public final PricePlanScenarioTicket ticket;

    public TicketRedeemCallback(PlayScenarioHandler viewModel, PlayScenarioHandler.RedeemCallback listener, PricePlanScenarioTicket ticket) {
        this.viewModel = viewModel;
        this.listener = listener;
        this.ticket = ticket;
    }

    /**
     * The callback to redeem scenario ticket with the order id it receives.
     */
    @Override
    public final void accept(Object value) {
        String orderId = (String) value;
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        viewModel.resetState();
        // Only the length matters: any non-empty id, e.g. "A1", counts as success, and "" as
        // failure.
        boolean b = orderId.length() > 0;
        PlayScenarioHandler.RedeemCallback listener = this.listener;
        PlaybackStatus status = listener.request;
        WorkLoadHandler worker = listener.owner;
        FragmentActivity activity = worker.fragmentActivity;
        ValueHolder4 eventSink = worker.eventSink;

        PricePlanScenarioTicket ticket = this.ticket;
        // This check runs before the branch, so a null ticket throws even on the failure path.
        Intrinsics.checkNotNullParameter(ticket, "pricePlanScenarioTicket");

        if (b) {
            if (eventSink != null) {
                String id = status.b;
                // Posted on the main looper one second later, and only when an event sink exists.
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(id, 2), 1000L);
            }
            if (ticket.type == TicketType.TRYME) {
                if (eventSink != null) {
                    // With no execute info, the event gets a null id and an empty name.
                    PaymentExecuteInfo executeInfo = PaymentExecuteInfo.factory.fromProgramModel(status.o);
                    final EventBundleBuilder eventBundle = new EventBundleBuilder();
                    eventBundle.setItemId(executeInfo != null ? executeInfo.id : null);
                    eventBundle.setItemName(executeInfo != null && executeInfo.titleEnglish != null ? executeInfo.titleEnglish : "");
                    eventBundle.setItemVariant(GenericModelUtils.getTrackingType(executeInfo != null ? executeInfo.type : null));
                    eventBundle.sendEvent(activity, "TryMeRedeemSuccess");
                }
            } else if (eventSink != null) {
                PaymentExecuteInfo executeInfo = PaymentExecuteInfo.factory.fromProgramModel(status.o);
                final EventBundleBuilder eventBundle = new EventBundleBuilder();
                eventBundle.setItemId(executeInfo != null ? executeInfo.id : null);
                eventBundle.setItemName(executeInfo != null && executeInfo.titleEnglish != null ? executeInfo.titleEnglish : "");
                eventBundle.setItemVariant(GenericModelUtils.getTrackingType(executeInfo != null ? executeInfo.type : null));
                eventBundle.sendEvent(activity, "TicketCreditRedeemSuccess");
            }
        }
        if (b) {
            status.redeemed = true;
            worker.passToNext(status);
        } else {
            // Under Kotlin's $default convention, mask 12 makes the two trailing null arguments
            // take their default values.
            WorkLoadHandler.interruptWorkLoad$default(worker, status, InterruptType.UNKNOWN_ERROR, null, null, 12);
        }
    }
}
