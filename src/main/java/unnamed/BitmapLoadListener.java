package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

public final class BitmapLoadListener extends ImageLoadListener {
    public final ImageView imageView;

    /**
     * Declares a new listener interfacing with the given image view.
     *
     * @param view the target image view to deliver the result to
     */
    public BitmapLoadListener(ImageView view) {
        this.imageView = view;
    }

    @Override
    public final void onLoadingComplete(String uri, View view, Bitmap bitmap) {
        // A null bitmap leaves the image view untouched, including its visibility.
        if (bitmap == null) {
            return;
        }

        // Successfully loaded bitmap, make it visible
        ImageView imageView = this.imageView;
        imageView.setImageBitmap(bitmap);
        imageView.setVisibility(View.VISIBLE);
    }
}
