/*
 * Binds a click on one list row to the adapter's onItemClick callback, passing the row index
 * captured at construction, boxed as an Integer, and that row's TrackOption.
 */
package unnamed;

import android.view.View;

public final class InvokeClickListener implements View.OnClickListener {
    public final TrackOptionAdapter adapter;
    public final int index;
    public final TrackOption option;

    public InvokeClickListener(TrackOptionAdapter trackOptionAdapter, int i, TrackOption trackOption) {
        this.adapter = trackOptionAdapter;
        this.index = i;
        this.option = trackOption;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.adapter.onItemClick.invoke(Integer.valueOf(this.index), this.option);
    }
}
