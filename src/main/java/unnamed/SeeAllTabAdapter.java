/*
 * Binds a list of TabItem objects to text tabs inflated from a stroke-tab layout. Each bind sets
 * the tab's title, its selected state and its margins by position. It then attaches a fresh
 * TabClickListener built from this adapter, the item and the holder. A null list counts as empty
 * in both item counts, and o stores the attached RecyclerView.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.SnapVisibleItemToCenterHelper;
import com.zentevia.asiaplay.commonlib.widget.InfiniteRecyclerAdapter;
import com.zentevia.asiaplay.view.CPTextView;

import java.util.ArrayList;

public final class SeeAllTabAdapter extends InfiniteRecyclerAdapter {
    public ArrayList items;
    public ListItemSelectionListener selectionListener;
    /**
     * Margin on the outer edge of the first and last tab; endMargin goes on every inner edge, so
     * adjacent tabs sit twice endMargin apart.
     */
    public int startMargin;
    public int endMargin = 0;
    public RecyclerView recyclerView = null;
    public SnapVisibleItemToCenterHelper snapHelper = null;

    public static final class TabViewHolder extends RecyclerView.ViewHolder {
        public CPTextView titleView;

        public TabViewHolder(View view) {
            super(view);
        }
    }

    /**
     * There is no break, so the last selected tab wins: flags false, true, true give 2; -1 when
     * none is selected or the list is null.
     */
    public final int getSelectedIndex() {
        ArrayList arrayList = this.items;
        int i = -1;
        if (arrayList != null) {
            for (int i2 = 0; i2 < this.items.size(); i2++) {
                if (((TabItem) this.items.get(i2)).selected) {
                    i = i2;
                }
            }
        }
        return i;
    }

    @Override
    public final int h() {
        ArrayList arrayList = this.items;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    @Override
    public final int getRealItemCount() {
        ArrayList arrayList = this.items;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    @Override
    public final void o(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    // The first and last tabs get the outer margin on their outside edge
    @Override
    public final void p(RecyclerView.ViewHolder viewHolder, int i) {
        TabViewHolder tabViewHolder = (TabViewHolder) viewHolder;
        View view = tabViewHolder.itemView;
        // With startMargin 16 and endMargin 4, the first tab gets 16 left and 4 right, and the
        // last 4 left and 16 right. A single tab takes the first branch, so its right edge gets
        // only 4.
        if (i == 0) {
            ((RecyclerView.LayoutParams) view.getLayoutParams()).leftMargin = this.startMargin;
            ((RecyclerView.LayoutParams) view.getLayoutParams()).rightMargin = this.endMargin;
        } else if (i == h() - 1) {
            ((RecyclerView.LayoutParams) view.getLayoutParams()).leftMargin = this.endMargin;
            ((RecyclerView.LayoutParams) view.getLayoutParams()).rightMargin = this.startMargin;
        } else {
            ((RecyclerView.LayoutParams) view.getLayoutParams()).leftMargin = this.endMargin;
            ((RecyclerView.LayoutParams) view.getLayoutParams()).rightMargin = this.endMargin;
        }
        // items is non-null here because a null list reports zero items, so no position is bound.
        TabItem tabItem = (TabItem) this.items.get(i);
        tabViewHolder.titleView.setText(tabItem.title);
        view.setSelected(tabItem.selected);
        // A new listener on each bind keeps a recycled view tied to the item it now shows.
        view.setOnClickListener(new TabClickListener(this, tabItem, tabViewHolder));
    }

    @Override
    public final RecyclerView.ViewHolder q(ViewGroup viewGroup, int i) {
        View rootView = LayoutInflaterUtil.inflate(viewGroup, R.layout.item_see_all_stroke_tab, viewGroup, false);
        // The layout's root must itself be a CPTextView; it serves as both the item view and
        // titleView.
        if (rootView != null) {
            CPTextView cPTextView = (CPTextView) rootView;
            TabViewHolder tabViewHolder = new TabViewHolder(cPTextView);
            tabViewHolder.titleView = cPTextView;
            return tabViewHolder;
        }
        throw new NullPointerException("rootView");
    }
}
