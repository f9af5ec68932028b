/*
 * Scans a JSON array of events for the first one named wzrk_fetch whose evtData has t equal to 5,
 * and stops there. It writes nothing back to the array.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

public final class EventFilter implements w00 {
    @Override
    public final void a(JSONArray jSONArray, boolean z) {
        if (jSONArray.length() == 0) {
            return;
        }
        int length = jSONArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject jSONObjectOptJSONObject3 = jSONArray.optJSONObject(i);
            // A missing or non-object entry becomes an empty object. optString then gives an empty
            // name, so that entry never matches.
            if (jSONObjectOptJSONObject3 == null) {
                jSONObjectOptJSONObject3 = new JSONObject();
            }
            JSONObject jSONObjectOptJSONObject4 = jSONObjectOptJSONObject3.optJSONObject("evtData");
            if (jSONObjectOptJSONObject4 == null) {
                jSONObjectOptJSONObject4 = new JSONObject();
            }
            // optInt returns 0 when t is missing or not numeric, so such events never count as a
            // match.
            if (Intrinsics.areEqual(jSONObjectOptJSONObject3.optString("evtName"), "wzrk_fetch") && jSONObjectOptJSONObject4.optInt("t") == 5) {
                return;
            }
        }
    }
}
