/*
 * Assembles a GraphQL request body from query text, a variables object and an operation name,
 * using a chained Builder whose build step fills in a missing operation name from the query.
 */
package com.zentevia.asiaplay.cloud.apiparam;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.zentevia.asiaplay.cloud.graphql.GqlQueryFilterUtils;

public class GqlBodyParam {
    /**
     * gql query or mutation syntax.
     */
    @SerializedName("query")
    public String query;
    /**
     * gql params.
     */
    @SerializedName("variables")
    public JsonObject variables;
    @SerializedName("operationName")
    public String operationName;

    public static class Builder {
        GqlBodyParam bodyParam = new GqlBodyParam();

        public Builder setQuery(String query) {
            bodyParam.query = query;
            return this;
        }

        public Builder setVariables(JsonObject variables) {
            bodyParam.variables = variables;
            return this;
        }

        public Builder setOperationName(String operationName) {
            bodyParam.operationName = operationName;
            return this;
        }

        public GqlBodyParam build() {
            // If no operation name was set (null or empty per TextUtils.isEmpty), it is derived
            // from the query text using QUERY_NAME_FILTER. setQuery therefore has to come before
            // build, or the lookup receives a null query.
            if (TextUtils.isEmpty(bodyParam.operationName)) {
                String operationName = GqlQueryFilterUtils.getQueryName(bodyParam.query, GqlQueryFilterUtils.QUERY_NAME_FILTER);
                bodyParam.operationName = operationName;
            }
            return bodyParam;
        }
    }
}
