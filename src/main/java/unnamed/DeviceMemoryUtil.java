/*
 * Reports the device's total RAM in whole megabytes from ActivityManager.MemoryInfo, or -1 when no
 * ActivityManager is available.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceMemoryUtil {
    
    public static final long getTotalMemoryMb(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ActivityManager activityManager = null;
        Object systemService = context.getSystemService("activity");
        if (systemService instanceof ActivityManager) {
            activityManager = (ActivityManager) systemService;
        }
        if (activityManager != null) {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            long j = memoryInfo.totalMem;
            long j2 = 1024;
            // Converts bytes to MB with two integer divisions, truncating: 4294967296 bytes / 1024
            // / 1024 = 4096.
            return (j / j2) / j2;
        }
        // Sentinel for a missing or non-ActivityManager system service.
        return -1;
    }
}
