/*
 * Error model that extends GqlBaseErrors with an arguments block holding maxDeviceCount and a
 * clientLimit string, plus a Throwable field that has no JSON name annotation.
 */
package com.zentevia.asiaplay.cloud.model;

import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;

import com.google.gson.annotations.SerializedName;

public class APIError extends GqlBaseErrors {

    @SerializedName("arguments")
    public APIErrorArguments arguments;

    @SerializedName("clientLimit")
    public String clientLimit;

    public Throwable throwable;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("APIError[");

        // code and message, and likewise error and error_description, are inherited. Each pair
        // prints only when its first member is non-null, so a null message appears as the text
        // null.
        if(null != code) {
            sb.append("-( ").append(code).append(" ").append(message).append(")-");
        }

        if(null != error) {
            sb.append("-( ").append(error).append(" ").append(error_description).append(")-");
        }

        if(null != throwable) {
            sb.append("-( ").append(throwable.toString()).append(")-");
        }

        sb.append("]");
        return sb.toString();
    }
}
