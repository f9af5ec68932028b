/*
 * Forwards a HorizontalProgressWheelView's callbacks to the crop fragment's D0. Scroll deltas are
 * scaled down, and the other two callbacks call i() and setImageToWrapCropBounds(true).
 */
package unnamed;

import com.yalantis.ucrop.UCropFragment;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

public final class CropProgressListener implements HorizontalProgressWheelView.a {
    public final UCropFragment cropFragment;

    public CropProgressListener(UCropFragment uCropFragment) {
        this.cropFragment = uCropFragment;
    }

    @Override
    public final void b(float delta) {
        // Each 42 units of wheel delta pass 1 unit to l; for example, a delta of 84 gives 2.
        this.cropFragment.D0.l(delta / 42.0f);
    }

    @Override
    public final void c() {
        this.cropFragment.D0.i();
    }

    @Override
    public final void a() {
        this.cropFragment.D0.setImageToWrapCropBounds(true);
    }
}
