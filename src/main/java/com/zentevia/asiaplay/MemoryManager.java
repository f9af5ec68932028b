/*
 * Keeps one shared record of the device's memory figures and rates the device as low or moderate
 * memory. Each getter reads its figure once and caches it, with -1 meaning "not read yet". refresh
 * re-reads both figures, recomputes the flags and calls VideoModelUtils.markInitialized when the
 * device rates as low memory.
 */
package com.zentevia.asiaplay;

import android.app.ActivityManager;
import android.content.Context;

import com.zentevia.asiaplay.cloud.modelutils.VideoModelUtils;
import com.zentevia.asiaplay.utils.SystemUtils;

public class MemoryManager {
    public static final Object[] lock = new Object[0];

    /**
     * volatile so the unlocked first check in getInstance sees a fully built instance.
     */
    public static volatile MemoryManager instance;

    public boolean moderateMemory;
    public boolean lowMemory;

    public long largeMemoryClass = -1L;
    public long totalMemory = -1L;

    public static MemoryManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new MemoryManager();
                }
            }
        }

        return instance;
    }

    public long getLargeMemoryClass(Context context) {
        if (largeMemoryClass < 0) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Without an ActivityManager the field stays -1, so the next call tries again.
            if (am != null) {
                largeMemoryClass = am.getLargeMemoryClass();
            }
        }

        return largeMemoryClass;
    }

    public long getTotalMemory(Context context) {
        if (totalMemory < 0) {
            totalMemory = SystemUtils.getTotalMemoryMb(context);
        }

        return totalMemory;
    }

    public synchronized void refresh(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            largeMemoryClass = am.getLargeMemoryClass();
        }
        totalMemory = SystemUtils.getTotalMemoryMb(context);

        // The flags change only when both figures are positive; otherwise they keep their earlier
        // values, which start as false. With totalMemory 1300 and largeMemoryClass 256, lowMemory
        // is false and moderateMemory is true.
        if (largeMemoryClass > 0 && totalMemory > 0) {
            lowMemory = totalMemory < 1200 || largeMemoryClass < 128;
            moderateMemory = totalMemory < 1500 || largeMemoryClass < 128;
        }

        if (isLowMemory()) {
            VideoModelUtils.markInitialized();
        }
    }

    public boolean isLowMemory() {
        return lowMemory;
    }
}
