/*
 * Selectable-items adapter over plain Objects that only forwards its arguments to the base
 * constructor.
 */
package unnamed;

import android.content.Context;

public final class ObjectListAdapter extends SelectableItemsAdapter<Object> {
    public ObjectListAdapter(Context context, int i, ContractConfig contractConfig, ItemFactory itemFactory) {
        super(context, i, contractConfig, itemFactory);
    }
}
