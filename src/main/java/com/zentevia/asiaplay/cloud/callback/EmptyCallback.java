/*
 * Fire-and-forget callback for calls with no body; it only logs the outcome, and only when
 * ServiceGenerator logging is on.
 */
package com.zentevia.asiaplay.cloud.callback;

import android.util.Log;

import com.zentevia.asiaplay.cloud.ServiceGenerator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmptyCallback implements Callback<Void> {
	public static EmptyCallback instance;

	/**
	 * Lazily creates one shared instance on the first call; the class holds no state.
	 */
	public static EmptyCallback getInstance() {
		if(instance == null)
			instance = new EmptyCallback();
		return instance;
	}

	@Override
	public void onFailure(Call<Void> call, Throwable throwable) {
		if(ServiceGenerator.isLogEnabled()) {
			Log.d("CPLog API_TAG", "EmptyCallback exception " + call.toString(), throwable);
		}

	}

	@Override
	public void onResponse(Call<Void> call, Response<Void> response) {
		if(ServiceGenerator.isLogEnabled()) {
			// Logs whether the status was successful and ignores the body.
			Log.d("CPLog API_TAG", "EmptyCallback onResponse " + call.toString() + " " + response.isSuccessful());
		}
	}

}
