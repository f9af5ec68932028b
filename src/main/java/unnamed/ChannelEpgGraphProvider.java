/*
 * Creates a ChannelEpgGraphClient on demand for a channel EPG fragment. It builds the client from
 * the fragment's application context and the shared LiveTvDependencyProvider instance.
 */
package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.fragment.livetv.ChannelEpgFragment;
import kotlin.jvm.internal.Intrinsics;

// Provider of the ChannelEpgGraphClient
// Implements Supplier
public final class ChannelEpgGraphProvider implements Supplier {
    public final ChannelEpgFragment fragment;

    public ChannelEpgGraphProvider(ChannelEpgFragment channelEpgFragment) {
        this.fragment = channelEpgFragment;
    }

    @Override
    public final Object provideGraphClient() {
        String indexKey = ChannelEpgFragment.INDEX_KEY;
        // Each null check throws NullPointerException if the platform returns no context. The
        // context is resolved to the application context a second time before it is passed on.
        Context appContext = this.fragment.I0().getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(appContext, "getApplicationContext(...)");
        LiveTvDependencyProvider graphFactory = LiveTvDependencyProvider.INSTANCE;
        Intrinsics.checkNotNullParameter(graphFactory, "graphFactory");
        Context applicationContext = appContext.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        return new ChannelEpgGraphClient(applicationContext, graphFactory);
    }
}
