/*
 * Shows a loaded artwork bitmap in place of its loading indicator, then calls S() on the expanded
 * controller activity if one is attached.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

public final class ArtworkLoadCallback implements BitmapListener {
    public final ArtworkViews holder;

    public ArtworkLoadCallback(ArtworkViews artworkViews) {
        this.holder = artworkViews;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        // A null bitmap changes nothing, so the loading view stays as it was.
        if (bitmap != null) {
            ArtworkViews artworkViews = this.holder;
            View view = artworkViews.loadingView;
            if (view != null) {
                // 4 is INVISIBLE, which hides the indicator but keeps its layout space; the 0
                // below is VISIBLE.
                view.setVisibility(4);
            }
            artworkViews.imageView.setVisibility(0);
            artworkViews.imageView.setImageBitmap(bitmap);
            ActivityHolder activityHolder = artworkViews.activityHolder;
            if (activityHolder != null) {
                // The holder's target must be an ExpandedControllerActivity, or the cast throws.
                ExpandedControllerActivity expandedControllerActivity = (ExpandedControllerActivity) activityHolder.target;
                int i = ExpandedControllerActivity.r0;
                expandedControllerActivity.S();
            }
        }
    }
}
