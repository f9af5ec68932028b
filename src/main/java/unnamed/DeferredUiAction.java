/*
 * Runnable that defers one UI action, chosen by an integer code, to run later on a single target
 * object. run casts the target to the type its code expects, so code and target must be paired at
 * construction. A mismatch fails only when run executes, with ClassCastException. Codes 0 to 5
 * each name their own action, and any other code falls to the default branch, which clears the
 * favorite on a vertical item page.
 */
package unnamed;

import android.widget.EditText;

import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.fragment.VerticalItemPageFragment;
import com.zentevia.asiaplay.media.ItemPagePreviewPlayerUIController;
import com.zentevia.asiaplay.player.ShortDramaEpisodePickerFragment;
import com.zentevia.asiaplayplayerkit.uicontroller.UIState;
import kotlin.jvm.internal.Intrinsics;

public final class DeferredUiAction implements Runnable {
    public final int actionType;
    public final Object target;

    @Override
    public final void run() {
        int actionType = this.actionType;
        Object target = this.target;
        switch (actionType) {
            case 0:
                EditText et = (EditText) target;
                KeyboardUtils.showKeyboard(et.getContext(), et);
                return;
            case 1:
                DeferredWork work = (DeferredWork) target;
                // Skips the work while the crash reporter flags DeferredWork. Any throwable is
                // reported rather than rethrown, so a failure stays inside this task.
                if (CrashReporter.isCrashing(DeferredWork.class)) return;
                try {
                    Intrinsics.checkNotNullParameter(work, "this$0");
                    work.execute();
                    return;
                } catch (Throwable e) {
                    CrashReporter.report(e, DeferredWork.class);
                    return;
                }
            case 2:
                ((SdkSettingsProvider.TaskResultCallback) target).onTaskResult();
                return;
            case 3:
                ((HotPickCarousel) target).refresh();
                return;
            case 4:
                ((ItemPagePreviewPlayerUIController) target).uiStateController.setUiState(UIState.StartTracking);
                return;
            case 5:
                ShortDramaEpisodePickerFragment fragment = (ShortDramaEpisodePickerFragment) target;
                // The pending-scroll flag is cleared only while the fragment's binding still
                // exists.
                if (fragment.binding != null) {
                    fragment.scrollPending = false;
                    int i = CPLog.LOG_LEVEL;
                    return;
                }
                return;
            default:
                ((VerticalItemPageFragment) target).setFavorite(false);
                return;
        }
    }

    /**
     * Always builds code 2 around the result callback.
     */
    public DeferredUiAction(SdkSettingsProvider.TaskResultCallback taskResultCallback, SdkSettings sdkSettings) {
        this.actionType = 2;
        this.target = taskResultCallback;
    }

    public DeferredUiAction(Object obj, int i) {
        this.actionType = i;
        this.target = obj;
    }
}
