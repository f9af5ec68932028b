/*
 * Adapts a Retrofit callback for an ApiResponse envelope to the two-method CommonApiCallback. A
 * 2xx response delivers the envelope's data field, while a non-2xx one delivers its status code,
 * parsed error JSON and message. A transport failure delivers code -1 with the throwable.
 */
package com.zentevia.asiaplay.cloud.callback;

import com.zentevia.asiaplay.cloud.exception.ConnectionTimeoutException;
import com.zentevia.asiaplay.cloud.model.ApiResponse;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class CompatibleApiResponseCallback<T> implements Callback<ApiResponse<T>>, CommonApiCallback<T>{

	@Override
	public void onFailure(Call<ApiResponse<T>> call, Throwable t) {
		// Socket timeouts and refused connections both surface as a ConnectionTimeoutException
		// wrapping the original.
		if(t instanceof SocketTimeoutException) {
			t = new ConnectionTimeoutException(t);
		} else if(t instanceof ConnectException) {
			t = new ConnectionTimeoutException(t);
		}

		onFailure(-1, null, null, t);
	}

	@Override
	public void onResponse(Call<ApiResponse<T>> call, Response<ApiResponse<T>> response) {
		if (response.isSuccessful()) {
			onSuccess(response.body().data);
		} else {
			JSONObject errorJson = ResponseParser.parseJsonBody(response);
            onFailure(response.code(), errorJson, response.message(), null);
		}
	}
}
