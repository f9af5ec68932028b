/*
 * One-shot global layout listener for a media route dialog that fades in visible list rows whose
 * items are in the dialog's c0 set. When c0 is null or empty it calls k(true) instead. Otherwise
 * the listener set on the first started animation reports back.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;

import java.util.HashSet;

public final class RouteListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final androidx.mediarouter.app.b dialog;

    public RouteListLayoutListener(androidx.mediarouter.app.b dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onGlobalLayout() {
        // Removed first so the fade-in runs only for the first layout pass after the listener is
        // added.
        this.dialog.Z.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        androidx.mediarouter.app.b routeDialog = this.dialog;
        HashSet hashSet = routeDialog.c0;
        if (hashSet == null || hashSet.size() == 0) {
            routeDialog.k(true);
            return;
        }
        RouteFadeInListener fadeInListener = new RouteFadeInListener(routeDialog);
        // Child views cover only visible rows, so the adapter index is the first visible position
        // plus the child index, e.g. child 2 with first visible position 10 is item 12.
        int firstVisiblePosition = routeDialog.Z.getFirstVisiblePosition();
        boolean listenerSet = false;
        for (int i = 0; i < routeDialog.Z.getChildCount(); i++) {
            View child = routeDialog.Z.getChildAt(i);
            androidx.mediarouter.media.k.f item = routeDialog.a0.getItem(firstVisiblePosition + i);
            if (routeDialog.c0.contains(item)) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                alphaAnimation.setDuration(routeDialog.D0);
                // Fill-after keeps the final alpha of 1.0 applied once the animation ends.
                alphaAnimation.setFillEnabled(true);
                alphaAnimation.setFillAfter(true);
                // only the first animation reports back to the listener
                if (!listenerSet) {
                    alphaAnimation.setAnimationListener(fadeInListener);
                    listenerSet = true;
                }
                // Clearing first stops any animation already running on this row before the new
                // fade starts.
                child.clearAnimation();
                child.startAnimation(alphaAnimation);
            }
        }
    }
}
