package com.zentevia.asiaplay.cloud.model3;

import unnamed.JsonField;

/**
 * Error entry from a GraphQL response; used only for JSON and not Parcelable.
 */
public class GqlEndPointError {

    @JsonField("code")
    public String code;
    @JsonField("message")
    public String message;
    @JsonField("arguments")
    public ErrorArgument arguments;
    @JsonField("stackTrace")
    public Object stackTrace;

    public static class ErrorArgument {

        @JsonField("reason")
        public String reason;
        /**
         * A primitive, so it holds 0 when not set.
         */
        @JsonField("maxDeviceCount")
        public int maxDeviceCount;

    }
}
