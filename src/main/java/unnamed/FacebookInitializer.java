/*
 * Groups small helpers: a five-part string join, a mode-name lookup, and forwarding of the
 * auto-log flag to FacebookSdk.
 */
package unnamed;

import com.facebook.FacebookSdk;

public final class FacebookInitializer implements Listener2.ErrorConsumer {
    public static String concatStrings(String str, String str2, String str3, String str4, String str5) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
        sb.append(str5);
        return sb.toString();
    }

    public static String modeName(int i) {
        if (i != 1) {
            if (i != 2) {
                // Only 1 maps to LOAD and 2 to PLAY; any other value throws NullPointerException
                // through throw null.
                throw null;
            }
            return "PLAY";
        }
        return "LOAD";
    }

    @Override
    public void setAutoLogAppEvents(boolean z) {
        FacebookSdk.h(z);
    }
}
