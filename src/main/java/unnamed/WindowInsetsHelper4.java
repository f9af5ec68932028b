/*
 * Measures system bar space as the gap between the window's visible display frame and the
 * display's real size. For a 1080x2400 screen with a visible frame from top 80 to bottom 2280, top
 * is 80 and bottom is 2400 - 2280 = 120.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.WindowManager;

public final class WindowInsetsHelper4 {
    public EdgeInsets insets;

    public static Rect getSystemBarInsets(Activity activity) {
        Rect rect = new Rect();
        Rect rect2 = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect2);
        Point point = new Point();
        ((WindowManager) activity.getSystemService("window")).getDefaultDisplay().getRealSize(point);
        rect.top = rect2.top;
        rect.left = rect2.left;
        rect.right = point.x - rect2.right;
        rect.bottom = point.y - rect2.bottom;
        return rect;
    }
}
