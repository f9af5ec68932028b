package unnamed;

import android.view.View;

import com.yalantis.ucrop.UCropActivity;

/** Rotates the crop image by 90 degrees and re-fits it into the crop bounds. */
public final class CropRotateClickListener implements View.OnClickListener {
    public final UCropActivity cropActivity;

    public CropRotateClickListener(UCropActivity cropActivity) {
        this.cropActivity = cropActivity;
    }

    @Override
    public final void onClick(View view) {
        UCropActivity cropActivity = this.cropActivity;
        cropActivity.O.l(90);
        // This runs after the 90 step, so fitting into the crop bounds sees the rotated image.
        cropActivity.O.setImageToWrapCropBounds(true);
    }
}
