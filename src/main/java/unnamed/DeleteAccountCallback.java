/*
 * Result callback for a delete-account request. Both handlers only read values and the log level,
 * and change no state.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model3.GqlDeleteAccountOutput;
import com.zentevia.asiaplay.cloud.model3.GqlDeleteAccountStatus;
import com.zentevia.asiaplay.commonlib.util.CPLog;

import java.util.Objects;

import org.json.JSONObject;

public final class DeleteAccountCallback extends BarcodeWriterBase {
    @Override
    public final void onFailure(int i, JSONObject jSONObject, String str, Throwable th) {
        Objects.toString(jSONObject);
        int logLevel = CPLog.LOG_LEVEL;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The result must be a GqlDeleteAccountOutput, or the cast throws ClassCastException; null
        // passes through.
        GqlDeleteAccountOutput gqlDeleteAccountOutput = (GqlDeleteAccountOutput) obj;
        if (gqlDeleteAccountOutput != null) {
            GqlDeleteAccountStatus gqlDeleteAccountStatus = gqlDeleteAccountOutput.deleteAccount;
        }
        int logLevel = CPLog.LOG_LEVEL;
    }

    /**
     * The int is passed unchanged to the base class.
     */
    public DeleteAccountCallback(int i) {
        super(i);
    }
}
