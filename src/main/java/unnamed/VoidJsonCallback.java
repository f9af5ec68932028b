/*
 * Callback whose success and failure handlers do nothing, so every result is dropped; only the
 * delay value is passed to the base class.
 */
package unnamed;

import org.json.JSONObject;

public final class VoidJsonCallback extends BarcodeWriterBase {
    public VoidJsonCallback(int msDelayValue) {
        super(msDelayValue);
    }

    @Override
    public final void onFailure(int code, JSONObject errorJson, String message, Throwable throwable) {
    }

    @Override
    public final void onSuccess(Object obj) {
        Void empty = (Void)obj;
    }
}
