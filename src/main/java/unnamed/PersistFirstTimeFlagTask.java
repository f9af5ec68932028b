/*
 * Snapshots the static first-time flag and writes it into the activity's private preference file,
 * synchronously, on whatever thread runs the task.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import com.clevertap.android.sdk.Logger;

import java.util.concurrent.Callable;

/**
 * Task that updates the persisted shared preference on disk
 */
public final class PersistFirstTimeFlagTask implements Callable {

    public final FragmentActivity activity;

    public PersistFirstTimeFlagTask(FragmentActivity activity1){
        this.activity= activity1;
    }
    @Override
    public final Object call() {

        // The flag is read once, at call time, so later changes to it are not part of this write.
        final boolean isFirstTime = FirstTimeFlags.firstTime;
        final SharedPreferences preferences = this.activity.getSharedPreferences("WizRocket", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit().putBoolean("firstTimeRequest", isFirstTime);
        try {
            // commit blocks until the write finishes; its boolean result is ignored and any thrown
            // error is only logged, so call returns null in both cases.
            editor.commit();
        } catch (Throwable t) {
            Logger.v("CRITICAL: Failed to persist shared preferences!", t);
        }

        return null;
    }
}
