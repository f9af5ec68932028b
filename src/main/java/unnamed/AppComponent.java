/*
 * Declares accessors for shared app objects: an AnalyticsLogger, TaskScheduler, AnalyticsTracker,
 * Android Context and CountProvider.
 */
package unnamed;

import android.content.Context;

public interface AppComponent {

    AnalyticsLogger getTaskExecutor();

    TaskScheduler getTaskScheduler();

    AnalyticsTracker getAnalyticsTracker();

    Context getContext();

    CountProvider getPreferenceStore();
}
