/*
 * Bridges Retrofit to GqlApiCallback for GraphQL responses. The constructor derives a filter from
 * the query once, and each 2xx response uses it to pick data out of the body; a missing body
 * yields null data. A non-2xx response becomes a CPHttpException with the code, the message and
 * the raw error text, plus GraphQL errors parsed from that text.
 */
package com.zentevia.asiaplay.cloud.callback;

import com.zentevia.asiaplay.cloud.exception.CPHttpException;
import com.zentevia.asiaplay.cloud.exception.ConnectionTimeoutException;
import com.zentevia.asiaplay.cloud.graphql.GqlQueryFilterUtils;
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.GqlBaseResponse;
import com.zentevia.asiaplay.cloud.utils.APIErrorUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class GqlApiResponseCallback<T> implements Callback<GqlBaseResponse<T>>, GqlApiCallback<T> {

    /**
     * Set once from the query and reused for every response this callback handles.
     */
    public String filter;

    public GqlApiResponseCallback(String query) {
        filter = GqlQueryFilterUtils.filter(query, GqlQueryFilterUtils.DEFAULT_FILTER);

    }

    @Override
    public void onFailure(Call<GqlBaseResponse<T>> call, Throwable t) {
        if(t instanceof SocketTimeoutException) {
            // Timeouts and refused connections are both reported as a ConnectionTimeoutException
            // with null GraphQL errors.
            t = new ConnectionTimeoutException(t);
        } else if(t instanceof ConnectException) {
            t = new ConnectionTimeoutException(t);
        }

        onFailure(t, null);
    }

    @Override
    public void onResponse(Call<GqlBaseResponse<T>> call, Response<GqlBaseResponse<T>> response) {
        if (response.isSuccessful()) {
            GqlBaseResponse<T> body = response.body();
            T data = null;

            if(null != body) {
                data = body.getData(filter);
            }

            onSuccess(data);
        } else {
            String message = null;
            GqlBaseErrors err = null;
            ResponseBody errBody = response.errorBody();

            if(null != errBody) {
                try {
                    // The error body is read once as text, then used both for parsing and as the
                    // exception's detail; if reading fails, both stay null.
                    message = errBody.string();
                    err = APIErrorUtils.parseGqlErrors(message);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            onFailure(new CPHttpException(response.code(), response.message(), message), err);
        }
    }
}
