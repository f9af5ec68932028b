/*
 * Adapts Retrofit callbacks into the CommonApiCallback success and failure calls, but drops each
 * callback when the lifecycle it was created with is gone or destroyed. Only a weak reference to
 * the Lifecycle is kept, so a pending request does not hold it in memory.
 */
package com.zentevia.asiaplay.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.zentevia.asiaplay.cloud.callback.CommonApiCallback;
import com.zentevia.asiaplay.cloud.callback.ResponseParser;
import com.zentevia.asiaplay.cloud.exception.ConnectionTimeoutException;
import com.zentevia.asiaplay.cloud.model.ApiResponse;

import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class LifecycleCompatibleApiResponseCallback<T>
        implements Callback<ApiResponse<T>>, CommonApiCallback<T> {

    public WeakReference<Lifecycle> lifecycleRef;

    public LifecycleCompatibleApiResponseCallback(LifecycleOwner lifecycleOwner) {
        this.lifecycleRef = new WeakReference<>(lifecycleOwner.getLifecycle());
    }

    public boolean isLifecycleAlive() {
        Lifecycle lifecycle = lifecycleRef.get();
        // A collected lifecycle counts as dead, the same as DESTROYED.
        return lifecycle != null && lifecycle.getCurrentState() != Lifecycle.State.DESTROYED;
    }

    @Override
    public void onFailure(Call<ApiResponse<T>> call, Throwable t) {
        if (isLifecycleAlive()) {
            if (t instanceof SocketTimeoutException) {
                // Both timeout and refused-connection errors become ConnectionTimeoutException,
                // built from the original throwable.
                t = new ConnectionTimeoutException(t);
            } else if (t instanceof ConnectException) {
                t = new ConnectionTimeoutException(t);
            }
            // Code -1 with a null error body and message marks a failure where no HTTP response
            // arrived.
            onFailure(-1,null, null, t);
        }
    }

    @Override
    public void onResponse(Call<ApiResponse<T>> call, Response<ApiResponse<T>> response) {
        if (isLifecycleAlive()) {
            // Only 2xx responses reach onSuccess. Others pass their HTTP code and parsed error
            // body to onFailure with a null throwable.
            if (response.isSuccessful()) {
                onSuccess(response.body().data);
            } else {
                JSONObject error = ResponseParser.parseJsonBody(response);
                onFailure(response.code(), error, response.message(), null);
            }
        }
    }
}
