/*
 * Builds accessibility collection-item info for one view, using as its index the number of the
 * first itemCount adapter entries whose type is neither 2 nor 3.
 */
package unnamed;

import android.view.View;

public final class CollectionAccessibilityDelegate extends AccessibilityDelegateBase {

    public final SectionedList.AdapterHolder adapterHolder;
    public final int itemCount;
    public final boolean isReversed;

    public CollectionAccessibilityDelegate(SectionedList.AdapterHolder adapterHolder, int itemCount, boolean isReversed) {
        super();
        this.adapterHolder = adapterHolder;
        this.itemCount = itemCount;
        this.isReversed = isReversed;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoWrapper nodeinfoxwrapper) {
        // The default delegate fills the node first, so the collection info set below is added on
        // top of the standard fields.
        defaultDelegate.onInitializeAccessibilityNodeInfo(view, nodeinfoxwrapper.info);
        SectionedList sectionedList = adapterHolder.outer;
        int minus = itemCount;
        // Items of type 2 or 3 are not counted for the item's position.
        for (int k = 0; k < itemCount; k++) {
            int type = sectionedList.adapter.getItemType(k);
            SectionedList bodyDelegate = adapterHolder.outer;
            if (type == 2 || bodyDelegate.adapter.getItemType(k) == 3) minus--;
        }
        // Example: itemCount 5 with type-2 items at positions 1 and 3 gives 3. That count is the
        // first argument, along with the isReversed flag and the view's current selection state.
        nodeinfoxwrapper.setCollectionItemInfo(NodeInfoWrapper.CollectionItemInfo.obtain(minus, 1, 1, 1, isReversed,
                view.isSelected()));
    }
}
