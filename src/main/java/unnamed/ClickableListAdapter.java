/*
 * Base RecyclerView adapter that binds each row either normally or as disabled and sends taps on
 * rows to a callback from the subclass. When attached to a RecyclerView through o, it registers
 * one lazily created RecyclerView.o. Its d callback gives a child view a click listener holding
 * weak references to the adapter and the RecyclerView, and its b callback clears that listener.
 * Through r, the same instance is removed from the RecyclerView's b0 list. A click resolves the
 * view's adapter position against getItems and calls back only for an in-range, non-null item.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class ClickableListAdapter<Item, T extends RecyclerView.b0> extends RecyclerView.f<T> {
    public RecyclerView.o clickListenerAttacher;
    public ObjectDelegate uiHelper;

    public boolean shouldAttachClickListener() {
        // PosterListAdapter2 subclasses opt out of the automatic click listeners; every other
        // subclass gets them.
        return !(this instanceof PosterListAdapter2);
    }

    public static final class ItemClickListener<Item> extends BaseClickListener {
        /**
         * Weak references keep a view's click listener from holding the adapter or RecyclerView in
         * memory.
         */
        public WeakReference<ClickableListAdapter> adapterRef;
        public WeakReference<RecyclerView> recyclerRef;

        @Override
        public final void onViewClick(View view) {
            ClickableListAdapter clickableListAdapter = this.adapterRef.get();
            RecyclerView recyclerView = this.recyclerRef.get();
            ItemClickListener5 clickCallback = clickableListAdapter.getClickCallback();
            if (recyclerView == null || clickCallback == null) {
                return;
            }
            // getChildAdapterPosition returns -1 (RecyclerView.NO_POSITION) for a view without a
            // bound position; the range check below then leaves obj null and nothing fires.
            int adapterPosition = recyclerView.getChildAdapterPosition(view);
            List listItems = clickableListAdapter.getItems();
            if (listItems != null) {
                int position = adapterPosition;
                Object obj = null;
                if (position >= 0 && position < listItems.size()) {
                    obj = listItems.get(position);
                }
                // Null entries are skipped as well as out-of-range positions, so the callback
                // never receives a null item.
                if (obj != null) {
                    clickCallback.onItemClick(view, obj, position);
                }
            }
        }
    }

    public abstract void bindDisabledItem(T t);

    public abstract void bindItem(T t, int i);

    public abstract ItemClickListener5<Item> getClickCallback();

    public abstract List<Item> getItems();

    public abstract boolean isItemDisabled(Item item);

    public abstract void setItems(ArrayList items);

    @Override
    public final void o(final RecyclerView recyclerView) {
        // Created once and reused, so r removes the very instance that o registered.
        if (this.clickListenerAttacher == null) {
            this.clickListenerAttacher = new RecyclerView.o() {
                @Override
                public final void d(View view) {
                    if (ClickableListAdapter.this.shouldAttachClickListener()) {
                        ItemClickListener itemClickListener = new ItemClickListener();
                        itemClickListener.recyclerRef = new WeakReference(recyclerView);
                        itemClickListener.adapterRef = new WeakReference(ClickableListAdapter.this);
                        view.setOnClickListener(itemClickListener);
                    }
                }

                @Override
                public final void b(View view) {
                    if (ClickableListAdapter.this.shouldAttachClickListener()) {
                        view.setOnClickListener(null);
                    }
                }
            };
        }
        recyclerView.j(this.clickListenerAttacher);
    }

    @Override
    public final void p(T holder, int position) {
        View view = holder.a_4;
        List<Item> items = getItems();
        // Disabled items get their own binding and a disabled view.
        if (items != null ? isItemDisabled(items.get(position)) : false) {
            bindDisabledItem(holder);
            if (view != null) {
                view.setEnabled(false);
            }
        } else {
            // Holders are recycled, so the view is re-enabled explicitly; a holder last bound to a
            // disabled item would otherwise stay disabled. A null item list counts as not disabled
            // and lands here.
            if (view != null) {
                view.setEnabled(true);
            }
            bindItem(holder, position);
        }
    }

    @Override
    public final void r(final RecyclerView recyclerView) {
        RecyclerView.o attacher = this.clickListenerAttacher;
        ArrayList listeners = recyclerView.b0;
        // If the RecyclerView has no such list, there is nothing to remove.
        if (listeners == null) {
            return;
        }
        listeners.remove(attacher);
    }
}
