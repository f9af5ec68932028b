/*
 * Pairs a message channel with a handler taken from the received-messages flow.
 */
package unnamed;

import kotlin.Unit;

public final class ScopedHandler<Q> {
    public final MessageChannel scope;
    public final PlanDetailCallback<MessageSink<?>, Object, Object, Callback<Throwable, Unit>> handler;

    public ScopedHandler(MessageChannel messageChannel, ReceivedMessagesFlow receivedMessagesFlow) {
        MessageChannel.SelectRegistration registration = MessageChannel.SelectRegistration.INSTANCE;
        MessageChannel.SelectResultProcessor processor = MessageChannel.SelectResultProcessor.INSTANCE;
        this.scope = messageChannel;
        // The raw cast to PlanDetailCallback is checked when the object is built; the generic type
        // arguments are not checked, so wrong ones only fail later, when used.
        this.handler = (PlanDetailCallback<MessageSink<?>, Object, Object, Callback<Throwable, Unit>>) (PlanDetailCallback) receivedMessagesFlow;
    }
}
