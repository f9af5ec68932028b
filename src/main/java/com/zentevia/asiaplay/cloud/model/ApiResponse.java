package com.zentevia.asiaplay.cloud.model;

import com.google.gson.annotations.SerializedName;
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;

/**
 * The envelope of the REST answers: data on success; code/message or the OAuth-style
 * error/error_description (inherited) when the server refuses.
 */
public class ApiResponse<T> extends GqlBaseErrors {
    @SerializedName("data")
    public T data;

    /**
     * A 2xx answer still fails when its envelope carries an error or a code.
     */
    public boolean isSuccess() {
        return (error == null || error.isEmpty()) && (code == null || code.isEmpty());
    }
}
