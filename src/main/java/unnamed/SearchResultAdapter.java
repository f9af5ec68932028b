package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.adapter.GenericSeeAllProgramRecyclerAdapter;
import com.zentevia.asiaplay.adapter.OnGenericItemClickListener;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.tool.GoogleTool;

import java.util.ArrayList;

/**
 * The search page's result grid: the see-all program grid, which also remembers the search its
 * programs answer (keyword, token and kind), so a later page is asked for the same search.
 */
public final class SearchResultAdapter extends GenericSeeAllProgramRecyclerAdapter {
    public String keyword;
    public String token;
    public int kind;

    public SearchResultAdapter(Context context, ArrayList<GenericProgramModel> programs,
                               OnGenericItemClickListener<GenericProgramModel> itemClickListener,
                               GoogleTool.OnSendECommerceOfProgramEvent eCommerceListener) {
        super(context, programs, itemClickListener, eCommerceListener);
    }

    public void setColumnCount(int columnCount) {
        setColumnCount(columnCount, true);
    }
}
