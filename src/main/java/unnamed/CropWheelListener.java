/*
 * Turns a crop activity's horizontal wheel into zoom control of its crop image view. a() asks the
 * view to fit the image back inside the crop bounds and c() calls the view's i(). b(f) converts
 * each wheel delta into a scale change about the centre of rectangle P.
 */
package unnamed;

import android.graphics.RectF;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

public final class CropWheelListener implements HorizontalProgressWheelView.a {
    public final UCropActivity cropActivity;

    public CropWheelListener(UCropActivity uCropActivity) {
        this.cropActivity = uCropActivity;
    }

    @Override // com.yalantis.ucrop.view.widget.HorizontalProgressWheelView.a
    public final void a() {
        this.cropActivity.O.setImageToWrapCropBounds(true);
    }

    @Override // com.yalantis.ucrop.view.widget.HorizontalProgressWheelView.a
    public final void b(float f) {
        UCropActivity uCropActivity = this.cropActivity;
        if (f > 0.0f) {
            GestureCropImageView gestureCropImageView = uCropActivity.O;
            float currentScale = gestureCropImageView.getCurrentScale();
            // One wheel unit is 1/15000 of the scale range. For example, with max 10 and min 1, a
            // delta of 1500 adds 0.9 to the current scale.
            float maxScale = (uCropActivity.O.getMaxScale() - uCropActivity.O.getMinScale()) / 15000.0f;
            float f2 = f * maxScale;
            RectF rectF = gestureCropImageView.P;
            gestureCropImageView.n(currentScale + f2, rectF.centerX(), rectF.centerY());
            return;
        }
        GestureCropImageView gestureCropImageView2 = uCropActivity.O;
        float currentScale2 = gestureCropImageView2.getCurrentScale();
        float maxScale2 = (uCropActivity.O.getMaxScale() - uCropActivity.O.getMinScale()) / 15000.0f;
        float f3 = f * maxScale2;
        RectF rectF2 = gestureCropImageView2.P;
        float centerX = rectF2.centerX();
        float centerY = rectF2.centerY();
        // Shrinking is skipped when it would go below the minimum scale, and m receives a factor
        // relative to the current scale rather than an absolute target.
        if (currentScale2 + f3 >= gestureCropImageView2.getMinScale()) {
            gestureCropImageView2.m((currentScale2 + f3) / gestureCropImageView2.getCurrentScale(), centerX, centerY);
        }
    }

    @Override // com.yalantis.ucrop.view.widget.HorizontalProgressWheelView.a
    public final void c() {
        this.cropActivity.O.i();
    }
}
