/*
 * Wraps a channel player fragment and, when invoked with a context, an event name and an event
 * bundle builder, null-checks all three and passes them to the fragment's event buffer through
 * trackEvent, then returns Unit.
 */
package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.fragment.livetv.ChannelPlayerFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ChannelEventForwarder implements PlanDetailCallback {

    public final ChannelPlayerFragment fragment;

    public ChannelEventForwarder(ChannelPlayerFragment channelPlayerFragment) {
        this.fragment = channelPlayerFragment;
    }

    @Override // unnamed.PlanDetailCallback
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Context context = (Context) obj;
        String str = (String) obj2;
        EventBundleBuilder eventBundleBuilder = (EventBundleBuilder) obj3;
        String str2 = ChannelPlayerFragment.INDEX_KEY;
        // These checks run before the fragment is touched, so a null argument throws without
        // anything being recorded.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(str, "eventName");
        Intrinsics.checkNotNullParameter(eventBundleBuilder, "event");
        this.fragment.eventBuffer.trackEvent(context, str, eventBundleBuilder);
        return Unit.INSTANCE;
    }
}
