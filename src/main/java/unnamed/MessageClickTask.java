/*
 * Records analytics when an in-app message button is clicked. It reads the message id and name
 * from the trigger data and the primary and secondary button labels from the metadata. It then
 * compares the clicked body's text with each label and sends "fiam_primaryclick" or
 * "fiam_secondaryclick" with the id and name.
 */
package unnamed;

import android.text.TextUtils;

import com.zentevia.asiaplay.CPApplication;
import com.zentevia.asiaplay.commonlib.util.CPLog;

import java.util.Map;

public final class MessageClickTask implements Runnable {
    public final StringKeyPair displayState;
    public final InAppMessage inAppMessage;
    public final InAppMessageEvents.MessageActionHandler messageActionHandler;

    public MessageClickTask(InAppMessageEvents.MessageActionHandler messageActionHandler, InAppMessage inAppMessage, StringKeyPair displayState) {
        this.messageActionHandler = messageActionHandler;
        this.inAppMessage = inAppMessage;
        this.displayState = displayState;
    }

    @Override
    public final void run() {
        InAppMessageEvents.MessageActionHandler messageActionHandler = this.messageActionHandler;
        InAppMessage inAppMessage = this.inAppMessage;
        StringKeyPair displayState = this.displayState;
        // Dereferences the handler's owner, so a null owner throws NullPointerException here
        // before any event is sent.
        messageActionHandler.owner.getClass();
        int logLevel = CPLog.LOG_LEVEL;
        MessageInfo2 messageInfo2 = inAppMessage.triggerData;
        String messageId = messageInfo2.messageId;
        String messageName = messageInfo2.messageName;
        String primaryButton = null;
        String secondaryButton = null;
        Map<String, String> map = inAppMessage.metadata;
        // Without metadata both labels stay null; TextUtils.equals treats two nulls as equal, so
        // only a null button text would then match.
        if (map != null) {
            primaryButton = map.get("primary_button");
            secondaryButton = inAppMessage.metadata.get("secondary_button");
        }

        MessageBody messageBody = displayState.value;
        // A display state without a clicked body sends no event.
        if (messageBody != null) {
            String buttonText = messageBody.content.text;
            // The two checks are independent: if both labels equal the clicked text, for example
            // both "OK", both events are sent.
            if (TextUtils.equals(buttonText, primaryButton)) {
                EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
                eventBundleBuilder.bundle.putString("message_id", messageId);
                eventBundleBuilder.bundle.putString("message_name", messageName);
                // Uses the application-wide context, so the event does not depend on any activity
                // still being alive.
                eventBundleBuilder.sendEvent(CPApplication.appContext, "fiam_primaryclick");
            }
            MessageBody messageBody2 = displayState.value;
            if (TextUtils.equals(messageBody2.content.text, secondaryButton)) {
                EventBundleBuilder eventBundleBuilder2 = new EventBundleBuilder();
                eventBundleBuilder2.bundle.putString("message_id", messageId);
                eventBundleBuilder2.bundle.putString("message_name", messageName);
                eventBundleBuilder2.sendEvent(CPApplication.appContext, "fiam_secondaryclick");
            }
        }
    }
}
