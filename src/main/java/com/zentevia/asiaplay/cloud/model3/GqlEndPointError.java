/*
 * Gson target for an error entry, made of a code, a message, an argument block and a stack trace
 * of any shape.
 */
package com.zentevia.asiaplay.cloud.model3;

import com.google.gson.annotations.SerializedName;

public class GqlEndPointError {

    @SerializedName("code")
    public String code;
    @SerializedName("message")
    public String message;
    @SerializedName("arguments")
    public ErrorArgument arguments;
    /**
     * Typed as Object so that any JSON shape is accepted.
     */
    @SerializedName("stackTrace")
    public Object stackTrace;

    public static class ErrorArgument {

        @SerializedName("reason")
        public String reason;
        @SerializedName("maxDeviceCount")
        public int maxDeviceCount;

    }
}
