/*
 * Unwraps a list from the ApiResponse envelope and hands onSuccess a new list with null entries
 * dropped, so callers get a non-null list even when data is missing. Failures follow the same
 * split as the other compatible callbacks: code -1 for transport errors, and the HTTP status
 * otherwise.
 */
package com.zentevia.asiaplay.cloud.callback;

import com.zentevia.asiaplay.cloud.exception.ConnectionTimeoutException;
import com.zentevia.asiaplay.cloud.model.ApiResponse;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class CompatibleItemListCallback<T> implements Callback<ApiResponse<List<T>>>, CommonApiCallback<List<T>> {
	/**
	 * This is the initial capacity only; the list still grows past 20.
	 */
	static final int LIST_DEFAULT_SIZE = 20;

	@Override
	public void onFailure(Call<ApiResponse<List<T>>> call, Throwable t) {
		if(t instanceof SocketTimeoutException) {
			t = new ConnectionTimeoutException(t);
		} else if(t instanceof ConnectException) {
			t = new ConnectionTimeoutException(t);
		}

		onFailure(-1, null, null, t);
	}

	@Override
	public void onResponse(Call<ApiResponse<List<T>>> call, Response<ApiResponse<List<T>>> response) {
		if (response.isSuccessful()) {
			List<T> origList = response.body().data;
			List<T> destList = new ArrayList<>(LIST_DEFAULT_SIZE);
			// A null data field yields an empty list, and [a, null, b] becomes [a, b].
			if(origList != null) {
				T item;
				for(int i =0, c = origList.size(); i < c; i++) {
					item = origList.get(i);
					if(item != null) {
						destList.add(item);
					}
				}
			}
			onSuccess(destList);
		} else {
			JSONObject errorJson = ResponseParser.parseJsonBody(response);
            onFailure(response.code(), errorJson, response.message(), null);
		}
	}
}
