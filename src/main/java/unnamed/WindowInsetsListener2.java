/*
 * Reports the bottom of the type-8 insets to the listener and pads the view's bottom so its
 * content stays above those insets.
 */
package unnamed;

import android.view.View;

import java.util.List;

public final class WindowInsetsListener2 extends InsetsAnimation.Callback {
    public final InsetConsumer listener;
    public final View view;

    public WindowInsetsListener2(InsetConsumer insetConsumer, View view) {
        this.listener = insetConsumer;
        this.view = view;
    }

    @Override
    public final WindowInsetsState onApplyWindowInsets(WindowInsetsState insets, List<InsetsAnimation> list) {
        NullCheck.checkParameter("insets", insets);
        NullCheck.checkParameter("runningAnimations", list);
        WindowInsetsState.Impl impl = insets.impl;
        InsetValues imeInsets = impl.getInsets(8);
        NullCheck.checkExpression("getInsets(...)", imeInsets);
        int i = imeInsets.bottom;
        Integer valueOf = i;
        this.listener.onInset(valueOf);
        InsetValues navigationInsets = impl.getInsets(2);
        NullCheck.checkExpression("getInsets(...)", navigationInsets);
        View view = this.view;
        // Takes the larger bottom so content clears whichever inset is taller: 800 and 48 gives
        // 800, and an imeInsets bottom of 0 gives 48. The other padding is kept.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), Math.max(i, navigationInsets.bottom));
        // Returns the insets unchanged.
        return insets;
    }
}
