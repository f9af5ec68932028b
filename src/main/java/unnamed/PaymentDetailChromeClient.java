/*
 * WebChromeClient whose console hook reads a message's level name and text without using them,
 * then returns the default handling's result.
 */
package unnamed;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import com.zentevia.asiaplay.commonlib.util.CPLog;

public final class PaymentDetailChromeClient extends WebChromeClient {
    @Override // android.webkit.WebChromeClient
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // The level and the message are each guarded, so a null ConsoleMessage never reaches those
        // calls.
        if (consoleMessage != null) {
            ConsoleMessage.MessageLevel messageLevel = consoleMessage.messageLevel();
            if (messageLevel != null) {
                messageLevel.name();
            }
        }
        if (consoleMessage != null) {
            consoleMessage.message();
        }
        int i = CPLog.LOG_LEVEL;
        return super.onConsoleMessage(consoleMessage);
    }
}
