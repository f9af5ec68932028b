/*
 * Error section of a watch-log entry: code, message and stack trace as strings under fixed JSON
 * keys. generateErrorWatchLogInput puts the error type it is given into code.
 */
package com.zentevia.vcms.model3;

import com.google.gson.annotations.SerializedName;

public class ErrorProperties {
    @SerializedName("code")
    public String code;
    @SerializedName("message")
    public String message;
    @SerializedName("stackTrace")
    public String stackTrace;

    @Override
    public String toString() {
        return "ErrorProperties{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", stackTrace='" + stackTrace + '\'' +
                '}';
    }
}
