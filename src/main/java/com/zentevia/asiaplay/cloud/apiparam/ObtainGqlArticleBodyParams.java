/*
 * Collects GraphQL variables for an article lookup in one JsonObject. Each setter adds a property
 * and returns the builder, and build returns that same object.
 */
package com.zentevia.asiaplay.cloud.apiparam;

import com.zentevia.asiaplay.cloud.model3.GqlArticlesInput;

import com.google.gson.Gson;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonObject;

public class ObtainGqlArticleBodyParams {
    public static class Builder {
        JsonObject jsonObject = new JsonObject();

        /**
         * Setting the same property twice replaces the earlier value, since JsonObject keeps one
         * value per key.
         */
        public JsonObject build() {
            return jsonObject;
        }

        public Builder setId(String id) {
            jsonObject.addProperty("id", id);
            return this;
        }

        /**
         * Converts the input into a JSON tree with a new Gson instance, so it nests as an object
         * under input instead of as a string.
         */
        public Builder setInput(GqlArticlesInput input) {
            Gson gson = new Gson();
            jsonObject.add("input", gson.toJsonTree(input));
            return this;
        }

        public Builder setStripHtmlTags(boolean stripHtmlTags) {
            jsonObject.add("stripHtmlTags", new JsonPrimitive(stripHtmlTags));
            return this;
        }

        public Builder setOffset(int offset) {
            jsonObject.addProperty("offset", offset);
            return this;
        }

        public Builder setLimit(int limit) {
            jsonObject.addProperty("limit", limit);
            return this;
        }

        public Builder setLength(int length) {
            jsonObject.addProperty("length", length);
            return this;
        }
    }
}
