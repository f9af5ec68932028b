/*
 * Kotlin four-argument callback that reports a rewind to the watcher, passing the time and count
 * it receives plus the seconds fixed at construction, and returns Unit.
 */
package unnamed;

import android.os.Bundle;

import com.zentevia.asiaplayplayerkit.player.watchlogv3.UserBehaviorWatcher;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class RewindAction implements Function4 {

    public final int seconds;

    public RewindAction(int seconds) {
        this.seconds = seconds;
    }

    @Override
    public final Object invoke(Object param1, Object param2, Object param3, Object param4) {
        UserBehaviorWatcher userBehaviorWatcher = (UserBehaviorWatcher) param1;
        int pTime = ((Integer) param2).intValue();
        Integer countRewind = (Integer) param3;
        Bundle bundle = (Bundle) param4;
        // Runs after the casts and unboxing, so a null time throws NullPointerException before
        // this watcher check, while a null count is passed through.
        Intrinsics.checkNotNullParameter(userBehaviorWatcher, "userBehaviorWatcher");
        userBehaviorWatcher.onRewindForSeconds(pTime, countRewind, seconds);
        return Unit.INSTANCE;
    }
}
