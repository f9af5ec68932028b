// Stand-in for firebase-inappmessaging's FirebaseInAppMessagingDisplayCallbacks (no registry serves
// firebase-inappmessaging): the reasons a display can fail.
package com.google.firebase.inappmessaging;

public interface FirebaseInAppMessagingDisplayCallbacks {
    enum InAppMessagingErrorReason {
        UNSPECIFIED_RENDER_ERROR,
        IMAGE_FETCH_ERROR,
        IMAGE_DISPLAY_ERROR,
        IMAGE_UNSUPPORTED_FORMAT
    }
}
