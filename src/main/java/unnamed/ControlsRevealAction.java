/*
 * Callback run when a show animation on preview-player controls finishes. It restores full opacity
 * on each view, clears the controller's stored animator, and restarts the auto-hide timer when
 * asked to.
 */
package unnamed;

import android.view.View;

import com.zentevia.asiaplay.media.ItemPagePreviewPlayerUIController;

import java.util.ArrayList;
import kotlin.Unit;

public final class ControlsRevealAction implements Callback {
    public final ArrayList views;
    public final ItemPagePreviewPlayerUIController.ControlVisibilityController controller;
    public final boolean autoHide;

    public ControlsRevealAction(ArrayList arrayList, ItemPagePreviewPlayerUIController.ControlVisibilityController controlVisibilityController, boolean autoHide) {
        this.views = arrayList;
        this.controller = controlVisibilityController;
        this.autoHide = autoHide;
    }

    @Override // unnamed.Callback
    public final Object invoke(Object obj) {
        // The argument must be a Boolean; the timer starts only when it is true and autoHide is
        // also set.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        ArrayList arrayList = this.views;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ((View) arrayList.get(i)).setAlpha(1.0f);
        }
        ItemPagePreviewPlayerUIController.ControlVisibilityController controlVisibilityController = this.controller;
        // The animator is cleared before the timer may be set.
        controlVisibilityController.setViewShowHideAnimator(null);
        if (booleanValue && this.autoHide) {
            controlVisibilityController.setAutoHideTimer();
        }
        return Unit.INSTANCE;
    }
}
