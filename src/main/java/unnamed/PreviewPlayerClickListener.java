/*
 * Handles a click on the item-page preview player. If auto-hide is configured it first restarts
 * the control view's hide timer, then updates control visibility for this item's id. Finally it
 * calls every registered rewind listener of the time-seek controller in list order.
 */
package unnamed;

import android.view.View;

import com.zentevia.asiaplay.media.ItemPagePreviewPlayerUIController;
import com.zentevia.asiaplay.media.ItemPageTimeSeekController;

import java.util.ArrayList;
import kotlin.Unit;

public final class PreviewPlayerClickListener implements View.OnClickListener {

    public final ItemPagePreviewPlayerUIController uiController;
    public final ItemPageTimeSeekController timeSeekController;

    public PreviewPlayerClickListener(ItemPagePreviewPlayerUIController controller, ItemPageTimeSeekController seekController){
        super();
        this.uiController = controller;
        this.timeSeekController = seekController;
    }

    @Override
    public final void onClick(View view) {

        ItemPagePreviewPlayerUIController controller = this.uiController;
        if (controller.config.autoHide) {
            controller.controlView.setAutoHideTimer();
        }

        // The item id is wrapped in a one-element set and passed to setVisibility together with
        // the constant 6.
        ItemPagePreviewPlayerUIController.ControlVisibilityController.setVisibility(controller.controlView, MediaUtils.singletonSet(controller.config.itemId), 6);

        // A null list means nothing is registered, so the loop is skipped.
        ArrayList<Supplier<Unit>> listeners = this.timeSeekController.rewindListeners;
        if (listeners != null) {
            // The size is read once, so listeners appended by a listener during the loop are not
            // called on this click.
            int size = listeners.size();
            int i = 0;
            while (true) {
                if (i >= size) {
                    break;
                }

                Supplier<Unit> runnable = listeners.get(i);
                // Each supplier's Unit result is ignored; only its side effect matters.
                runnable.get();
                ++i;
            }
        }

    }
}
