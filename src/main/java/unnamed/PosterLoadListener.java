/*
 * When a poster image finishes loading, marks the row as loaded and notifies the adapter's
 * delegate.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.zentevia.asiaplay.R;

public final class PosterLoadListener extends ImageLoadListener {
    public final PosterListAdapter.PosterViewHolder holder;
    public final PosterListAdapter<Object> loader;

    public PosterLoadListener(PosterListAdapter.PosterViewHolder posterViewHolder, PosterListAdapter<Object> posterListAdapter) {
        this.holder = posterViewHolder;
        this.loader = posterListAdapter;
    }

    @Override
    public final void onLoadingComplete(String str, View view, Bitmap bitmap) {
        // The tag records on the row's own view that its poster has arrived, so other code can
        // read it from the view.
        this.holder.itemView.setTag(R.id.tag_poster_loaded, Boolean.TRUE);
        ObjectDelegate objectDelegate = this.loader.delegate;
        // The delegate may be absent; then only the tag is set.
        if (objectDelegate != null) {
            objectDelegate.finish();
        }
    }
}
