/*
 * Keeps a view visually in place while an insets animation moves its layout. onStart records the
 * view's screen y, and onEnd shifts the view back by the distance it moved and stores that
 * distance in offsetY. Each progress step sets the translation from the animation fraction and the
 * offsetY left by the previous onEnd, which is 0 before the first one.
 */
package unnamed;

import android.view.View;

import java.util.Iterator;
import java.util.List;

public final class InsetsAnimationCallback extends InsetsAnimation.Callback {
    public final View view;
    public final int[] location = new int[2];
    public int startY;
    public int offsetY;

    public InsetsAnimationCallback(View view) {
        this.view = view;
    }

    @Override
    public final void onPrepare() {
        this.view.setTranslationY(0.0f);
    }

    @Override
    public final void onStart() {
        View view = this.view;
        view.getLocationOnScreen(this.location);
        this.startY = this.location[1];
    }

    @Override
    public final WindowInsetsHolder onProgress(WindowInsetsHolder windowInsetsHolder, List<InsetsAnimation> list) {
        Iterator<InsetsAnimation> it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            InsetsAnimation next = it.next();
            // Follows the first running animation whose type mask has bit 8 set.
            if ((next.impl.getTypeMask() & 8) != 0) {
                float b = MathUtils.lerp(next.impl.getInterpolatedFraction(), this.offsetY, 0);
                this.view.setTranslationY(b);
                break;
            }
        }
        return windowInsetsHolder;
    }

    @Override
    public final InsetsAnimation.Bounds onEnd(InsetsAnimation.Bounds bounds) {
        View view = this.view;
        view.getLocationOnScreen(this.location);
        // Example: if the view sat at y 1200 at the start and is measured at 900 at the end,
        // offsetY becomes 300 and the view is translated down by 300 pixels.
        int y = this.startY - this.location[1];
        this.offsetY = y;
        view.setTranslationY(y);
        return bounds;
    }
}
