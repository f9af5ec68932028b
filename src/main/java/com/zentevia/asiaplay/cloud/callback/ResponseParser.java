/*
 * Reads a Retrofit response's error body as a JSONObject, returning null when there is no body or
 * it fails to read or parse.
 */
package com.zentevia.asiaplay.cloud.callback;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class ResponseParser {

    public static <T> JSONObject parseJsonBody(Response<T> response) {
        JSONObject errorObj = null;
        ResponseBody responseBody = null;
        try {
            responseBody = response.errorBody();
            if(null != responseBody) {
                String errorString = responseBody.string();
                errorObj = new JSONObject(errorString);
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        } finally {
            // Closes the error body even after a read or parse failure, so its resources are
            // released.
            if(null != responseBody) {
                responseBody.close();
            }
        }

        return errorObj;
    }
}
