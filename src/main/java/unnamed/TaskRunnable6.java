/*
 * Runnable whose kind picks one of two deferred jobs working on two untyped payloads. Kind 0 logs
 * an app event through the Facebook SDK, and any other kind refreshes a short-drama episode picker
 * from a UI state. The constructor takes the first payload before the kind, and run casts both
 * payloads to the types its branch expects, so a wrong pairing throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.player.ShortDramaEpisodePickerFragment;
import com.facebook.FacebookSdk;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one of two deferred tasks, selected by {@code kind}.
 */
public final class TaskRunnable6 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskRunnable6(Object obj, int id, Object obj2) {
        this.kind = id;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        Object obj;
        int id = kind;
        Object obj3 = second;
        obj = first;
        switch(id) {
            case 0:
                String eventName = (String)obj;
                Bundle bundle = (Bundle)obj3;
                // Logging is skipped while the crash reporter marks AppEventDispatcher as
                // crashing; any throwable from logging goes to the crash reporter instead of
                // propagating.
                if(!CrashReporter.isCrashing(AppEventDispatcher.class)) {
                    try {
                        Context applicationContext = FacebookSdk.getApplicationContext();
                        Intrinsics.checkNotNullParameter(applicationContext, "context");
                        (new InternalEventLogger(applicationContext,null)).logEvent(bundle,eventName);
                    }catch(Throwable t) {
                        CrashReporter.handleThrowable(t,AppEventDispatcher.class);
                    }
                }
                break;
            default: ShortDramaEpisodePickerFragment sortDramaFragment =
                    (ShortDramaEpisodePickerFragment)obj;
                EpisodePickerUiState uiState = (EpisodePickerUiState)obj3;
                // Nothing happens once the fragment is destroyed. The secondary list is VISIBLE
                // (0) only when there is more than one episode tab, otherwise GONE (8).
                if(!PageLifeUtils.isFragmentDestroyed(sortDramaFragment)) {
                    ListLayoutBinding binding = sortDramaFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.secondaryList
                            .setVisibility(((uiState.episodeTabs.size() > 1) ? 0 : 8));
                    int logLevel = CPLog.LOG_LEVEL;
                    // An unset episodeTabsAdapter throws Kotlin's uninitialized-property
                    // exception.
                    if(sortDramaFragment.episodeTabsAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("episodeTabsAdapter");
                        throw null;
                    }
                    sortDramaFragment.episodeTabsAdapter
                            .setSelectedTab(uiState.selectedTabIndex);
                }
        }
    }
}
