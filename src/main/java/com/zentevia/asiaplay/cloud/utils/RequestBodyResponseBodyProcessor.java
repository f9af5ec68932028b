/*
 * Builds JSON request bodies from key/value strings and reads response bodies back as JSON
 * objects.
 */
package com.zentevia.asiaplay.cloud.utils;

import android.text.TextUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestBodyResponseBodyProcessor {

    public static RequestBody buildJsonRequestBody(String... params) {
        JSONObject json = new JSONObject();
        if (params != null) {
            // params alternate key and value: ("a", "1", "b", "2") gives {"a":"1","b":"2"}; a
            // later pair with the same key replaces the earlier value.
            for (int i = 0; i < params.length; i = i + 2) {
                String key = params[i];
                String value = params[i + 1];
                // A null or empty key aborts the whole build with a RuntimeException.
                if (TextUtils.isEmpty(key)) {
                    throw new RuntimeException("Null Params");
                } else {
                    try {
                        // With org.json a null value removes the key instead of storing null.
                        json.put(key, value);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        String jsonString = json.toString();
        MediaType mediaType = MediaType.parse("application/json");
        byte[] bytes = new byte[0];
        try {
            bytes = jsonString.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {

        }

        return RequestBody.create(mediaType, bytes);
    }


    public static JSONObject parseJsonBody(ResponseBody responseBody) {
        JSONObject jsonObject = null;
        try {
            if (responseBody != null) {
                // Reading consumes the body; a body that fails to read or is not a JSON object
                // yields null after the stack trace is printed.
                String jsonString = responseBody.string();
                if (jsonString != null) {
                    jsonObject = new JSONObject(jsonString);

                }

            }
        } catch (JSONException e) {

            e.printStackTrace();
        } catch (IOException e) {

            e.printStackTrace();
        }
        return jsonObject;
    }
}
