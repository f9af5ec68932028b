package unnamed;

import android.view.View;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Receives an inset in pixels and makes the spacer view that tall, so the content above it clears
 * the system bar it stands for (HomeFragment's bottom_navigation_bar).
 */
public final class InsetsCallback implements Function1<Integer, Unit> {
    public final View view;
    public final int mode;

    public InsetsCallback(View view, int mode) {
        this.view = view;
        this.mode = mode;
    }

    @Override
    public final Unit invoke(Integer inset) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.height != inset) {
            params.height = inset;
            view.setLayoutParams(params);
        }
        return Unit.INSTANCE;
    }
}
