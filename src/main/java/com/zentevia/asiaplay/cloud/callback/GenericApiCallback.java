/*
 * Reports a success, an API error with status and parsed details, or an exception.
 */
package com.zentevia.asiaplay.cloud.callback;

import com.zentevia.asiaplay.cloud.model.APIError;

public interface GenericApiCallback<T> {
	void onSuccess(T result);
	void onApiError(int statusCode, String message, APIError error);
	void onException(Throwable throwable);
}
