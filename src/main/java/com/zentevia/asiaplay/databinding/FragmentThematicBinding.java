/*
 * Gives typed access to the views of the thematic screen layout, either by inflating that layout
 * through inflate or by wrapping an existing root through bind. inflate passes its new root to
 * bind. bind looks up four children in order, wraps the navigation bar in a nested binding, and
 * throws if any child is absent, so a returned object has no null fields.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.SlidingConstraintLayout;
import com.zentevia.asiaplay.widget.CPNestedScrollView;

public final class FragmentThematicBinding implements ViewBinding {
    public final SlidingConstraintLayout rootView;

    public final LayoutNavigationBar2Binding navigationBar;

    public final View statusBar;

    public final CPNestedScrollView thematicScrollView;

    public final LinearLayoutCompat thematicWidgetContainer;

    public FragmentThematicBinding(SlidingConstraintLayout rootView, LayoutNavigationBar2Binding navigationBar,
            View statusBar, CPNestedScrollView thematicScrollView, LinearLayoutCompat thematicWidgetContainer) {
        this.rootView = rootView;
        this.navigationBar = navigationBar;
        this.statusBar = statusBar;
        this.thematicScrollView = thematicScrollView;
        this.thematicWidgetContainer = thematicWidgetContainer;
    }

    @Override
    public SlidingConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The parent is used only to give the root its layout parameters, and the root is attached
     * afterwards. With attachToParent true and a null parent, the call fails at addView.
     */
    public static FragmentThematicBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_thematic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentThematicBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.navigation_bar;
            View navigationBar = ViewBindings.findChildViewById(rootView, id);
            if (navigationBar == null) {
                break missingId;
            }
            // Built right after its view is found, ahead of the remaining three lookups.
            LayoutNavigationBar2Binding binding_navigationBar = LayoutNavigationBar2Binding.bind(navigationBar);

            id = R.id.status_bar;
            View statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.thematic_scroll_view;
            CPNestedScrollView thematicScrollView = ViewBindings.findChildViewById(rootView, id);
            if (thematicScrollView == null) {
                break missingId;
            }

            id = R.id.thematic_widget_container;
            LinearLayoutCompat thematicWidgetContainer = ViewBindings.findChildViewById(rootView, id);
            if (thematicWidgetContainer == null) {
                break missingId;
            }

            // Requires the root to be a SlidingConstraintLayout; any other root type throws
            // ClassCastException.
            return new FragmentThematicBinding((SlidingConstraintLayout) rootView, binding_navigationBar, statusBar,
                    thematicScrollView, thematicWidgetContainer);
        }
        // Reached only through a break, with id still set to the lookup that returned null, for
        // example thematic_scroll_view when only that child is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
