// Stand-in for firebase-config's FirebaseRemoteConfigException (no registry serves firebase-config).
package com.google.firebase.remoteconfig;

import com.google.firebase.FirebaseException;

public class FirebaseRemoteConfigException extends FirebaseException {
    /**
     * The library's Code enum has further values, such as CONFIG_UPDATE_UNAVAILABLE, but this stub
     * has only two.
     */
    public enum Code { UNKNOWN, CONFIG_UPDATE_STREAM_ERROR }

    private final Code code;

    public FirebaseRemoteConfigException(String message, Code code) {
        super(message);
        this.code = code;
    }

    public Code getCode() {
        return code;
    }
}
