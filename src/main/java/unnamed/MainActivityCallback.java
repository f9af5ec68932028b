/*
 * Receives a feature-flag snapshot and a Boolean check result. When the Boolean is false it calls
 * ActivityHelper.onCheckFailed on the stored MainActivity; otherwise it does nothing.
 */
package unnamed;

import com.zentevia.asiaplay.activity.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MainActivityCallback implements Function2 {
    public final MainActivity activity;

    public MainActivityCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FeatureFlagSnapshot snapshot = (FeatureFlagSnapshot) obj;
        Boolean boolValue = (Boolean) obj2;
        int defaultCode = MainActivity.defaultCode;
        MainActivity mainActivity = this.activity;
        // A null Boolean would throw NullPointerException when unboxed here.
        if (!boolValue.booleanValue()) {
            ActivityHelper.onCheckFailed(mainActivity, null);
        }
        return Unit.INSTANCE;
    }
}
