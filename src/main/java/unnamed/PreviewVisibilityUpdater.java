/*
 * Supplier that, when invoked, passes 0 and the current contents of a captured list, as a set, to
 * the preview player's control visibility controller.
 */
package unnamed;

import com.zentevia.asiaplay.media.ItemPagePreviewPlayerUIController;

import java.util.ArrayList;
import java.util.Set;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class PreviewVisibilityUpdater implements Supplier {
    public final ItemPagePreviewPlayerUIController.ControlVisibilityController controlsController;
    public final ArrayList items;

    public PreviewVisibilityUpdater(ItemPagePreviewPlayerUIController.ControlVisibilityController controlsController, ArrayList items) {
        this.controlsController = controlsController;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        // The set is rebuilt on each call, so later list changes show up and duplicate items
        // collapse.
        Set visibleItems = CollectionsKt.toSet(this.items);
        this.controlsController.setViewVisibility(0, visibleItems);
        return Unit.INSTANCE;
    }
}
