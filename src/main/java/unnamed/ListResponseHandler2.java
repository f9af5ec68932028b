/*
 * Adapts list responses to an ApiCallback: failures pass through unchanged, and a non-null list is
 * converted with ListMapper.map and ItemConverter.INSTANCE before onSuccess receives it.
 */
package unnamed;

import java.util.List;

import org.json.JSONObject;

public final class ListResponseHandler2 extends BarcodeWriterBase {
    public final ApiCallback callback;

    public ListResponseHandler2(ApiCallback apiCallback) {
        super(13);
        this.callback = apiCallback;
    }

    @Override // unnamed.BarcodeWriterBase
    public final void onFailure(int i, JSONObject jsonObject, String str, Throwable throwable) {
        this.callback.onFailure(i, jsonObject, str, throwable);
    }

    @Override // unnamed.BarcodeWriterBase
    public final void onSuccess(Object obj) {
        List list = (List) obj;
        // A null list or a null callback ends the call silently, so the callback is told nothing
        // about that response.
        if (list != null) {
            ResultCallback resultCallback = this.callback;
            if (resultCallback != null) {
                resultCallback.onSuccess(ListMapper.map(ItemConverter.INSTANCE, list));
            }
        }
    }
}
