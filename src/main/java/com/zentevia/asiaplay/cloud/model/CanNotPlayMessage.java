package com.zentevia.asiaplay.cloud.model;

import android.os.Parcelable;

import unnamed.bt7;
import unnamed.c29;
import unnamed.qp3;

/**
 * Parcelable, but with no fields of its own. The generated $AutoValue_ subclass holds the values.
 */
public abstract class CanNotPlayMessage implements Parcelable {

    @bt7("message")
    public abstract String message();

    @bt7("title")
    public abstract String title();

    /**
     * Passes the given qp3 through to the generated adapter for this abstract type.
     */
    public static c29<CanNotPlayMessage> typeAdapter(qp3 gson) {
        return new $AutoValue_CanNotPlayMessage.GsonTypeAdapter(gson);
    }
}
