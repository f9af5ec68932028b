package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.fragment.livetv.ChannelPlayerFragment;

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
        Intrinsics.e("context", context);
        Intrinsics.e("eventName", str);
        Intrinsics.e("event", eventBundleBuilder);
        this.fragment.eventBuffer.trackEvent(context, str, eventBundleBuilder);
        return Unit.a;
    }
}
