/*
 * Crop callbacks bound to a UCropActivity. On failure the activity records the error and finishes.
 * On success it sets result code -1 with the output URI, the target aspect ratio, the image size
 * and the offsets as extras, then finishes.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.yalantis.ucrop.UCropActivity;

public final class UCropResultCallback implements CropCallbacks {
    public final Object target;

    public UCropResultCallback(UCropActivity uCropActivity) {
        this.target = uCropActivity;
    }

    @Override
    public void onCropFailure(Throwable th) {
        UCropActivity uCropActivity = (UCropActivity) this.target;
        uCropActivity.setResultError(th);
        uCropActivity.finish();
    }

    @Override
    public void onCropSuccess(Uri uri, int i, int i2, int i3, int i4) {
        UCropActivity uCropActivity = (UCropActivity) this.target;
        float targetAspectRatio = uCropActivity.mGestureCropImageView.getTargetAspectRatio();
        uCropActivity.setResult(-1, new Intent().putExtra("com.yalantis.ucrop.OutputUri", uri).putExtra("com.yalantis.ucrop.CropAspectRatio", targetAspectRatio).putExtra("com.yalantis.ucrop.ImageWidth", i3).putExtra("com.yalantis.ucrop.ImageHeight", i4).putExtra("com.yalantis.ucrop.OffsetX", i).putExtra("com.yalantis.ucrop.OffsetY", i2));
        uCropActivity.finish();
    }

    /**
     * This form stores a new CachedTask as target instead of an activity.
     */
    public UCropResultCallback() {
        this.target = new CachedTask<>();
    }
}
