/*
 * Sets or clears the number on the app icon badge through ShortcutBadger and keeps the last
 * applied value in badgeCount. Every write runs under one static lock, and incrementBadge
 * re-enters it through setBadgeCount, which Java's reentrant monitors allow.
 */
package com.zentevia.asiaplay.tool;

import android.content.Context;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Badge 數量管理類別，以及各種 Badge 數字設置方法
 */
public class BadgerNumberUtils {
    public static final Object[] lock = new Object[0];
    public static int badgeCount = 0;

    /**
     * A badge of zero or less removes the badge and stores 0, so badgeCount never goes negative.
     * It changes only after the ShortcutBadger call returns without throwing.
     */
    public static boolean setBadgeCount(Context context, int badge) {
        boolean result = false;
        if (context != null) {
            try {
                synchronized (lock) {
                    if (badge <= 0) {
                        result = ShortcutBadger.removeCount(context);
                        badgeCount = 0;
                    } else {
                        result = ShortcutBadger.applyCount(context, badge);
                        badgeCount = badge;
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    public static boolean clearBadge(Context context) {
        boolean result = false;
        if (context != null) {
            try {
                synchronized (lock) {
                    result = ShortcutBadger.removeCount(context);
                    badgeCount = 0;
                }
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    public static boolean incrementBadge(Context context) {
        boolean result = false;
        if (context != null) {
            synchronized (lock) {
                // The count is raised before the call, so a badgeCount of 3 applies 4.
                result = setBadgeCount(context, ++badgeCount);
            }
        }
        return result;
    }
}
