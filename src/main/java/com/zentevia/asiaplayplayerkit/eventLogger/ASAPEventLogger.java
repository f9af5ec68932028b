/*
 * Sends JSON payloads over HTTP with Volley and reports replies to an optional listener. Both send
 * methods build a request from the caller's method constant, headers, body and priority. They add
 * it to one RequestQueue, shared by every instance and created lazily from the application
 * context. Object replies and array replies go to separate handlers, which log the body and pass
 * the url and the body text to the ASAPEventLoggerEvent. Errors are only logged by type, with the
 * HTTP status when there is one. The listener is read when a reply arrives, so a listener set
 * after sending still gets later replies.
 */
package com.zentevia.asiaplayplayerkit.eventLogger;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.zentevia.asiaplayplayerkit.log.PlayerLogger;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ASAPEventLogger {
    private final String TAG = getClass().getSimpleName();
    private Context context;
    /**
     * Static, so all loggers share one queue. It is created only through the synchronized
     * getRequestQueue.
     */
    private static RequestQueue requestQueue;

    /**
     * The values match Volley's Request.Method constants, so they can go straight to the request
     * constructors.
     */
    public interface Method {
        int DEPRECATED_GET_OR_POST = -1;
        int GET = 0;
        int POST = 1;
        int PUT = 2;
        int DELETE = 3;
        int HEAD = 4;
        int OPTIONS = 5;
        int TRACE = 6;
        int PATCH = 7;
    }

    private ASAPEventLoggerEvent asapEventLoggerEvent;

    public interface ASAPEventLoggerEvent {
        /**
         * Called with the request url as the first argument and the reply body, as JSON text, as
         * the second.
         */
        void onEvent(String asapResponse, String response);
    }

    public ASAPEventLogger(Context context) {
        this.context = context;
    }

    /**
     * Synchronized, so two threads can't each create a queue. The application context keeps the
     * queue from holding on to whichever context came first.
     */
    private static synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    private void handleObjectError(String url, VolleyError error) {
        PlayerLogger.d(TAG, "onErrorResponse : " + url + ", " + error.toString());
        NetworkResponse response = error.networkResponse;
        // In Volley, NoConnectionError is a subclass of NetworkError, so it has to be tested here,
        // before the NetworkError branch. Otherwise a lost connection would be logged as a
        // NetworkError.
        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
            Log.e(TAG, "Time out");
        } else if (error instanceof AuthFailureError) {
            Log.e(TAG, String.valueOf(response.statusCode));
            Log.e(TAG, "AuthFailureError, " + response.statusCode);
        } else if (error instanceof ServerError) {
            Log.e(TAG, "ServerError, " + response.statusCode);
        } else if (error instanceof NetworkError) {
            Log.e(TAG, "NetworkError, " + (response != null ? response.statusCode : "no response"));
        } else if (error instanceof ParseError) {
            Log.e(TAG, "ParseError, " + (response != null ? response.statusCode : "no response"));
        }
    }

    /**
     * Volley delivers replies on the main thread by default, so the listener runs there.
     */
    private void handleObjectResponse(String url, JSONObject response) {
        if (asapEventLoggerEvent != null) {
            asapEventLoggerEvent.onEvent(url, response.toString());
        }
        PlayerLogger.d(TAG, "onResponse : " + url + ", " + response.toString());
    }

    /**
     * Same branches as handleObjectError, except that ParseError logs no status.
     */
    private void handleArrayError(String url, VolleyError error) {
        PlayerLogger.d(TAG, "onErrorResponse : " + url + ", " + error.toString());
        NetworkResponse response = error.networkResponse;
        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
            Log.e(TAG, "Time out");
        } else if (error instanceof AuthFailureError) {
            Log.e(TAG, "response.statusCode : " + response.statusCode);
            Log.e(TAG, "AuthFailureError, " + response.statusCode);
        } else if (error instanceof ServerError) {
            Log.e(TAG, "ServerError : " + response.statusCode);
        } else if (error instanceof NetworkError) {
            Log.e(TAG, "NetworkError : " + (response != null ? response.statusCode : "no response"));
        } else if (error instanceof ParseError) {
            Log.e(TAG, "ParseError");
        }
    }

    private void handleArrayResponse(String url, JSONArray response) {
        if (asapEventLoggerEvent != null) {
            asapEventLoggerEvent.onEvent(url, response.toString());
        }
        PlayerLogger.d(TAG, "onResponse : " + url + ", " + response.toString());
    }

    /**
     * A null headers map keeps Volley's default headers. Priority is applied by overriding
     * getPriority, because the request classes take no priority argument.
     */
    public void sendJsonObjectRequest(int method, String url, Map<String, String> headers, JSONObject params, Request.Priority priority) {
        PlayerLogger.d(TAG, "sendJsonObjectRequest : " + params);
        JsonObjectRequestQueue jsObjRequest = new JsonObjectRequestQueue(
                method,
                url,
                headers,
                params,
                response -> handleObjectResponse(url, response),
                error -> handleObjectError(url, error)) {
            @Override
            public Request.Priority getPriority() {
                return priority;
            }
        };

        getRequestQueue(context).add(jsObjRequest);
    }

    /**
     * The reply handed on is only the "data" array of the server's JSON object, which
     * JsonArrayRequestQueue extracts in parseNetworkResponse.
     */
    public void sendJsonArrayRequest(int method, String url, Map<String, String> headers, JSONArray params, Request.Priority priority) {
        PlayerLogger.d(TAG, "sendJsonObjectRequest : " + params);
        JsonArrayRequestQueue jsObjRequest = new JsonArrayRequestQueue(
                method,
                url,
                headers,
                params,
                response -> handleArrayResponse(url, response),
                error -> handleArrayError(url, error)) {
            @Override
            public Request.Priority getPriority() {
                return priority;
            }
        };

        getRequestQueue(context).add(jsObjRequest);
    }

    /**
     * Replaces any earlier listener. Passing null stops the callbacks.
     */
    public void setASAPEventLoggerListener(ASAPEventLoggerEvent asapEventLoggerEvent) {
        this.asapEventLoggerEvent = asapEventLoggerEvent;
    }

}
