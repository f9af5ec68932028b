/*
 * WebChromeClient that intercepts web page console messages. It reads each message's text, line
 * number and source id without using them, then hands the message to the default handling.
 */
package unnamed;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import kotlin.jvm.internal.Intrinsics;

public final class ConsoleLogChromeClient extends WebChromeClient {
    @Override // android.webkit.WebChromeClient
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Intrinsics.checkNotNullParameter(consoleMessage, "consoleMessage");
        consoleMessage.message();
        consoleMessage.lineNumber();
        consoleMessage.sourceId();
        // Returning the superclass result keeps the platform's default answer on whether the
        // message was handled.
        return super.onConsoleMessage(consoleMessage);
    }
}
