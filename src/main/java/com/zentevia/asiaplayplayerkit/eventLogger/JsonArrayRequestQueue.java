/*
 * Volley request that sends a JSON array body and expects a reply object whose "data" member is an
 * array; only that array reaches the listener. It retries on a 5000 ms timeout, and sends the
 * caller's headers in place of Volley's defaults when any are given.
 */
package com.zentevia.asiaplayplayerkit.eventLogger;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonArrayRequest;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonArrayRequestQueue extends JsonArrayRequest {
    private Response.Listener<JSONArray> listener;
    private Map<String, String> headers;

    public JsonArrayRequestQueue(int method, String url, Map<String, String> headers, JSONArray jsonArray, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonArray, listener, errorListener);
        // Timeout of 5000 ms, 2 retries and backoff multiplier 1, so each retry doubles the
        // timeout: three attempts at 5000, 10000 and 20000 ms.
        setRetryPolicy(new DefaultRetryPolicy(5000, 2, 1));
        this.listener = listener;
        this.headers = headers;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A null map falls back to Volley's default headers. A non-null map replaces them
        // entirely.
        if(headers == null){
            return super.getHeaders();
        }
        return headers;
    }

    @Override
    public Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
        try {
            // Uses the charset from the Content-Type header, or Volley's default charset when
            // there is none.
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            JSONObject jsonObject = new JSONObject(jsonString);
            // A reply that is a bare array or has no "data" array throws JSONException and becomes
            // a ParseError. The array is written out and parsed again into a new JSONArray.
            String data = jsonObject.getJSONArray("data").toString();
            return Response.success(new JSONArray(data), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }

    @Override
    public void deliverResponse(JSONArray jsonArray) {
        // Volley calls this with the extracted "data" array once parsing has succeeded.
        listener.onResponse(jsonArray);
    }
}
