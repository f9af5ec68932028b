/*
 * Image load listener that, when loading starts, hides the fragment's provider banner and its
 * placeholder and cancels its effect animator; when loading completes it hides only the
 * placeholder and cancels the animator again.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.zentevia.asiaplay.fragment.GenericFeatureFragment;

/**
 * An image loading listener that hides the banner views and stops the animator of a
 * GenericFeatureFragment
 */
public final class GenericFeatureImageListener extends ImageLoadListener {
    public final GenericFeatureFragment fragment;

    public GenericFeatureImageListener(GenericFeatureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingStarted(View view, String imageUri) {
        if (fragment.providerBanner != null)
            fragment.providerBanner.setVisibility(View.GONE);

        if (fragment.providerBannerPlaceholder != null)
            fragment.providerBannerPlaceholder.setVisibility(View.GONE);

        if (fragment.effectAnimator != null)
            fragment.effectAnimator.cancel();
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
        // The banner is not touched here, so it keeps whatever visibility it has; each field is
        // null-checked, so a missing view or animator is simply skipped.
        if (fragment.providerBannerPlaceholder != null)
            fragment.providerBannerPlaceholder.setVisibility(View.GONE);

        if (fragment.effectAnimator != null)
            fragment.effectAnimator.cancel();
    }
}
