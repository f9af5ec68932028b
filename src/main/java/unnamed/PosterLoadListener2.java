/*
 * Marks a poster as loaded when its image finishes loading, then notifies the loader's callback.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.zentevia.asiaplay.R;

public final class PosterLoadListener2 extends ImageLoadListener {
    public final PosterLoader listenerHolder;
    public final PosterLoader.ViewHolder viewHolder;

    public PosterLoadListener2(PosterLoader posterLoader, PosterLoader.ViewHolder viewHolder) {
        this.listenerHolder = posterLoader;
        this.viewHolder = viewHolder;
    }

    @Override // unnamed.ImageLoadListener
    public final void onLoadingComplete(String str, View view, Bitmap bitmap) {
        int i = R.id.tag_poster_loaded;
        View posterView = this.viewHolder.posterView;
        // The tag goes on the holder's posterView, not on the view passed in; the URI string and
        // the bitmap are not read.
        posterView.setTag(i, Boolean.TRUE);
        ObjectDelegate objectDelegate = this.listenerHolder.callback;
        // callback is read at completion time and skipped when it is null.
        if (objectDelegate != null) {
            objectDelegate.finish();
        }
    }
}
