package unnamed;

import android.view.View;

import com.zentevia.asiaplay.cloud.model3.GqlSearchSuggestion;

/**
 * A tap on a program row of the search suggestions: hands the program and its place among the
 * programs to the adapter's item listener.
 */
public final class SuggestionClickListener implements View.OnClickListener {
    public final SearchSuggestionAdapter adapter;
    public final GqlSearchSuggestion item;
    public final int position;

    public SuggestionClickListener(SearchSuggestionAdapter adapter, GqlSearchSuggestion item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(view, item, position);
        }
    }
}
