/*
 * When a batch Graph request finishes without error and its JSON body has "success" set to true,
 * it completes each pending request in the list by its context. An error, a null body, a false
 * flag or a JSONException leaves all of them not completed.
 */
package unnamed;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

public final class GraphBatchCallback2 implements GraphRequest.Callback {
    public final List requests;

    public GraphBatchCallback2(List list) {
        this.requests = list;
    }

    @Override
    public final void onCompleted(GraphResponse response) {
        Iterable<PendingRequest> iterable = this.requests;
        Intrinsics.checkNotNullParameter(response, "response");
        try {
            if (response.getError() == null) {
                JSONObject jsonObject = response.getJsonObject();
                // getBoolean throws JSONException when the key is missing or not a boolean; the
                // catch below swallows it.
                Boolean valueOf = jsonObject == null ? null : Boolean.valueOf(jsonObject.getBoolean("success"));
                if (Intrinsics.areEqual(valueOf, Boolean.TRUE)) {
                    for (PendingRequest pendingRequest : iterable) {
                        PendingRequestRegistry.complete(pendingRequest.context);
                    }
                }
            }
        } catch (JSONException unused) {
        }
    }
}
