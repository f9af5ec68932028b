/*
 * Runnable that reports a failed in-app message display to crash reporting, wrapped in a
 * CPInAppMessagingException. The exception text combines the error reason's name with the campaign
 * id and campaign name.
 */
package unnamed;

import com.zentevia.asiaplay.commonlib.exception.CPInAppMessagingException;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.tool.CrashlyticUtils;
import kotlin.jvm.internal.Intrinsics;

public final class InAppMessageErrorLogger implements Runnable {
    public final InAppMessageHandler.DisplayCallback listener;
    public final InAppMessage message;
    public final MessageDisplayCallbacks.ErrorReason errorReason;

    public InAppMessageErrorLogger(InAppMessageHandler.DisplayCallback listener, InAppMessage inAppMessage, MessageDisplayCallbacks.ErrorReason errorReason) {
        this.listener = listener;
        this.message = inAppMessage;
        this.errorReason = errorReason;
    }

    @Override
    public final void run() {
        // Fails with NullPointerException if the listener has no owner.
        this.listener.owner.getClass();
        MessageDisplayCallbacks.ErrorReason reason = this.errorReason;
        Intrinsics.checkNotNullParameter(reason, "errorReason");
        // For example, a reason named X with campaign id 7 and name Promo produces "Error reason:
        // X, campaign id: 7, campaign name: Promo".
        String text = "Error reason: " + reason.name() + ", campaign id: " + this.message.campaign.campaignId + ", campaign name: " + this.message.campaign.campaignName;
        int logLevel = CPLog.logLevel;
        CrashlyticUtils.logException(new CPInAppMessagingException(text));
    }
}
