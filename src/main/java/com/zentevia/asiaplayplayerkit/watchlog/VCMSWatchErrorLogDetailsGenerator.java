/*
 * Turns exceptions into strings for error logs. For any throwable it produces a JSON summary from
 * PlayerErrorUtils followed by the stack traces of the cause chain. For a VCMSResponseException it
 * produces a small JSON object that holds either that trace text or the code and message parsed
 * from the response body.
 */
package com.zentevia.asiaplayplayerkit.watchlog;

import com.zentevia.asiaplayplayerkit.util.PlayerErrorUtils;
import com.zentevia.vcms.core.VCMSResponseException;

import java.io.PrintWriter;
import java.io.StringWriter;

import com.google.gson.JsonObject;

public class VCMSWatchErrorLogDetailsGenerator {
    public static String buildStackTraceString(Throwable throwable) {
        int limit = 16;
        StringBuilder traceString = new StringBuilder();

        // The JSON header is optional; when it is null, the output simply begins with the first
        // stack trace.
        String json = PlayerErrorUtils.generatePlayerErrorToTrackJsonLog(throwable, true, true);
        if (json != null) {
            traceString.append(json).append("\n\n");
        }

        // Walk the cause chain, at most 16 levels deep
        for (int i = 0; throwable != null && i < limit; i++) {
            // Each pass renders one throwable's whole trace into memory and then steps to its
            // cause. The loop stops at a null cause or after 16 passes, which also bounds the work
            // on a very deep chain.
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            throwable.printStackTrace(printWriter);
            printWriter.flush();
            String stack = stringWriter.toString();
            traceString.append(stack).append("\n");
            throwable = throwable.getCause();
        }

        return traceString.toString();
    }

    public static String generateVCMSExceptionJsonLog(VCMSResponseException e) {
        JsonObject jsonLog = new JsonObject();
        // A null exception gives an empty JSON object, "{}", rather than null, so callers always
        // get a string.
        if (e == null) {
            return jsonLog.toString();
        }
        jsonLog.addProperty("type", "TYPE_VCMS");
        // When there is a cause, the trace text stands in for the parsed fields. Without one,
        // errorMessage and errorCode are copied from the exception; either may be null if no error
        // body was parsed, and errorCode goes under the key responseCode.
        if (e.getCause() != null) {
            jsonLog.addProperty("traceStack", buildStackTraceString(e));
        } else {
            jsonLog.addProperty("errorMessage", e.errorMessage);
            jsonLog.addProperty("responseCode", e.errorCode);
        }
        return jsonLog.toString();
    }
}
