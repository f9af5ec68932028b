/*
 * Chooses a media-route dialog width from a dimension resource. The minor-width value is used when
 * the display is taller than wide, and the major one otherwise, including square displays.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewGroup;

public final class MediaDialogUtils {

    public static int getDialogWidth(Context context) {
        Resources res = context.getResources();
        DisplayMetrics metrics = res.getDisplayMetrics();
        boolean isPortrait = metrics.widthPixels < metrics.heightPixels;
        TypedValue value = new TypedValue();
        res.getValue(isPortrait ? MediaRouterDimens.mr_dialog_fixed_width_minor : MediaRouterDimens.mr_dialog_fixed_width_major, value, true);
        float width;
        // A dimension converts with the display metrics, and a fraction is taken of the screen
        // width, as 80% of 1080 px gives 864. Any other type yields WRAP_CONTENT.
        if (value.type == TypedValue.TYPE_DIMENSION) {
            width = value.getDimension(metrics);
        } else if (value.type == TypedValue.TYPE_FRACTION) {
            width = value.getFraction(metrics.widthPixels, metrics.widthPixels);
        } else {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return (int) width;
    }
}
