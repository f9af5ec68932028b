/*
 * API callback that hands each successful list result to a new ListResultHandler.ListTask. The
 * task holds only a weak reference to the owner, so it does not keep the handler reachable.
 * Failures are ignored.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

public final class ListResultCallback
extends ApiCallback {
    public final ListResultHandler owner;

    public ListResultCallback(ListResultHandler handler) {
        super();
        this.owner = handler;
    }

    @Override
    public final void onFailure(int n, JSONObject jSONObject, String string, Throwable throwable) {
    }

    @Override
    public final void onSuccess(Object object) {
        // A result that is not a List throws ClassCastException here.
        List list = (List)object;
        ListResultHandler.ListTask task = new ListResultHandler.ListTask();
        task.ownerRef = new WeakReference<>(this.owner);
        task.execute(new List[]{list});
    }
}
