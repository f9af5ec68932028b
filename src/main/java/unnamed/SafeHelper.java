package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;

import com.zentevia.asiaplayplayerkit.player.watchlogv3.UserBehaviorWatcher;
import com.google.common.base.VerifyException;

public class SafeHelper implements UserBehaviorListener {

    public static final ProgramsCallback removedTask = new ProgramsCallback("REMOVED_TASK", 1);
    public static final ProgramsCallback closedEmpty = new ProgramsCallback("CLOSED_EMPTY", 1);
    public static final SafeHelper instance = new SafeHelper();

    /**
     * Decodes a URL-safe Base64 string without padding.
     *
     * @param base64Str base64 String needed to be decoded.
     * @return The decoded byte array.
     */
    public static byte[] decodeBase64(String base64Str) {
        if (base64Str == null)
            return null;

        return Base64.decode(base64Str, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    /**
     * Encodes bytes as a URL-safe Base64 string without padding.
     */
    public static String encodeBase64(byte[] bytes) {
        if (bytes == null)
            return null;

        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    public static void verify(Object objectToVerifyNotNull, String message, boolean cond) {
        if (!cond) {
            throw new VerifyException(StringUtils3.format(message, objectToVerifyNotNull));
        }
    }

    /**
     * Logs the message and reports it as a crash.
     *
     * @param context the context.
     * @param strMsg  the message to report.
     */
    public static void reportCrashWarning(Context context, String strMsg) {
        AppLog.logWarning(strMsg);

        //then, report a crash
        Throwable throwable = new RuntimeException(strMsg);
        CrashReporter.report(context, throwable);

        AppLog.logInfo("Failed to report crash");
    }

    /**
     * Logs the message with the exception and reports the exception as a crash.
     *
     * @param strMsg    the message to log.
     * @param throwable the error to report.
     * @param context   the context.
     */
    public static void reportCrashException(String strMsg, Throwable throwable, Context context) {
        AppLog.logException(strMsg, throwable);

        //then, report a crash
        CrashReporter.report(context, throwable);

        AppLog.logInfo("Failed to report crash");
    }

    /**
     * Logs the message and reports it as a crash.
     *
     * @param strMsg  the message to report.
     * @param context the context.
     */
    public static void reportCrashError(Context context, String strMsg) {
        AppLog.logError(strMsg);

        //then, report a crash
        Throwable throwable = new RuntimeException(strMsg);
        CrashReporter.report(context, throwable);

        AppLog.logInfo("Failed to report crash");
    }

    @Override
    public void onClickPause(UserBehaviorWatcher userBehaviorWatcher, int i, Integer num, Bundle bundle) {
        userBehaviorWatcher.onClickPause(i, num);
    }
}
