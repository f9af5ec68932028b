/*
 * Applies a connected-network requirement to work. Work that asks for NetworkType.CONNECTED is
 * held back while the tracked network state is disconnected or, from API 26, not validated.
 */
package unnamed;

import android.os.Build;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkConnectedController extends TrackedFilter {
    public final int count;

    public NetworkConnectedController(ValueObservable valueObservable) {
        super(valueObservable);
        Intrinsics.checkNotNullParameter(valueObservable, "tracker");
        // Fixed at 7 and returned unchanged by getCount.
        this.count = 7;
    }

    @Override // unnamed.TrackedFilter
    public final boolean isConstrained(Object obj) {
        NetworkState networkState = (NetworkState) obj;
        Intrinsics.checkNotNullParameter(networkState, "value");
        // Before API 26, a connected network is enough even when it is not validated.
        return !networkState.connected || (Build.VERSION.SDK_INT >= 26 && !networkState.validated);
    }

    @Override // unnamed.TrackedFilter
    public final boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED;
    }

    @Override // unnamed.TrackedFilter
    public final int getCount() {
        return this.count;
    }
}
