/*
 * Raw OkHttp callback that reads each response body as a JSON object and reports it through
 * onJsonSuccess or onError, depending on HTTP success.
 */
package com.zentevia.asiaplay.cloud.callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class OkHttpCompatibleJsonResponseCallback implements Callback {

    public abstract void onError(int statusCode, JSONObject errorBody, String message, Throwable t);

    public abstract void onJsonSuccess(int statusCode, JSONObject data);

    @Override
    public void onFailure(Call call, IOException e) {
        // Transport failures are reported as status 400 with a null body plus the IOException, so
        // only the non-null throwable tells them apart from a real 400 response.
        onError(400, null, null, e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        JSONObject jsonObject = null;
        // try-with-resources closes the body before either callback runs, so callbacks get only
        // the parsed object. A body that does not parse as a JSON object yields null.
        try (ResponseBody body = response.body()){
            if (body != null) {
                String jsonString = body.string();
                if (jsonString != null) {
                    try {
                        jsonObject = new JSONObject(jsonString);
                    } catch (JSONException ignore) {
                        // not JSON: leave the object null
                    }
                }
            }
        }
        if (response.isSuccessful()) {
            onJsonSuccess(response.code(), jsonObject);
        }
        else {
            onError(response.code(), jsonObject, response.message(), null);
        }
    }
}
