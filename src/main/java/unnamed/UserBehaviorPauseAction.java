/*
 * Function4 adapter that forwards a pause click to a UserBehaviorWatcher. It casts the untyped
 * arguments to a watcher, an int and a boxed sequence, calls onClickPause, and returns Unit. The
 * fourth argument is cast to Bundle.
 */
package unnamed;

import android.os.Bundle;

import com.zentevia.asiaplayplayerkit.player.watchlogv3.UserBehaviorWatcher;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class UserBehaviorPauseAction implements Function4 {
    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object watcherObject, Object clickValue, Object extraValue, Object bundleObject) {
        UserBehaviorWatcher userBehaviorWatcher = (UserBehaviorWatcher) watcherObject;
        // Unboxing throws NullPointerException if the second argument is null; the third stays
        // boxed and is passed as it is.
        int intValue = ((Integer) clickValue).intValue();
        Integer sequence = (Integer) extraValue;
        Bundle bundle = (Bundle) bundleObject;
        Intrinsics.checkNotNullParameter(userBehaviorWatcher, "userBehaviorWatcher");
        userBehaviorWatcher.onClickPause(intValue, sequence);
        return Unit.INSTANCE;
    }
}
