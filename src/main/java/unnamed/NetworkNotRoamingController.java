/*
 * Handles the not-roaming network constraint for work specs. It selects specs whose required
 * network type is NOT_ROAMING. For each network state, it returns true when that state does not
 * satisfy the constraint. Below API 24 it can only check whether the device is connected.
 */
package unnamed;

import android.os.Build;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkNotRoamingController extends ValueObservable {

    public static final String TAG;
    public final int constraintId;

    static {
        String tag = Logger2.tagWithPrefix("NetworkNotRoamingCtrlr");
        Intrinsics.checkNotNullExpressionValue(tag, "tagWithPrefix(\"NetworkNotRoamingCtrlr\")");
        TAG = tag;
    }

    public NetworkNotRoamingController(StateTracker tracker) {
        super(tracker);
        Intrinsics.checkNotNullParameter(tracker, "tracker");
        // Fixed id 7, which getCount returns.
        constraintId = 7;
    }

    @Override
    public int getCount() {
        return constraintId;
    }

    @Override
    public boolean matchesItem(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING;
    }

    @Override
    public boolean isTracked(Object obj) {
        NetworkState value = (NetworkState) obj;
        Intrinsics.checkNotNullParameter(value, "value");
        boolean connected = value.isConnected;
        // Before API 24, roaming is not checked, so only a disconnected state returns true, and
        // the log line is written on every call.
        if (Build.VERSION.SDK_INT < 24) {
            Logger2.get().log(TAG, "Not-roaming network constraint is not supported before API 24, only checking for connected state.");
            if (!connected) {
                return true;
            }
        } else if (!connected || !value.isNotRoaming) {
            return true;
        }
        return false;
    }

}
