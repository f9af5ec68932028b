/*
 * On a tap, marks the search fragment as having a selection and hides suggestions. If the activity
 * is still alive and the view is not locked, it then opens the program page and sends a VIEW_ITEM
 * analytics event. The event carries the program's title, id, type, tag types and list position,
 * and the keyword is wrapped as a curation entry.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.adapter.OnGenericItemClickListener;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.navigation.ItemPageNavigation;
import com.zentevia.asiaplay.navigation.ProgramLaunchable;
import com.zentevia.asiaplay.commonlib.analytics.Event;
import com.zentevia.asiaplay.commonlib.analytics.EventParams;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.fragment.SearchFragment;
import com.zentevia.asiaplay.tool.ClickBlocker;

import java.util.ArrayList;

/**
 * A tap on a search result: opens the program's page and reports the view with the search keyword.
 * host is the SearchFragment and query the keyword.
 */
public final class SearchItemClickListener implements OnGenericItemClickListener {
    public final Object query;
    public final Object host;

    public SearchItemClickListener(Object host, Object query) {
        this.host = host; // e.g. SearchFragment
        this.query = query;  // e.g. "search keyword string"
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        SearchFragment searchFragment = (SearchFragment) this.host;
        final String searchQuery = (String) this.query;
        final GenericProgramModel programData = (GenericProgramModel) item;

        String tab = "ALL";
        // These flags are set before the activity check, so they change even when the tap ends
        // early.
        searchFragment.selectionMade = true;
        searchFragment.showSuggestions = false;
        FragmentActivity activity = searchFragment.getActivity();
        // With a destroyed activity the page is not opened, and only the loading dialog is
        // dismissed.
        if (PageLifeUtils.isActivityDestroyed(activity)) {
            searchFragment.dismissLoadingDialog();
            return;
        }

        // The view is locked for 1000 right after this check, so taps that arrive during that
        // window return here and the page opens only once.
        if (ClickBlocker.isLocked(view)) {
            return;
        }

        ClickBlocker.lockClickable(view, 1000);
        ItemPageNavigation.launchItemPage(activity, ProgramLaunchable.Companion.create(programData.id, programData.type, programData.orientation), null, false, null);
        searchFragment.dismissLoadingDialog();
        ArrayList curations = new ArrayList<>();//儲存搜尋欄資訊
        curations.add(EventParams.Curation1.generateSearchTrackingArgument(searchQuery));

        EventBundleBuilder builder = new EventBundleBuilder();
        builder.setItemName(AnalyticsUtils.getProgramTitle(programData));
        builder.setItemId(programData.id);
        builder.setItemVariant(AnalyticsUtils.getProgramType(programData));
        builder.setSeqNumber(position);
        builder.setCurations(curations);
        // The list type, list name and tab are fixed values for search results, and the tapped
        // position is sent as the sequence number.
        builder.setListType("SeeAll(Grid)");
        builder.setList("SearchResult");
        builder.setTab(tab);
        builder.setLabel(AnalyticsUtils.getTagTypes(programData));
        builder.sendEvent(searchFragment.getActivity(), Event.VIEW_ITEM);
    }
}
