/*
 * Volley request that sends a JSON object body and passes the whole reply object to the listener.
 * It uses the same retry policy and header rule as the array request in this package.
 */
package com.zentevia.asiaplayplayerkit.eventLogger;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectRequestQueue extends JsonObjectRequest {

    private Response.Listener<JSONObject> listener;
    private Map<String, String> headers;

    public JsonObjectRequestQueue(int method, String url, Map<String, String> headers, JSONObject jsonObject, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonObject, listener, errorListener);
        // 5000 ms first timeout, 2 retries and multiplier 1.0, so the timeout doubles on each
        // retry: 5000, 10000, then 20000 ms.
        setRetryPolicy(new DefaultRetryPolicy(
                5000,
                2,
                1.0F));

        this.listener = listener;
        this.headers = headers;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Without caller headers, Volley's default header map is used. With them, only the
        // caller's map is sent.
        if(headers == null){
            return super.getHeaders();
        }
        return headers;
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString =
                    new String(response.data,
                            HttpHeaderParser.parseCharset(response.headers));
            // A body that is not a single JSON object, including an empty body, throws here and
            // reaches the error listener as a ParseError.
            return Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }

    @Override
    public void deliverResponse(JSONObject jsonObject) {
        // Volley calls this with the parsed object once parsing has succeeded.
        listener.onResponse(jsonObject);
    }
}
