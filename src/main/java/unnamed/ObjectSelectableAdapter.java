/*
 * Binds SelectableItemsAdapter's type parameter to Object and passes every constructor argument
 * straight to it.
 */
package unnamed;

import android.content.Context;

public final class ObjectSelectableAdapter extends SelectableItemsAdapter<Object> {
    public ObjectSelectableAdapter(Context context, int i, ContractConfig contractConfig, ItemFactory itemFactory) {
        super(context, i, contractConfig, itemFactory);
    }
}
