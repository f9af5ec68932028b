/*
 * Receives either a parsed result or an HTTP or transport failure with its details.
 */
package com.zentevia.asiaplay.cloud.callback;

import org.json.JSONObject;

public interface CommonApiCallback<T> {
    void onSuccess(T result);
    void onFailure(int code, JSONObject response, String message, Throwable t);
}
