/*
 * Receives events for items of type T; each method gets the affected item, and most also get a
 * position, flag, text or number.
 */
package unnamed;

public interface ItemEventListener<T extends EventItem> {

    void onItemSelected(T item, int position);

    void onItemChanged(T item, int position);

    void onItemRemoved(T item);

    void onItemMoved(T newItem, int optionalPosition);

    void onItemToggled(T item, boolean isEnabled);

    void onItemTitleChanged(T item, String title);

    void onItemDismissed(T item);

    void onItemLabelChanged(T item, String s);

    void onItemProgress(T put, int pos);
}
