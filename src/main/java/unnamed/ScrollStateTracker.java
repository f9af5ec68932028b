/*
 * Abstract tracker for a RecyclerView. Its listener's a stores the latest int value in
 * scrollState, and its b hands the third argument j to onScrolledBy. The constructor passes the
 * listener to i0 and then to l on the recycler view.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ScrollStateTracker
    implements ScrollOffsetListener
{

    public final RecyclerView recyclerView;
    public final RecyclerView.r scrollListener;
    public int scrollState;

    public ScrollStateTracker(RecyclerView recyclerview)
    {
        recyclerView = recyclerview;
        scrollListener = new RecyclerView.r() {

            @Override
            public final void a(RecyclerView view, int i)
            {
                ScrollStateTracker.this.scrollState = i;
            }

            @Override
            public final void b(RecyclerView view, int i, int j)
            {
                // Only j is forwarded; the second int argument of b is ignored.
                ScrollStateTracker.this.onScrolledBy(j);
            }
        };
        recyclerview.i0(scrollListener);
        recyclerview.l(scrollListener);
    }
}
