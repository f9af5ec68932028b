/*
 * Serves one of two roles, fixed by the constructor used. In the JSON role, toString splices a
 * head object in front of a queued array. In the session role, progress and result callbacks go to
 * a delegate, and the session's callback field is cleared when a result arrives.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

public final class JsonArrayView implements RequestCallback3 {

    // 0: serializes head followed by the queued array; 1: forwards request callbacks to head
    public final int kind;
    public final Object head;
    public final Object body;

    /**
     * The delegate may be null, and callbacks are then dropped. The callback methods cast head and
     * body to the session-role types, so they are meant only for instances built here.
     */
    public JsonArrayView(RequestSession session, RequestCallback3 delegate) { this.kind = 1; this.body = session; this.head = delegate; }

    public JsonArrayView(JSONObject head, JSONArray queue) {
        this.kind = 0;
        // A null queue throws here, but a null head is allowed and makes toString return only the
        // queue.
        Intrinsics.checkNotNullParameter(queue, "queue");
        this.head = head;
        this.body = queue;
    }

    @Override
    public void onProgress(String key, long first, long second, long third) {
        RequestCallback3 delegate = (RequestCallback3)this.head;
        if (delegate != null) {
            delegate.onProgress(key, first, second, third);
        }
    }

    /**
     * Clears the session's callback field before forwarding the result to the delegate, if there
     * is one.
     */
    @Override
    public void onResult(String key, long first, int code, Object result, long second, long third) {
        ((RequestSession)this.body).callback = null;
        RequestCallback3 delegate = (RequestCallback3)this.head;
        if (delegate != null) {
            delegate.onResult(key, first, code, result, second, third);
        }
    }

    @Override
    public String toString() {
        switch ( this.kind) {
            case 0: {
                JSONArray queue = (JSONArray)this.body;
                JSONObject head = (JSONObject)this.head;
                String s;
                if (head == null) {
                    s = queue.toString();
                    Intrinsics.checkNotNull((Object) s);
                } else {
                    final String string = head.toString();
                    final StringBuilder sb = new StringBuilder();
                    sb.append("[");
                    sb.append(string);
                    // The comma goes in only when the queue has elements, so an empty queue gives
                    // "[head]".
                    if (queue.length() > 0) {
                        sb.append(",");
                    }
                    final String string2 = queue.toString();
                    Intrinsics.checkNotNullExpressionValue(string2, "toString(...)");
                    // Dropping the queue text's leading "[" lets its elements and closing "]"
                    // continue the new array. For example, head {"a":1} with queue [2,3] gives
                    // [{"a":1},2,3].
                    final String substring = string2.substring(1);
                    Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                    sb.append(substring);
                    s = sb.toString();
                }
                return s;
            }
            default: {
                // The session role has no JSON form and falls back to Object.toString.
                return super.toString();
            }
        }
    }
}
