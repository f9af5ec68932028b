/*
 * Reports the POST_NOTIFICATIONS state for an activity: GRANTED when the self-check returns 0,
 * otherwise PERMISSION_DENIED_AND_RATIONALE_ENABLED when a rationale should be shown, otherwise
 * NO_PERMISSION.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationPermissionChecker2 {
    public static final NotificationPermissionChecker2 instance = new NotificationPermissionChecker2();

    public static final NotificationPermissionStatus getNotificationPermissionStatus(FragmentActivity fragmentActivity) {
        boolean granted = true;
        Intrinsics.checkNotNullParameter(fragmentActivity, "componentActivity");
        instance.getClass();
        if (SelfPermissionChecker.check(fragmentActivity, "android.permission.POST_NOTIFICATIONS") != 0) {
            granted = false;
        }
        // The rationale flag is queried even when the permission is granted, but it only affects
        // the result when it is not.
        boolean shouldShowRationale = fragmentActivity.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS");
        if (granted) {
            return NotificationPermissionStatus.GRANTED;
        }
        if (shouldShowRationale) {
            return NotificationPermissionStatus.PERMISSION_DENIED_AND_RATIONALE_ENABLED;
        }
        return NotificationPermissionStatus.NO_PERMISSION;
    }
}
