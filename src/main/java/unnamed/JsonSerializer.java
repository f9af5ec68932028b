/*
 * Converts a JsonEntity to JSON and back, with both directions taking extra JsonConstraints.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonSerializer {
    JSONObject buildJson(JsonEntity entity, JsonConstraints additionalConstraints);
    void applyJson(JSONObject json, JsonEntity entity, JsonConstraints additionalConstraints);
}
