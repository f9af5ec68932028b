/*
 * Thin static wrappers that pass the tag and message straight to the PlayerLogger call of the same
 * level; the class keeps no state and cannot be instantiated.
 */
package com.zentevia.streaming.castkit;

import com.zentevia.asiaplayplayerkit.log.PlayerLogger;

/**
 * Log calls of the cast kit. They follow the player kit's logging switch (PlayerLogger).
 */
public final class CastLogger {

    private CastLogger() {
    }

    public static boolean isEnabled() {
        return PlayerLogger.isLoggingEnabled();
    }

    public static void verbose(String tag, String msg) {
        PlayerLogger.v(tag, msg);
    }

    public static void debug(String tag, String msg) {
        PlayerLogger.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        PlayerLogger.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        PlayerLogger.w(tag, msg);
    }

    /**
     * The throwable goes to PlayerLogger.e along with the message.
     */
    public static void error(String tag, String msg, Throwable throwable) {
        PlayerLogger.e(tag, msg, throwable);
    }
}
