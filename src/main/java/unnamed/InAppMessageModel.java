/*
 * Base for in-app messages that holds trigger data, a message type and a string metadata map, all
 * fixed at construction.
 */
package unnamed;

import com.google.firebase.inappmessaging.model.MessageType;

import java.util.Map;

public abstract class InAppMessageModel {
    public final MessageInfo2 triggerData;
    public final MessageType messageType;
    public final Map<String, String> metadata;

    public InAppMessageModel(MessageInfo2 messageInfo2, MessageType messageType, Map<String, String> metadata) {
        this.triggerData = messageInfo2;
        this.messageType = messageType;
        this.metadata = metadata;
    }

    /**
     * Deprecated, and returns null unless a subclass overrides it.
     */
    @Deprecated
    public MessageAction getAction() {
        return null;
    }
}
