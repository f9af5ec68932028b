/*
 * Turns Retrofit results for a single Video into the common callback's success call and
 * four-argument failure call, normalizing the video before it is delivered.
 */
package com.zentevia.asiaplay.cloud.callback;

import com.zentevia.asiaplay.cloud.exception.ConnectionTimeoutException;
import com.zentevia.asiaplay.cloud.model.ApiResponse;
import com.zentevia.asiaplay.cloud.model.Video;
import com.zentevia.asiaplay.cloud.modelutils.VideoModelUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class CompatibleVideoCallback implements Callback<ApiResponse<Video>>, CommonApiCallback<Video> {

    @Override
    public void onFailure(Call<ApiResponse<Video>> call, Throwable t) {
        // Socket timeouts and failed connects are both wrapped in ConnectionTimeoutException, and
        // any other throwable passes through unchanged.
        if (t instanceof SocketTimeoutException) {
            t = new ConnectionTimeoutException(t);
        } else if (t instanceof ConnectException) {
            t = new ConnectionTimeoutException(t);
        }
        // -1 marks a failure with no HTTP response, so the error body and message are null.
        onFailure(-1, null, null, t);
    }

    @Override
    public void onResponse(Call<ApiResponse<Video>> call, Response<ApiResponse<Video>> response) {

        if (response.isSuccessful()) {
            ApiResponse<Video> body = response.body();
            Video data = body.data;
            if (data != null) {
                VideoModelUtils.normalizeVideo(data);
            }

            // onSuccess runs even when the body carries no data, and then it receives null.
            onSuccess(data);
        }
        else {
            // For a non-2xx code the throwable is null, and the status code, parsed body and HTTP
            // message describe the error.
            JSONObject err = ResponseParser.parseJsonBody(response);
            onFailure(response.code(), err, response.message(), null);
        }
    }
}
