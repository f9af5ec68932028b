/*
 * Extends the see-all program adapter for search results and keeps the current query, filter key
 * and total result count next to the result list. The methods here only change fields and make no
 * notify calls, so the list shown changes only on a later refresh.
 */
package com.zentevia.asiaplay.adapter;

import android.content.Context;

import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.tool.GoogleTool;

import java.util.ArrayList;

/**
 * The adapter simply used by Search page
 */
public class GenericSearchItemRecyclerAdapter extends GenericSeeAllProgramRecyclerAdapter {
    public String query;
    public int resultCount;
    public String filterKey;

    public GenericSearchItemRecyclerAdapter(Context context, ArrayList<GenericProgramModel> itemList,
                                            OnGenericItemClickListener<GenericProgramModel> itemClickListener,
                                            GoogleTool.OnSendECommerceOfProgramEvent eCommerceListener) {
        super(context, itemList, itemClickListener, eCommerceListener);
    }

    public void appendResults(ArrayList<GenericProgramModel> results) {
        if (results != null && !results.isEmpty()) {
            if (programs == null) {
                // Creates the list on first use when results arrive before any list exists.
                programs = new ArrayList<>(20);
            }

            // Adds to the end of the list without notifying, so new rows appear only after the
            // adapter is refreshed.
            programs.addAll(results);
        }
    }

    public String getQuery() {
        return query;
    }

    public int getResultCount() {
        return resultCount;
    }

    public String getFilterKey() {
        return filterKey;
    }

    public void resetSearch(String query, String filterKey, int resultCount, ArrayList<GenericProgramModel> results) {
        // Replaces the list reference with the given results, which may be null, along with the
        // search parameters.
        this.programs = results;
        this.query = query;
        this.filterKey = filterKey;
        this.resultCount = resultCount;
    }

    public void setSearchParams(String query, String filterKey, int resultCount) {
        // Updates only the parameters; the current results stay in place.
        this.query = query;
        this.filterKey = filterKey;
        this.resultCount = resultCount;
    }
}
