/*
 * Contract for building a SampleSnapshot from JSON with a supplied timeProvider.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonParser3 {

    SampleSnapshot parseFromJson(ValueSupplier3 timeProvider, JSONObject json)
            throws JSONException;
}
