/*
 * Converts between org.json trees and plain Java collections in both directions, recursing through
 * nested objects and arrays. Reading turns JSONObject into HashMap, JSONArray into ArrayList and
 * JSON null into Java null. Writing turns Map into JSONObject, Iterable into JSONArray and Java
 * null into JSONObject.NULL, so a round trip keeps keys and slots that hold null. The string entry
 * point does not throw on parse errors; it returns null.
 */
package unnamed;

import android.text.Editable;

import com.clevertap.android.sdk.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
    /**
     * Creates a Map from a JSON string.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static HashMap jsonStringToMap(final String jsonString) {
        // Null input and malformed JSON both return null. Parse failures are logged, not thrown.
        if (jsonString == null) {
            return null;
        }
        try {
            final JSONObject jObject = new JSONObject(jsonString);
            return jsonObjectToMap(jObject);
        } catch (JSONException e) {
            Logger.v("Error converting " + jsonString + " from JSON", e);
        }
        return null;
    }

    /**
     * Converts a JSON Array into a List.
     */
    @SuppressWarnings("rawtypes")
    public static ArrayList jsonArrayToList(final JSONArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }
        // Order is kept, so element i of the array becomes element i of the list. For example,
        // [1,{"b":null}] becomes [1, {b=null}].
        final ArrayList results = new ArrayList(jsonArray.length());
        for (int i = 0; i < jsonArray.length(); i++) {
            Object value = jsonArray.opt(i);
            // JSONObject.NULL is mapped to null here, so callers never see the org.json sentinel
            // inside the result.
            if (value == null || value == JSONObject.NULL) {
                value = null;
            } else if (value instanceof JSONObject) {
                value = jsonObjectToMap((JSONObject) value);
            } else if (value instanceof JSONArray) {
                value = jsonArrayToList((JSONArray) value);
            } else if (JSONObject.NULL.equals(value)) {
                value = null;
            }
            results.add(value);
        }
        return results;
    }

    /**
     * Converts an Iterable to a JSONArray
     */
    public static JSONArray iterableToJsonArray(final Iterable<?> iterable) throws JSONException {
        final JSONArray array = new JSONArray();
        for (final Object object : iterable) {
            if (object instanceof Map) {
                //noinspection rawtypes, unchecked
                array.put(mapToJsonObject((Map) object));
            } else if (object instanceof Iterable) {
                array.put(iterableToJsonArray(((Iterable<?>) object)));
            } else if (object == null) {
                // A null element is stored as JSONObject.NULL, so the array keeps its length and
                // every element keeps its position.
                array.put(JSONObject.NULL);
            } else {
                array.put(object);
            }
        }

        return array;
    }

    /**
     * Converts a JSON Object into a Map.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static HashMap jsonObjectToMap(final JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        final HashMap results = new HashMap();
        // Keys are read in the JSONObject's own iteration order, but the resulting HashMap keeps
        // no order.
        final Iterator keys = jsonObject.keys();
        while (keys.hasNext()) {
            final String key = (String) keys.next();
            Object value = jsonObject.opt(key);
            if (value == null || value == JSONObject.NULL) {
                value = null;
            } else if (value instanceof JSONObject) {
                value = jsonObjectToMap((JSONObject) value);
            } else if (value instanceof JSONArray) {
                value = jsonArrayToList((JSONArray) value);
            } else if (JSONObject.NULL.equals(value)) {
                value = null;
            }
            results.put(key, value);
        }
        return results;
    }

    /**
     * Converts a Map to a JSONObject.
     */
    @SuppressWarnings("rawtypes")
    public static JSONObject mapToJsonObject(final Map<String, ?> map)
            throws JSONException {
        if (map == null) {
            return null;
        }

        final JSONObject jsonObject = new JSONObject();
        for (final Map.Entry<String, ?> entry : map.entrySet()) {
            final String key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof Map) {
                //noinspection unchecked
                value = mapToJsonObject((Map<String, ?>) value);
            } else if (value instanceof Iterable) {
                value = iterableToJsonArray((Iterable<?>) value);
            } else if (value instanceof Editable) {
                value = value.toString();
            } else if (value == null) {
                // JSONObject.put with a null value removes the key, so null is written as
                // JSONObject.NULL to keep the key present.
                value = JSONObject.NULL;
            }
            // Throws JSONException when put rejects the pair, for example a NaN or infinite
            // number. That exception also propagates out of nested calls.
            jsonObject.put(key, value);
        }

        return jsonObject;
    }
}
