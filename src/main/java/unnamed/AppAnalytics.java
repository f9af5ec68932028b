/*
 * Singleton that starts a remote-config fetch and subscribes to realtime config updates; its log
 * override only null-checks the message. fetchConfig builds the request from the client's fetch
 * handler. It reads the minimum_fetch_interval_in_seconds setting and copies the handler's custom
 * headers, adding a fetch-type header to the copy. A BooleanConverter is shared with the
 * completion listener. After the fetch chain is set up, a ConfigUpdateHandler is added to the
 * realtime handler and the handler is started.
 */
package unnamed;

import com.zentevia.asiaplay.commonlib.util.CPLog;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

public final class AppAnalytics extends RemoteConfigBase {
    public static final AppAnalytics INSTANCE = new AppAnalytics();

    @Override
    public final void log(String str) {
        Intrinsics.checkNotNullParameter(str, "msg");
        int i = CPLog.LOG_LEVEL;
    }

    public final void fetchConfig() {
        final BooleanConverter booleanConverter = new BooleanConverter();
        FetchCompleteListener completeListener = new FetchCompleteListener(this, booleanConverter);
        RemoteConfigClient config = this.remoteConfig;
        com.google.firebase.remoteconfig.internal.c fetchHandler = config.fetchHandler;
        long minimumFetchInterval = fetchHandler.g.a.getLong("minimum_fetch_interval_in_seconds", com.google.firebase.remoteconfig.internal.c.i);
        // Copying leaves the handler's own header map without the fetch-type header that the next
        // line adds.
        HashMap hashMap = new HashMap<>(fetchHandler.h);
        hashMap.put("X-Firebase-RC-Fetch-Type", ((com.google.firebase.remoteconfig.internal.c.b) null).BASE.d() + "/1");
        // Fetch, then continue with the result on the client's executor and report completion.
        fetchHandler.e_3.b().g(fetchHandler.c, new FetchContinuation(fetchHandler, minimumFetchInterval, hashMap)).n(ImmediateExecutor.INSTANCE, new FetchResultContinuation()).n(config.executor, new ActivateContinuation(config)).b(completeListener);
        RemoteConfigUpdateListener remoteConfigUpdateListener = new RemoteConfigUpdateListener();
        ConfigUpdateHandler updateHandler = new ConfigUpdateHandler(remoteConfigUpdateListener, this);
        RealtimeHandler realtimeHandler = config.realtimeHandler;
        // The listener is added and the handler started inside one block locked on the realtime
        // handler, so other code locking that handler never sees one step without the other.
        synchronized (realtimeHandler) {
            realtimeHandler.listeners.add(updateHandler);
            realtimeHandler.start();
        }
    }
}
