/*
 * Click handler for a UCropActivity. It calls l on the activity's O with the negated
 * getCurrentAngle(), then calls setImageToWrapCropBounds(true) on O.
 */
package unnamed;

import android.view.View;

import com.yalantis.ucrop.UCropActivity;

public final class RotateClickListener2 implements View.OnClickListener {
    public final UCropActivity activity;

    public RotateClickListener2(final UCropActivity activity) {
         this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        final UCropActivity activity = this.activity;
        // The angle is negated, so an angle of 90 passes -90.
        activity.O.l(- activity.O.getCurrentAngle());
        activity.O.setImageToWrapCropBounds(true);
    }
}
