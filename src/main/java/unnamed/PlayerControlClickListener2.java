/*
 * On click, moves the expanded preview player UI to its configured target state, calls each rewind
 * listener of the seek controller in list order, and then restarts the auto-hide timer if the
 * config's autoHide is set.
 */
package unnamed;

import android.view.View;

import com.zentevia.asiaplay.media.ItemPageExpandedPreviewPlayerUIController;
import com.zentevia.asiaplay.media.PreviewTimeSeekController;

import java.util.ArrayList;
import java.util.Set;
import kotlin.Unit;

public final class PlayerControlClickListener2 implements View.OnClickListener {
    public final ItemPageExpandedPreviewPlayerUIController controller;
    public final PreviewTimeSeekController state;

    /**
     * The seek controller comes first and the UI controller second, the reverse of the field
     * order.
     */
    public PlayerControlClickListener2(PreviewTimeSeekController previewTimeSeekController, ItemPageExpandedPreviewPlayerUIController itemPageExpandedPreviewPlayerUIController) {
        this.controller = itemPageExpandedPreviewPlayerUIController;
        this.state = previewTimeSeekController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ItemPageExpandedPreviewPlayerUIController itemPageExpandedPreviewPlayerUIController = this.controller;
        ItemPageExpandedPreviewPlayerUIController.ExpandedPreviewUIStateCoordinator expandedPreviewUIStateCoordinator = itemPageExpandedPreviewPlayerUIController.uiStateCoordinator;
        Set set = MediaUtils.singletonSet(itemPageExpandedPreviewPlayerUIController.config.targetState);
        int i = 0;
        ItemPageExpandedPreviewPlayerUIController.ExpandedPreviewUIStateCoordinator.applyStates(expandedPreviewUIStateCoordinator, set, null, false, 6);
        ArrayList<NoArgFunction<Unit>> rewindListeners = this.state.rewindListeners;
        if (rewindListeners != null) {
            // The size is read once before the loop, so listeners added while it runs are not
            // called in this pass.
            int size = rewindListeners.size();
            while (i < size) {
                Object listener = rewindListeners.get(i);
                i++;
                ((NoArgFunction) listener).invoke();
            }
        }
        if (itemPageExpandedPreviewPlayerUIController.config.autoHide) {
            itemPageExpandedPreviewPlayerUIController.uiStateCoordinator.setAutoHideTimer();
        }
    }
}
