/*
 * Two values whose meaning depends on the method called. As an event, they are a PositionInfo and
 * an EntryTimeline passed to the listener's onMetadata. As a function, they are a ValueLoader and
 * a ListItem: the item is added to the incoming ItemList through its builder, and an observable is
 * returned that writes the result to the loader's storage.
 */
package unnamed;

import java.util.function.Function;

public final class ProtoPairHandler implements EventDispatcher.Event2, Function {
    public final Object first;
    public final Object second;

    public ProtoPairHandler(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override // unnamed.EventDispatcher.Event2
    public void invoke(Object obj) {
        PlayerListener.PositionInfo positionInfo = (PlayerListener.PositionInfo) this.first;
        EntryTimeline entryTimeline = (EntryTimeline) this.second;
        ((PlayerListener) obj).onMetadata(positionInfo, entryTimeline);
    }

    @Override // java.util.function.Function
    public Object apply(Object obj) {
        ValueLoader valueLoader = (ValueLoader) this.first;
        ListItem listItem = (ListItem) this.second;
        ItemList itemList = (ItemList) obj;
        // Dereferences valueLoader, so a null loader fails here with NullPointerException before
        // any list is built.
        valueLoader.getClass();
        com.google.protobuf.m.a builder = ItemList.newBuilder(itemList);
        builder.i();
        ItemList.addItem((ItemList) builder.w, listItem);
        ItemList updatedList = (ItemList) builder.g();
        ListStorage listStorage = valueLoader.source;
        listStorage.getClass();
        // ListStoredAction runs only when the write completes, and it receives the same updated
        // list that was given to ListWriteCallable.
        return new CallableObservable(new ListWriteCallable(listStorage, updatedList)).doOnComplete(new ListStoredAction(valueLoader, updatedList));
    }
}
