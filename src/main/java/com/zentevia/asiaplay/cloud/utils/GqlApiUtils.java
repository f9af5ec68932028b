/*
 * Builds request bodies from a query string and a variables object, and wraps input objects for
 * them.
 */
package com.zentevia.asiaplay.cloud.utils;

import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam;
import com.google.gson.JsonObject;

public class GqlApiUtils {

    public static GqlBodyParam createBodyParams(JsonObject variables, String query) {
        return new GqlBodyParam.Builder()
                .setQuery(query)
                .setVariables(variables)
                .build();
    }

    public static JsonObject buildGqlBodyWithId(String id, JsonObject input) {
        // The id goes beside input at the top level, not inside it: id "7" with input {"a":1}
        // gives {"input":{"a":1},"id":"7"}.
        final JsonObject inputObject = wrapInput(input);
        inputObject.addProperty("id", id);
        return inputObject;
    }


    /**
     * variables: {
     * "input": input
     * }
     */
    public static JsonObject wrapInput(JsonObject input) {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.add("input", input);
        return jsonObject;
    }
}
