package com.zentevia.vcms.model3;

import unnamed.bt7;

/**
 * Set by generateErrorWatchLogInput, where code holds the error type passed in.
 */
public class ErrorProperties {
    @bt7("code")
    public String code;
    @bt7("message")
    public String message;
    @bt7("stackTrace")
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
