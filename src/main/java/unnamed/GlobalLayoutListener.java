package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Tells, after a layout pass of a scrolling view, how much of its content shows: the view's height
 * over its content's (the first child), at most 1. It tells only when that share changes, so a
 * callback that lays views out again does not start another round.
 */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ViewGroup view;
    public final Function1<Float, Unit> onShownShare;
    private float shownShare = -1f;

    public GlobalLayoutListener(ViewGroup view, Function1<Float, Unit> onShownShare) {
        this.view = view;
        this.onShownShare = onShownShare;
    }

    @Override
    public void onGlobalLayout() {
        View content = view.getChildAt(0);
        if (content == null || content.getHeight() <= 0) {
            return;
        }
        float share = Math.min(1f, (float) view.getHeight() / content.getHeight());
        if (share != shownShare) {
            shownShare = share;
            onShownShare.invoke(share);
        }
    }
}
