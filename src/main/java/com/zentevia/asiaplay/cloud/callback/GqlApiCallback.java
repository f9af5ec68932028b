/*
 * Receives GraphQL data, or a throwable with any parsed GraphQL errors.
 */
package com.zentevia.asiaplay.cloud.callback;

import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;

public interface GqlApiCallback<T> {
    void onSuccess(T data);
    void onFailure(Throwable throwable, GqlBaseErrors errors);
}
