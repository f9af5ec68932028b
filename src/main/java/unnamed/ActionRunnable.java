/*
 * Runs one of two deferred actions chosen by actionId: 0 sets the expanded preview player's UI
 * coordinator to UIState.StartTracking, and any other id completes the held emitter with
 * CancelReason.CANCEL, so what must match the branch or the cast throws.
 */
package unnamed;

import com.zentevia.asiaplay.media.ItemPageExpandedPreviewPlayerUIController;
import com.zentevia.asiaplayplayerkit.uicontroller.UIState;

public final class ActionRunnable implements Runnable {
    public final int actionId;
    public final Object what;

    public ActionRunnable(Object obj, int i) {
        this.actionId = i;
        this.what = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.actionId) {
            case 0:
                ((ItemPageExpandedPreviewPlayerUIController) this.what).uiStateCoordinator.setUiState(UIState.StartTracking);
                return;
            default:
                ((SingleCreate.Emitter) this.what).onSuccess(CancelReason.CANCEL);
                return;
        }
    }
}
