/*
 * Works like the ApiResponse adapter but passes the whole response body to onSuccess without
 * unwrapping an envelope. Non-2xx responses and transport failures are reported the same way.
 */
package com.zentevia.asiaplay.cloud.callback;

import com.zentevia.asiaplay.cloud.exception.ConnectionTimeoutException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class CompatibleCallback<T> implements Callback<T>, CommonApiCallback<T>{

	@Override
	public void onFailure(Call<T> call, Throwable t) {
		if(t instanceof SocketTimeoutException) {
			t = new ConnectionTimeoutException(t);
		} else if(t instanceof ConnectException) {
			t = new ConnectionTimeoutException(t);
		}

		// Code -1 marks a failure with no HTTP response, so the JSON and message are null.
		onFailure(-1, null, null, t);
	}

	@Override
	public void onResponse(Call<T> call, Response<T> response) {
		if (response.isSuccessful()) {
			onSuccess(response.body());
		} else {
			JSONObject errorJson = ResponseParser.parseJsonBody(response);
            onFailure(response.code(), errorJson, response.message(), null);
		}
	}
}
