/*
 * Exception that carries the details of a failed response: the HTTP status, the raw error body,
 * and a code and message parsed from that body as JSON. The five-argument factory fills in these
 * fields, and the four-argument factory goes through it with a null cause. The constructors and
 * the Throwable-only factory leave the fields at their defaults, so errorCode and errorMessage
 * stay null and responseCode stays 200 unless they are assigned.
 */
package com.zentevia.vcms.core;

import org.json.JSONException;
import org.json.JSONObject;

public class VCMSResponseException extends Exception {
    public int responseCode = 200;     //http status code
    public String message;
    public String errorBody;
    public String errorCode;
    public String errorMessage;
    /**
     * Only the detailed factory sets this field. The constructors leave it null even when they are
     * given a cause.
     */
    public Throwable throwable;

    public VCMSResponseException(String message) {
        super(message);
    }

    public VCMSResponseException(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
    }

    public VCMSResponseException(Throwable cause) {
        super(cause);
    }

    public static VCMSResponseException generateVCMSResponseException(Throwable throwable) {
        return new VCMSResponseException(throwable);
    }

    public static VCMSResponseException generateVCMSResponseException(String tag, int responseCode, String message, String errorBody) {
        return generateVCMSResponseException(tag, responseCode, message, errorBody, null);
    }

    public static VCMSResponseException generateVCMSResponseException(String tag, int responseCode, String message, String errorBody, Throwable throwable) {
        // tag becomes the Exception message, while the message argument goes into the separate
        // public field. getMessage() therefore returns the tag, not that field.
        VCMSResponseException exception = new VCMSResponseException(tag, throwable);
        exception.responseCode = responseCode;
        exception.message = message;
        exception.errorBody = errorBody;
        exception.throwable = throwable;
        // optString returns an empty string for a missing key, so a JSON body without "code"
        // leaves errorCode empty rather than null. A body that is not a JSON object is caught, and
        // both parsed fields stay null.
        if (errorBody != null) {
            try {
                JSONObject errorJsonObject = new JSONObject(errorBody);
                exception.errorCode = errorJsonObject.optString("code");
                exception.errorMessage = errorJsonObject.optString("message");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return exception;
    }

    @Override
    public String toString() {
        return "VCMSResponseException{" +
                "responseCode=" + responseCode +
                ", message='" + message + '\'' +
                ", errorBody='" + errorBody + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", errorMessage='" + errorMessage + '\'' +
                ", throwable=" + throwable +
                '}';
    }
}
