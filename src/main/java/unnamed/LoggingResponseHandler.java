/*
 * Response handler whose two callbacks change no state: failure only formats the error JSON with
 * Objects.toString, and success only casts its result to Void.
 */
package unnamed;

import com.zentevia.asiaplay.commonlib.util.CPLog;

import java.util.Objects;

import org.json.JSONObject;

public final class LoggingResponseHandler extends BarcodeWriterBase {
    @Override
    public final void onFailure(int statusCode, JSONObject errorResponse, String responseString, Throwable throwable) {
        Objects.toString(errorResponse);
        // The log level is read into a local, and nothing is written.
        int i = CPLog.LOG_LEVEL;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The success payload is expected to be null or a Void, otherwise the cast throws.
        Void result = (Void) obj;
        int i = CPLog.LOG_LEVEL;
    }

    public LoggingResponseHandler(int i) {
        super(i);
    }
}
