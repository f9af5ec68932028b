/*
 * Subclass that passes its int, config and context unchanged to BaseItemViewFactory.
 */
package unnamed;

import android.content.Context;

public final class ItemViewFactory extends BaseItemViewFactory {
    public ItemViewFactory(int i, ItemViewConfig config, Context context) {
        super(i, config, context);
    }
}
