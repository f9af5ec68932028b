/*
 * Turns window insets into extra padding on a navigation rail. For the top, bottom and start sides
 * it uses the rail's own per-side flag when that flag is set, and falls back to the view's
 * fitsSystemWindows otherwise. When the chosen value is true it adds the matching inset to the
 * relative padding. It then writes all four padding sides to the view and returns the insets
 * unchanged.
 */
package unnamed;

import android.view.View;

import com.google.android.material.navigationrail.NavigationRailView;

import java.util.WeakHashMap;

public final class NavigationRailInsetsListener implements InsetsViewUtils.OnApplyInsetsListener {
    public final NavigationRailView railView;

    public NavigationRailInsetsListener(NavigationRailView navigationRailView) {
        this.railView = navigationRailView;
    }

    @Override
    public final WindowInsetsHolder applyWindowInsets(View view, WindowInsetsHolder windowInsetsHolder, InsetsViewUtils.RelativePadding padding) {
        boolean booleanValue;
        InsetValues insets = windowInsetsHolder.accessibility.getInsets(7);
        NavigationRailView navigationRailView = this.railView;
        Boolean bool = navigationRailView.B;
        if (bool != null) {
            booleanValue = bool;
        } else {
            WeakHashMap<View, ViewMetadata> weakHashMap = ViewCompat.metadata;
            booleanValue = navigationRailView.getFitsSystemWindows();
        }
        if (booleanValue) {
            // The inset is added to the caller's RelativePadding object, so the addition also
            // shows in that object after this call.
            padding.top += insets.top;
        }
        Boolean bool2 = navigationRailView.C;
        if (bool2 != null) {
            booleanValue = bool2;
        } else {
            WeakHashMap<View, ViewMetadata> weakHashMap = ViewCompat.metadata;
            booleanValue = navigationRailView.getFitsSystemWindows();
        }
        if (booleanValue) {
            padding.bottom += insets.bottom;
        }
        Boolean bool3 = navigationRailView.D;
        if (bool3 != null) {
            booleanValue = bool3;
        } else {
            WeakHashMap<View, ViewMetadata> weakHashMap = ViewCompat.metadata;
            booleanValue = navigationRailView.getFitsSystemWindows();
        }
        if (booleanValue) {
            // Start is the right edge in RTL and the left edge otherwise. For example, in RTL with
            // a left inset of 0 and a right inset of 48, start grows by 48.
            padding.start += InsetsViewUtils.isLayoutRtl(view) ? insets.right : insets.left;

        }
        int start = padding.start;
        int top = padding.top;
        // End padding is written back as received, since no inset is added to it.
        int end = padding.end;
        int bottom =padding.bottom;
        WeakHashMap<View, ViewMetadata> weakHashMap2 = ViewCompat.metadata;
        view.setPaddingRelative(start, top, end, bottom);
        return windowInsetsHolder;
    }
}
