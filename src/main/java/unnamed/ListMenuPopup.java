/*
 * Base for list-backed menu popups. It offers a static helper that measures adapter items to size
 * the popup's content width, fixes several androidx menu callbacks to constant results or empty
 * bodies, and forwards list item clicks to the menu adapter behind the list. Subclasses supply the
 * menu, anchor, gravity, offsets, title and icon flags and dismiss listener through the abstract
 * setters.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public abstract class ListMenuPopup implements v18, androidx.appcompat.view.menu.j, AdapterView.OnItemClickListener {
    public Rect epicenterBounds;

    /**
     * Measures every item unconstrained and returns the widest, stopping early at maxAllowedWidth.
     * For example, widths 120, 300, 180 with a limit of 250 return 250 at the second item, while a
     * limit of 400 returns 300. An empty adapter returns 0.
     */
    public static int measureContentWidth(ListAdapter listAdapter, Context context, int maxAllowedWidth) {
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int count = listAdapter.getCount();
        FrameLayout frameLayout = null;
        View view = null;
        int maxWidth = 0;
        int itemType = 0;
        for (int index = 0; index < count; index++) {
            int itemViewType = listAdapter.getItemViewType(index);
            // A view of a different view type cannot be reused, so the convert view is dropped
            // whenever the type changes.
            if (itemViewType != itemType) {
                view = null;
                itemType = itemViewType;
            }
            // One FrameLayout is created lazily and reused as the parent for every getView call,
            // so none is built for an empty adapter.
            if (frameLayout == null) {
                frameLayout = new FrameLayout(context);
            }
            view = listAdapter.getView(index, view, frameLayout);
            view.measure(widthMeasureSpec, heightMeasureSpec);
            int measuredWidth = view.getMeasuredWidth();
            if (measuredWidth >= maxAllowedWidth) {
                return maxAllowedWidth;
            }
            if (measuredWidth > maxWidth) {
                maxWidth = measuredWidth;
            }
        }
        return maxWidth;
    }

    @Override // androidx.appcompat.view.menu.j
    public final boolean g(androidx.appcompat.view.menu.h item) {
        return false;
    }

    @Override // androidx.appcompat.view.menu.j
    public final int getId() {
        return 0;
    }

    @Override // androidx.appcompat.view.menu.j
    public final void h(Context context, androidx.appcompat.view.menu.f menu) {
    }

    @Override // androidx.appcompat.view.menu.j
    public final boolean m(androidx.appcompat.view.menu.h item) {
        return false;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Adapter adapter = (ListAdapter) adapterView.getAdapter();
        // A HeaderViewListAdapter is unwrapped so the cast reaches the menu adapter, while the
        // item below is still fetched from the outer adapter.
        androidx.appcompat.view.menu.e menuAdapter = adapter instanceof HeaderViewListAdapter
                ? (androidx.appcompat.view.menu.e) ((HeaderViewListAdapter) adapter).getWrappedAdapter()
                : (androidx.appcompat.view.menu.e) adapter;
        menuAdapter.v.q((MenuItem) adapter.getItem(position), this, !(this instanceof androidx.appcompat.view.menu.b) ? 0 : 4);
    }

    public abstract void setMenu(androidx.appcompat.view.menu.f menu);

    public abstract void setAnchorView(View view);

    public abstract void setForceShowIcon(boolean z);

    public abstract void setGravity(int i);

    public abstract void setHorizontalOffset(int i);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener);

    public abstract void setShowTitle(boolean z);

    public abstract void setVerticalOffset(int i);
}
