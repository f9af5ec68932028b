/*
 * Specializes the item-list callback for Video, repeating its logic in overrides. Timeouts and
 * connection errors become a ConnectionTimeoutException with code -1. A successful response yields
 * a new list of the non-null videos from the envelope's data.
 */
package com.zentevia.asiaplay.cloud.callback;

import com.zentevia.asiaplay.cloud.exception.ConnectionTimeoutException;
import com.zentevia.asiaplay.cloud.model.ApiResponse;
import com.zentevia.asiaplay.cloud.model.Video;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public abstract class CompatibleVideoListCallback extends CompatibleItemListCallback<Video> {
	/**
	 * This constant is declared again here, so this class's onResponse uses this copy, which hides
	 * the inherited constant of the same value.
	 */
	static final int LIST_DEFAULT_SIZE = 20;

	@Override
	public void onFailure(Call<ApiResponse<List<Video>>> call, Throwable t) {
		if(t instanceof SocketTimeoutException) {
			t = new ConnectionTimeoutException(t);
		} else if(t instanceof ConnectException) {
			t = new ConnectionTimeoutException(t);
		}

		onFailure(-1, null, null, t);
	}

	@Override
	public void onResponse(Call<ApiResponse<List<Video>>> call, Response<ApiResponse<List<Video>>> response) {
	    if (response.isSuccessful()) {
	        List<Video> origList = response.body().data;
	        List<Video> destList = new ArrayList<>(LIST_DEFAULT_SIZE);
	        // Missing data gives onSuccess an empty list instead of null, and null entries are
	        // skipped one by one.
	        if(origList != null) {
                Video item;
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
