/*
 * Static, process-wide logging switch that gates every call on the shared enabled flag and sends
 * text either to an installed Printer or to Android's Log. When a Printer is set, v, i, w and both
 * e overloads format tag, message and optional throwable into one string through buildMessage,
 * while d always writes to Log.d. Nothing is emitted until enableLogger(true) is called.
 */
package com.zentevia.asiaplayplayerkit.log;

import android.util.Log;

public class PlayerLogger {
    /**
     * Receives fully formatted lines; once set, it replaces Log output for every level except d.
     */
    public interface Printer {
        void println(String msg);
    }
    public static boolean enabled = false;
    public static Printer logPrinter = null;

    public static void enableLogger(boolean enabled) {
        PlayerLogger.enabled = enabled;
    }

    public static boolean isLoggingEnabled() {
        return PlayerLogger.enabled;
    }

    public static void setLogPrinter(Printer printer) {
        PlayerLogger.logPrinter = printer;
    }

    /**
     * Joins the parts as "tag: msg" and adds a newline plus throwable.toString() only when a
     * throwable is given; a null tag or msg appears as the text "null". For example ("Player",
     * "start", null) gives "Player: start".
     */
    public static String buildMessage(String tag, String msg, Throwable throwable) {
        StringBuilder builder = new StringBuilder();
        builder.append(tag);
        builder.append(": ");
        builder.append(msg);
        if (throwable != null) {
            builder.append("\n");
            builder.append(throwable.toString());
        }
        return builder.toString();
    }

    public static void v(String TAG, String msg) {
        if (enabled) {
            if (logPrinter != null) {
                logPrinter.println(buildMessage(TAG, msg, null));
            } else {
                Log.v(TAG, msg);
            }
        }
    }

    public static void d(String TAG, String msg) {
        if (enabled) {
            Log.d(TAG, msg);
        }
    }

    public static void i(String TAG, String msg) {
        if (enabled) {
            if (logPrinter != null) {
                logPrinter.println(buildMessage(TAG, msg, null));
            } else {
                Log.i(TAG, msg);
            }
        }
    }

    public static void w(String TAG, String msg) {
        if (enabled) {
            if (logPrinter != null) {
                logPrinter.println(buildMessage(TAG, msg, null));
            } else {
                Log.w(TAG, msg);
            }
        }
    }

    public static void e(String TAG, String msg) {
        if (enabled) {
            if (logPrinter != null) {
                logPrinter.println(buildMessage(TAG, msg, null));
            } else {
                Log.e(TAG, msg);
            }
        }
    }

    public static void e(String TAG, String msg, Throwable throwable) {
        if (enabled) {
            if (logPrinter != null) {
                logPrinter.println(buildMessage(TAG, msg, throwable));
            } else {
                Log.e(TAG, msg, throwable);
            }
        }
    }
}
