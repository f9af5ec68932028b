// Stand-in for firebase-inappmessaging's FirebaseInAppMessagingDisplayErrorListener (no registry serves
// firebase-inappmessaging). No messages arrive here, so nothing calls it.
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.model.InAppMessage;

public interface FirebaseInAppMessagingDisplayErrorListener {
    void displayErrorEncountered(InAppMessage inAppMessage, FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason errorReason);
}
