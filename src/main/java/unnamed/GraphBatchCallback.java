/*
 * Facebook Graph request callback holding a list of d74 requests. When the response has no error
 * and its JSON object's success flag is true, each request's a_4 is passed to zgb.c.
 */
package unnamed;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

public final class GraphBatchCallback implements GraphRequest.Callback {

    public final List requests;

    public GraphBatchCallback(List requests) {
        this.requests = requests;
    }

    @Override
    public final void onCompleted(GraphResponse response) {
        Iterable requests = this.requests;
        // When pa1.b returns true for class n, the whole body is skipped.
        if (pa1.b(n.class)) {
            return;
        }
        try {
            Intrinsics.checkNotNullParameter(response, "response");
            try {
                if (response.getError() == null) {
                    JSONObject jsonObject = response.getJsonObject();

                    // A null JSON object or a false flag skips the loop; a missing success key
                    // makes getBoolean throw JSONException, which is swallowed below.
                    if (Intrinsics.areEqual(jsonObject == null ? null : Boolean.valueOf(jsonObject.getBoolean("success")), Boolean.TRUE)) {
                        for (d74 request : (Iterable<d74>) requests) {
                            zgb.c(request.a_4);
                        }
                    }
                }
            } catch (JSONException ignored) {
            }
        } catch (Throwable e) {
            // Any other failure is handed to pa1.a with n's class instead of propagating to the
            // caller.
            pa1.a(e, n.class);
        }
    }
}
