/*
 * Makes the buttons in a ThematicTextButtonItem's button group the same width once layout has
 * measured them. ThematicTextButtonItem.bind registers it on a ViewTreeObserver. On the next
 * global layout pass it removes itself and finds the widest measured child, never less than the
 * minimum width dimension. It then gives every child that width, but only if the width stays below
 * the maximum width dimension.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.zentevia.asiaplay.R;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class ButtonWidthLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * The observer captured when bind ran. Removal must go to this instance, which may have died
     * by the time layout happens.
     */
    public final ViewTreeObserver observer;
    public final Context context;
    public final ThematicTextButtonItem item;

    public ButtonWidthLayoutListener(ViewTreeObserver viewTreeObserver, Context context, ThematicTextButtonItem thematicTextButtonItem) {
        this.observer = viewTreeObserver;
        this.context = context;
        this.item = thematicTextButtonItem;
    }

    @Override
    public final void onGlobalLayout() {
        ViewTreeObserver viewTreeObserver = this.observer;
        // removeOnGlobalLayoutListener throws on an observer that is no longer alive, so a dead
        // observer means nothing is resized.
        if (viewTreeObserver.isAlive()) {
            // The listener is removed before resizing because requestLayout below starts another
            // layout pass, which would otherwise call this method again.
            viewTreeObserver.removeOnGlobalLayoutListener(this);
            Context context = this.context;
            int maxWidth = context.getResources().getDimensionPixelSize(R.dimen.thematic_button_max_width);
            int i = context.getResources().getDimensionPixelSize(R.dimen.thematic_button_min_width);
            ThematicTextButtonItem thematicTextButtonItem = this.item;
            LinearLayout linearLayout = thematicTextButtonItem.buttonGroup;
            if (linearLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("buttonGroup");
                throw null;
            }

            // Widest measured button, at least the minimum width
            Iterator it = new ViewGroupChildIterator(linearLayout);
            // i2 starts at the minimum and only grows. For example, with a minimum of 100 and
            // children measured at 80, 140 and 120, i2 ends at 140.
            int i2 = i;
            while (it.hasNext()) {
                int measuredWidth = ((View) it.next()).getMeasuredWidth();
                if (i2 < measuredWidth) {
                    i2 = measuredWidth;
                }
            }

            LinearLayout linearLayout2 = thematicTextButtonItem.buttonGroup;
            if (linearLayout2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("buttonGroup");
                throw null;
            }
            Iterator it2 = new ViewGroupChildIterator(linearLayout2);
            while (true) {
                if (it2.hasNext()) {
                    View view = (View) it2.next();

                    // Because i2 never drops below i, the first test always passes. The limit is
                    // the maximum, which is exclusive: if any child measures at or above it, no
                    // child is resized.
                    if (i <= i2 && i2 < maxWidth) {
                        view.getLayoutParams().width = i2;
                        view.requestLayout();
                    }
                } else {
                    // This is the only exit from the loop, reached once every child has been
                    // visited.
                    return;
                }
            }
        }
    }
}
