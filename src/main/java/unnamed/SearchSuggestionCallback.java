/*
 * Passes errors and keyword suggestion results from a query callback straight to the search
 * fragment's listener.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.GqlSearchKeywordSuggestions;
import com.zentevia.asiaplay.fragment.SearchFragment;

public final class SearchSuggestionCallback extends GqlCallback {
    public final SearchFragment.KeywordSuggestionsCallback listener;

    public SearchSuggestionCallback(SearchFragment.KeywordSuggestionsCallback keywordSuggestionsCallback, String name) {
        super(name);
        this.listener = keywordSuggestionsCallback;
    }

    @Override
    public final void onError(Throwable throwable, GqlBaseErrors gqlBaseErrors) {
        this.listener.onError(throwable, gqlBaseErrors);
    }

    @Override
    public final void onSuccess(Object result) {
        // A result of any other type makes this cast throw ClassCastException.
        GqlSearchKeywordSuggestions suggestions = (GqlSearchKeywordSuggestions) result;
        this.listener.onSuccess(suggestions);
    }
}
