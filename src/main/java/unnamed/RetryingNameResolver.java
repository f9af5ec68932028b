/*
 * Wraps a gRPC NameResolver, passed to the superclass q03, so that each listener given to d is
 * wrapped in ForwardingResultListener. Successful results reach the original listener only after a
 * fresh ResolutionListenerToken is stored under RESOLUTION_RESULT_LISTENER_KEY. Errors are
 * forwarded first, and then an fk6 task is queued on callbackExecutor. c runs the superclass
 * version before calling d on retryScheduler.b and queuing lw(scheduler, 0) on it.
 * RetryResolveTask calls the outer b.
 */
package unnamed;

import io.grpc.Attributes;
import io.grpc.NameResolver;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public final class RetryingNameResolver
extends q03 {
    public static final Attributes.Key<RetryingNameResolver.ResolutionListenerToken> RESOLUTION_RESULT_LISTENER_KEY = new Attributes.Key<>("io.grpc.internal.RetryingNameResolver.RESOLUTION_RESULT_LISTENER_KEY");
    public final mw retryScheduler;
    public final jn8 callbackExecutor;

    public RetryingNameResolver(NameResolver delegate, mw retryScheduler, jn8 callbackExecutor) {
        super(delegate);
        this.retryScheduler = retryScheduler;
        this.callbackExecutor = callbackExecutor;
    }

    @Override
    public final void c() {
        super.c();
        mw scheduler = this.retryScheduler;
        jn8 executor = scheduler.b;
        executor.d();
        executor.execute(new lw(scheduler, 0));
    }

    @Override
    public final void d(NameResolver.Listener2 listener) {
        super.d(new ForwardingResultListener(listener));
    }

    public final class ResolutionListenerToken {
    }

    public final class ForwardingResultListener
    extends NameResolver.Listener2 {
        public final NameResolver.Listener2 delegate;

        public ForwardingResultListener(NameResolver.Listener2 delegate) {
            this.delegate = delegate;
        }

        @Override
        public final void a(ah8 error) {
            this.delegate.a(error);
            // The delegate sees the error before the follow-up task is queued, so it always gets
            // the error first.
            RetryingNameResolver.this.callbackExecutor.execute(new fk6(this, 1));
        }

        @Override
        public final void b(NameResolver.ResolutionResult result) {
            Attributes attributes = result.b;
            IdentityHashMap data = attributes.a;
            Attributes.Key<ResolutionListenerToken> key = RetryingNameResolver.RESOLUTION_RESULT_LISTENER_KEY;
            // A key already present with a non-null value means the result came through another
            // RetryingNameResolver wrapper, so a second wrapping is rejected.
            if (data.get(key) != null) {
                throw new IllegalStateException("RetryingNameResolver can only be used once to wrap a NameResolver");
            }
            List emptyList = Collections.EMPTY_LIST;
            Attributes emptyAttributes = Attributes.b;
            List<io.grpc.d> addresses = result.a;
            NameResolver.b serviceConfig = result.c;
            ResolutionListenerToken token = new ResolutionListenerToken();
            // The token is inserted before the copy loop, so a stale entry for the key (possible
            // only with a null value) is skipped rather than overwriting the token. All other
            // attributes are copied unchanged, and the map grows beyond its initial size of 1.
            IdentityHashMap map = new IdentityHashMap<>(1);
            map.put(key, token);
            // Copy the remaining attributes without overwriting the listener key
            for (Map.Entry entry : attributes.a.entrySet()) {
                if (map.containsKey(entry.getKey())) continue;
                map.put((Attributes.Key)entry.getKey(), entry.getValue());
            }
            Attributes merged = new Attributes(map);
            // The addresses and service config are passed on as they came; only the attributes are
            // replaced.
            NameResolver.ResolutionResult updated = new NameResolver.ResolutionResult(addresses, merged, serviceConfig);
            this.delegate.b(updated);
        }
    }

    public final class RetryResolveTask
    implements Runnable {
        @Override
        public final void run() {
            RetryingNameResolver.this.b();
        }
    }
}
