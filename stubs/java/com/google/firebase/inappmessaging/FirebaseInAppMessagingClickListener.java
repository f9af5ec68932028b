// Stand-in for firebase-inappmessaging's FirebaseInAppMessagingClickListener (no registry serves
// firebase-inappmessaging). No messages arrive here, so nothing calls it.
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.model.Action;
import com.google.firebase.inappmessaging.model.InAppMessage;

public interface FirebaseInAppMessagingClickListener {
    void messageClicked(InAppMessage inAppMessage, Action action);
}
