/*
 * Modal in-app message that stores a title, body, action, image and campaign id and fixes the
 * message type to MODAL. Value equality covers those five fields. hashCode sums the field hashes,
 * and equals uses that sum as a quick reject before comparing field by field.
 */
package unnamed;

import com.google.firebase.inappmessaging.model.MessageType;

import java.util.Map;

public final class ModalInAppMessage extends InAppMessageBase {
    public final InAppAction action;
    public final String campaignId;
    public final InAppMessageText bodyText;
    public final StringKeyPair image;
    public final InAppMessageText titleText;

    public ModalInAppMessage(MessageInfo2 messageInfo, InAppMessageText titleText, InAppMessageText bodyText, InAppAction action, StringKeyPair image, String campaignId, Map map) {
        super(messageInfo, MessageType.MODAL, map);
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.action = action;
        this.image = image;
        this.campaignId = campaignId;
    }

    @Override
    public final InAppAction getAction() {
        return this.action;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ModalInAppMessage)) {
            return false;
        }
        ModalInAppMessage other = (ModalInAppMessage) obj;
        InAppAction action = other.action;
        StringKeyPair image = other.image;
        InAppMessageText bodyText = other.bodyText;
        // Unequal sums prove a difference and return early. Equal sums can still collide, so the
        // full comparison below is still needed.
        if (hashCode() != other.hashCode()) {
            return false;
        }
        InAppMessageText ownBodyText = this.bodyText;
        // Body, image and action may be null, and a null on one side matches only a null on the
        // other.
        if ((ownBodyText == null && bodyText != null) || (ownBodyText != null && !ownBodyText.equals(bodyText))) {
            return false;
        }
        StringKeyPair ownImage = this.image;
        if ((ownImage == null && image != null) || (ownImage != null && !ownImage.equals(image))) {
            return false;
        }
        InAppAction ownAction = this.action;
        // Title and campaign id are dereferenced without null checks, so both must be non-null for
        // equals and hashCode to work.
        return ((ownAction != null || action == null) && (ownAction == null || ownAction.equals(action))) && this.titleText.equals(other.titleText) && this.campaignId.equals(other.campaignId);
    }

    @Override
    public final int hashCode() {
        InAppMessageText bodyText = this.bodyText;
        int bodyHash = bodyText != null ? bodyText.hashCode() : 0;
        StringKeyPair image = this.image;
        int imageHash = image != null ? image.hashCode() : 0;
        InAppAction action = this.action;
        // The action contributes the hash of its value field rather than its own hash, so a
        // non-null action needs a non-null value.
        int actionHash = action != null ? action.value.hashCode() : 0;
        int titleHash = this.titleText.hashCode() + bodyHash;
        // A plain sum makes the result independent of which field holds which hash.
        return this.campaignId.hashCode() + titleHash + imageHash + actionHash;
    }

    public ModalInAppMessage() {
        super(null, null, null);
        throw null;
    }
}
