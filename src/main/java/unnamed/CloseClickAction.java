/*
 * Reports a close click from a four-argument callback. It casts the first two arguments to a
 * UserBehaviorWatcher and an int position, passes them with the third argument to onClickClose,
 * and returns the shared unit value.
 */
package unnamed;

import android.os.Bundle;

import com.zentevia.asiaplay.activity.ShortDramaPlayerActivity;
import com.zentevia.asiaplayplayerkit.player.watchlogv3.UserBehaviorWatcher;

public final class CloseClickAction implements QuadFunction {
    @Override
    public final Object apply(Object obj, Object obj2, Object obj3, Object obj4) {
        UserBehaviorWatcher userBehaviorWatcher = (UserBehaviorWatcher) obj;
        int intValue = ((Integer) obj2).intValue();
        Integer num = (Integer) obj3;
        Bundle bundle = (Bundle) obj4;

        int i = ShortDramaPlayerActivity.DEFAULT_POSITION;
        userBehaviorWatcher.onClickClose(intValue, num);
        // Callers of a QuadFunction get this singleton and no real result.
        return UnitValue.INSTANCE;
    }
}
