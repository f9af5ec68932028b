// Stand-in for firebase-inappmessaging's FirebaseInAppMessagingDismissListener (no registry serves
// firebase-inappmessaging). No messages arrive here, so nothing calls it.
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.model.InAppMessage;

public interface FirebaseInAppMessagingDismissListener {
    void messageDismissed(InAppMessage inAppMessage);
}
