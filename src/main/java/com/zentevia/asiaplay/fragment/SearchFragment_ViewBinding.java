/*
 * Binds SearchFragment's navigation bar, search text box, clear control, empty-state view and two
 * recycler views (results and suggestions) from an inflated layout into the fragment's fields. It
 * also wires the clear and back controls to SearchClear and NavBack. The constructor runs every
 * lookup eagerly and fails on the first missing required id. unbind may be called at most once,
 * and it nulls each field and detaches both listeners.
 */
package com.zentevia.asiaplay.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevia.asiaplay.R;

public class SearchFragment_ViewBinding implements Unbinder {
    public SearchFragment target;

    public View viewSearchClear;

    public View viewNavBack;

    public SearchFragment_ViewBinding(final SearchFragment target, View source) {
        this.target = target;

        View view;
        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'mNavigationBar'", RelativeLayout.class);
        target.mSearchEditText = Utils.findRequiredViewAsType(source, R.id.SearchEditText, "field 'mSearchEditText'", EditText.class);
        // The clear control is stored on the fragment as mSearchClear and also given a click
        // handler, so one view reference serves both purposes.
        view = Utils.findRequiredView(source, R.id.SearchClear, "field 'mSearchClear' and method 'SearchClear'");
        target.mSearchClear = view;
        viewSearchClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.SearchClear();
            }
        });
        target.mEmpty = Utils.findRequiredView(source, R.id.emptyText, "field 'mEmpty'");
        target.mSearchRecyclerView = Utils.findRequiredViewAsType(source, R.id.SearchRecyclerView, "field 'mSearchRecyclerView'", RecyclerView.class);
        target.mSearchSuggestionRecyclerView = Utils.findRequiredViewAsType(source, R.id.SearchSuggestionRecyclerView, "field 'mSearchSuggestionRecyclerView'", RecyclerView.class);
        // The back control has no fragment field, so viewNavBack is the only reference that lets
        // unbind remove its listener.
        view = Utils.findRequiredView(source, R.id.nav_back, "method 'NavBack'");
        viewNavBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.NavBack();
            }
        });
    }

    @Override
    public void unbind() {
        SearchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNavigationBar = null;
        target.mSearchEditText = null;
        target.mSearchClear = null;
        target.mEmpty = null;
        target.mSearchRecyclerView = null;
        target.mSearchSuggestionRecyclerView = null;

        // Listeners are cleared through the binding's own view copies, because the fragment's
        // fields were nulled just above.
        viewSearchClear.setOnClickListener(null);
        viewSearchClear = null;
        viewNavBack.setOnClickListener(null);
        viewNavBack = null;
    }
}
