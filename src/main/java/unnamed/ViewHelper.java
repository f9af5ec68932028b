/*
 * Provides static helpers that find a child view by id and check arguments, plus a method that
 * forwards a watch-next event to a behavior watcher.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.zentevia.asiaplayplayerkit.player.watchlogv3.UserBehaviorWatcher;
import kotlin.jvm.internal.Intrinsics;

public class ViewHelper {
    public static View findChildViewById(View view, int id) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int size = viewGroup.getChildCount();
            // Searches each child's subtree in order and returns the first match. The parent
            // itself is never checked, so a view that is not a group, or one with no match, yields
            // null.
            for (int i = 0; i < size; i++) {
                View child = viewGroup.getChildAt(i).findViewById(id);
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }

    public static void checkNotNull(String msg, Object obj) {
        if (obj == null) {
            throw new NullPointerException(msg);
        }
    }

    public static void checkPositive(int i, String str) {
        if (i <= 0) {
            // Zero fails too; checkPositive(0, "count") throws "count > 0 required but it was 0".
            throw new IllegalArgumentException(str + " > 0 required but it was " + i);
        }
    }

    public void notifyWatchNext(UserBehaviorWatcher userBehaviorWatcher, int i, Integer isNewMedia, Bundle bundle) {
        Intrinsics.checkNotNullParameter(userBehaviorWatcher, "userBehaviorWatcher");
        // The bundle is ignored, and isNewMedia is passed on as is, even when null.
        userBehaviorWatcher.onWatchNext(i, isNewMedia);
    }
}
