/*
 * Receives display errors from Firebase In-App Messaging and reports them. For each failure it
 * builds one message from the error reason name and the campaign id and name, logs it at debug
 * level under the class name, and hands it to CrashlyticUtils wrapped in a
 * CPInAppMessagingException. Missing campaign metadata appears as null in the message.
 */
package com.zentevia.asiaplay.analytics

import com.zentevia.asiaplay.commonlib.exception.CPInAppMessagingException
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.tool.CrashlyticUtils
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayErrorListener
import com.google.firebase.inappmessaging.model.InAppMessage

class FirebaseInAppMessagingTrackingDisplayErrorListener : FirebaseInAppMessagingDisplayErrorListener {

    val tag = FirebaseInAppMessagingTrackingDisplayErrorListener::class.java.simpleName

    override fun displayErrorEncountered(
        inAppMessage: InAppMessage,
        errorReason: FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason
    ) {
        val errorReasonString = errorReason.name
        val campaignId = inAppMessage.campaignMetadata?.campaignId
        val campaignName = inAppMessage.campaignMetadata?.campaignName
        val message = "Error reason: $errorReasonString, campaign id: $campaignId, campaign name: $campaignName"
        CPLog.d(tag, "FirebaseInAppMessagingTracking displayErrorEncountered: $message")
        CrashlyticUtils.logException(CPInAppMessagingException(message))
    }
}
