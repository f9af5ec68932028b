/*
 * Reads a raw response body as a JSONObject for onSuccess. A 2xx body that does not parse is
 * reported as a failure with the status code and null JSON and message, so a failure with a 2xx
 * code means the content was unparseable. Non-2xx responses carry the parsed error body, and
 * transport errors carry code -1.
 */
package com.zentevia.asiaplay.cloud.callback;

import com.zentevia.asiaplay.cloud.exception.ConnectionTimeoutException;
import com.zentevia.asiaplay.cloud.utils.RequestBodyResponseBodyProcessor;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class CompatibleResponseBodyToJsonObjectCallback implements Callback<ResponseBody>, CommonApiCallback<JSONObject> {

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if(t instanceof SocketTimeoutException) {
            t = new ConnectionTimeoutException(t);
        } else if(t instanceof ConnectException) {
            t = new ConnectionTimeoutException(t);
        }

        onFailure(-1, null, null, t);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            // Parsing is delegated to RequestBodyResponseBodyProcessor, and a null result is
            // treated as a failure rather than an empty success.
            JSONObject jsonObject = RequestBodyResponseBodyProcessor.parseJsonBody(response.body());
            if(null != jsonObject) {
                onSuccess(jsonObject);
            } else {
                onFailure(response.code(), null, null, null);
            }
        } else {
            JSONObject errorJson = ResponseParser.parseJsonBody(response);
            onFailure(response.code(), errorJson, response.message(), null);
        }
    }
}
