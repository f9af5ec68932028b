/*
 * Selects a curation tab when a list item is clicked, using the holder's current adapter position
 * rather than the one it was bound at.
 */
package unnamed;

import android.view.View;

public final class IndexClickListener implements View.OnClickListener {
    public final CurationTabAdapter adapter;
    public final CurationTabAdapter.TabViewHolder holder;

    public IndexClickListener(CurationTabAdapter adapter, CurationTabAdapter.TabViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CurationTabAdapter adapter = this.adapter;
        int position = holder.getBindingAdapterPosition();
        // A negative position means the holder is not bound; otherwise the position wraps by tab
        // count, so position 7 with 5 tabs selects tab 2.
        if (position >= 0) {
            adapter.selectTab(position % adapter.getTabCount());
        }
    }
}
