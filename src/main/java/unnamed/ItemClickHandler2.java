/*
 * Callback bound to one poster cell. When invoked, it passes the cell's binding, the wrapped item
 * and the position to the adapter's current item click listener, and does nothing if no listener
 * is set. The argument is ignored and null is returned.
 */
package unnamed;

public final class ItemClickHandler2 implements Callback {

    public final PosterListAdapter2 host;
    public final PosterListAdapter2.PosterViewHolder event;
    public final ItemWrapper target;
    public final int position;

    public ItemClickHandler2(PosterListAdapter2 posterListAdapter, PosterListAdapter2.PosterViewHolder posterViewHolder, ItemWrapper poster, int y) {
        this.host = posterListAdapter;
        this.event = posterViewHolder;
        this.target = poster;
        this.position = y;
    }

    @Override
    public final Object accept(Object obj) {
        // The listener is read at call time rather than at construction, so a listener set or
        // cleared later is honored.
        ItemClickListener5 mPostersState = this.host.itemsState;
        if (mPostersState != null) mPostersState.onItemClick(this.event.binding, target, position);
        return null;
    }
}
