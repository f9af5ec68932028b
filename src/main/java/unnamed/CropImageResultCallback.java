/*
 * Receives a Uri result for cropping. A non-null Uri starts the fragment's crop state from that
 * source into the fragment's output Uri and then refreshes the crop controls. A null result calls
 * c() on the back-press dispatcher of the activity from R().
 */
package unnamed;

import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;

import com.zentevia.asiaplay.fragment.CropImageFragment;

public final class CropImageResultCallback implements ActivityResultCallback2 {
    public final CropImageFragment fragment;

    public CropImageResultCallback(final ItemViewHolder2 element, final CropImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object o) {
        final Uri uri = (Uri) o;
        final CropImageFragment cropimageFragment1 = fragment;
        if (uri != null) {
            cropimageFragment1.cropState.start(uri, cropimageFragment1.outputUri);
            cropimageFragment1.updateCropControls();
        } else {
            final ComponentActivity componentActivity1 = com.zentevia.asiaplay.R();
            // Both the activity and its dispatcher are null-checked, so when either is null the
            // callback does nothing.
            if (componentActivity1 != null) {
                final OnBackPressedDispatcher onBackPressedDispatcher = componentActivity1.getOnBackPressedDispatcher();
                if (onBackPressedDispatcher != null) {
                    onBackPressedDispatcher.c();
                }
            }
        }
    }
}
