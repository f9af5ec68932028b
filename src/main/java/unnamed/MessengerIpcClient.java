/*
 * Process-wide client that queues IPC requests. getInstance lazily creates one instance backed by
 * a single-thread scheduled executor. send hands each request to the current PendingRequestQueue,
 * replaces the queue when it refuses, and returns the request's task.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class MessengerIpcClient {
    public static MessengerIpcClient instance;
    public final Context applicationContext;
    public final ScheduledExecutorService executor;
    public PendingRequestQueue requestQueue = new PendingRequestQueue(this);
    public int nextMessageId = 1;

    public MessengerIpcClient(Context context, ScheduledExecutorService executor) {
        this.executor = executor;
        // Only the application context is kept, not the context passed in.
        this.applicationContext = context.getApplicationContext();
    }

    public static synchronized MessengerIpcClient getInstance(Context context) {
        // The context is used only on the first call; later calls return the existing instance
        // whatever context they pass.
        if(instance == null) {
            instance = new MessengerIpcClient(context, Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, new NamedThreadFactory("MessengerIpcClient"))));
        }
        MessengerIpcClient messengerIpcClient_instance = instance;
        return messengerIpcClient_instance;
    }

    public final synchronized CachedTask send(IpcRequest request) {
        // Level 3 is Log.DEBUG.
        boolean loggable = Log.isLoggable("MessengerIpcClient", 3);
        if(loggable) {
            Log.d("MessengerIpcClient", "Queueing ".concat(request.toString()));
        }

        // The current queue refuses new requests once it is closing; start a fresh one.
        if(!this.requestQueue.offer(request)) {
            this.requestQueue = new PendingRequestQueue(this);
            this.requestQueue.offer(request);
        }

        return request.resultSource.task;
    }
}
