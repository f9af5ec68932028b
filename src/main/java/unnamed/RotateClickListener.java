/*
 * Click handler on a uCrop fragment that turns the crop image back to no rotation.
 */
package unnamed;

import android.view.View;

import com.yalantis.ucrop.UCropFragment;
import com.yalantis.ucrop.view.GestureCropImageView;

public final class RotateClickListener implements View.OnClickListener {
    public final UCropFragment fragment;

    public RotateClickListener(UCropFragment uCropFragment) {
        this.fragment = uCropFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GestureCropImageView gestureCropImageView = this.fragment.D0;
        // Rotating by the negative of the current angle cancels it; at 30 degrees, l receives -30.
        gestureCropImageView.l(-gestureCropImageView.getCurrentAngle());
        // The image is then refit so it still covers the crop bounds.
        this.fragment.D0.setImageToWrapCropBounds(true);
    }
}
