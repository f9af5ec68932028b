/*
 * When an image finishes loading, sets the holder's poster view tag tag_poster_loaded to true, so
 * code that checks that tag can see the poster has arrived.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.zentevia.asiaplay.R;

public final class PosterLoadListener3 extends ImageLoadListener {

    public final PosterViewHolder holder;

    public PosterLoadListener3(PosterViewHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        PosterViewHolder posterHolder = holder;
        posterHolder.posterView.setTag(R.id.tag_poster_loaded, Boolean.valueOf(true));
        posterHolder.getClass();
    }
}
