/*
 * Holds one GraphQL outcome: a success flag, the data, or a throwable and GraphQL errors.
 */
package com.zentevia.asiaplay.cloud.callback;

import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;

public class GenericModelApiResponse<T> {
    public boolean success;
    public T data;
    public Throwable throwable;
    public GqlBaseErrors errors;
}
