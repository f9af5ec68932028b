/*
 * Submits API requests by queuing them on the owning manager's handler, so submit returns the same
 * request before any work on it runs.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.internal.BasePendingResult;

public final class ApiSubmitter extends ApiTaskBase {
    public final com.google.android.gms.common.api.b api;

    public ApiSubmitter(com.google.android.gms.common.api.b api) {
        this.api = api;
    }

    @Override
    public final Looper getLooper() {
        return this.api.f;
    }

    public final com.google.android.gms.common.api.internal.a submit(ApiRequest request) {
        com.google.android.gms.common.api.b source = this.api;
        // getClass() forces a NullPointerException here if api is null.
        source.getClass();
        request.threadFlag = request.threadFlag || (Boolean) BasePendingResult.m.get();
        ApiManager manager = source.j;
        manager.getClass();
        QueuedApiCall queuedCall = new QueuedApiCall(request);
        Handler handler = manager.handler;
        // Message code 4 carries the queued call, a snapshot of the manager's sequence value and
        // the source api.
        handler.sendMessage(handler.obtainMessage(4, new ApiClientHolder(queuedCall, manager.sequence.get(), source)));
        return request;
    }
}
