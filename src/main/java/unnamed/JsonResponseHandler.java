/*
 * Adapts an ApiCallback to this response handler. Failures forward all four arguments unchanged.
 * Success only casts the parameter to List, so a non-List value throws ClassCastException.
 */
package unnamed;

import java.util.List;

import org.json.JSONObject;

public final class JsonResponseHandler extends BarcodeWriterBase {
    public final ApiCallback mCallback;

    public JsonResponseHandler(ApiCallback apiCallback) {
        super(13);
        this.mCallback = apiCallback;
    }

    @Override
    public final void onSuccess(Object parameter) {
        List list = (List) parameter;
    }

    @Override
    public final void onFailure(int arg0, JSONObject arg1, String arg2, Throwable arg3) {
        this.mCallback.onFailure(arg0, arg1, arg2, arg3);
    }

}
