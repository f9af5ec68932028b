/*
 * Returns Boolean.FALSE only for a missing "Notification" key; an explicit null stays null.
 */
package unnamed;

import java.util.HashMap;

public final class NotificationFlagReader {
    public static Object getNotificationFlag(HashMap hashMap) {
        return hashMap.getOrDefault("Notification", Boolean.FALSE);
    }
}
