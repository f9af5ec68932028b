/*
 * Four-argument callback that passes a seek start, with an int and a nullable Integer, on to a
 * non-null UserBehaviorWatcher and returns Unit.
 */
package unnamed;

import android.os.Bundle;

import com.zentevia.asiaplayplayerkit.player.watchlogv3.UserBehaviorWatcher;
import kotlin.jvm.internal.Intrinsics;

public final class SeekStartCallback implements QuadFunction {
    @Override
    public final Object notifySeekStart(Object obj, Object obj2, Object obj3, Object obj4) {
        UserBehaviorWatcher userBehaviorWatcher = (UserBehaviorWatcher) obj;
        // Unboxing throws NullPointerException if obj2 is null, while obj3 may be null.
        int intValue = (Integer) obj2;
        Integer num = (Integer) obj3;
        Bundle bundle = (Bundle) obj4;
        Intrinsics.checkNotNull(userBehaviorWatcher, "userBehaviorWatcher");
        userBehaviorWatcher.onSeekStart(intValue, num);
        return UnitValue.INSTANCE;
    }
}
