/*
 * Runs one of several deferred actions on its target, chosen by the taskType given at
 * construction. The cast applied to the target depends on that type, so a target that does not
 * match its type throws ClassCastException. The default branch saves a string set to shared
 * preferences.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.commonlib.widget.FlowItemCornerContainersView;
import com.zentevia.asiaplay.fragment.HomeFragment;

public final class DeferredTask5 implements Runnable {

    public final int taskType;
    public final Object target;

    public DeferredTask5(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                ConstraintLayout view = (FlowItemCornerContainersView) target;
                int i = FlowItemCornerContainersView.DEFAULT_VALUE;
                view.requestLayout();
                break;
            case 1:
                HomeFragment homeFragment = ((NotificationAnimationListener) target).fragment;
                // The reminder is hidden only while the fragment is still alive; a destroyed
                // fragment is left alone.
                if (!PageLifeUtils.isFragmentDestroyed(homeFragment)) {
                    homeFragment.hideNotificationReminderAnimated();
                    break;
                }
                break;
            case 2:
                ((androidx.mediarouter.media.c.c_2) target).n = -1;
                break;
            default:
                PersistedStringSet store = (PersistedStringSet) target;
                // Locking on the set itself keeps other code that locks on it from changing the
                // set while it is joined.
                synchronized (store.values) {
                    SharedPreferences.Editor editor = store.preferences.edit();
                    String key = store.key;
                    StringBuilder sb = new StringBuilder();
                    String separator = store.separator;
                    // Each value is followed by the separator, including the last one: values a
                    // and b with separator "," give "a,b,".
                    for (String value : store.values) {
                        sb.append(value);
                        sb.append(separator);
                    }
                    // commit writes synchronously on the calling thread, unlike apply.
                    editor.putString(key, sb.toString()).commit();
                }
                break;
        }
    }
}
