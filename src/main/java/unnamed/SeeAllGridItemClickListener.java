/*
 * Handles a click on a program in a see-all grid. It opens the program's page, locking the view
 * against repeat clicks, and then sends a VIEW_ITEM analytics event describing the item, its
 * position and the section.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.commonlib.analytics.Event;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.fragment.GenericSearchSeeAllProgramFragment;
import com.zentevia.asiaplay.tool.ClickBlocker;

public final class SeeAllGridItemClickListener implements ItemClickListener3 {
    /**
     * Must hold a GenericSearchSeeAllProgramFragment, because onItemClick casts it on every click.
     */
    public Object fragment;

    @Override
    public void onItemClick(View v, Object data, int position) {
        GenericProgramModel genericProgramModel = (GenericProgramModel) data;
        GenericSearchSeeAllProgramFragment genericSearchSeeAllProgramFragment = (GenericSearchSeeAllProgramFragment) this.fragment;
        // A null item is ignored, so no page opens and no event is sent.
        if (genericProgramModel != null) {
            FragmentActivity fragmentActivityActivityOrNull = genericSearchSeeAllProgramFragment.R();
            // The click is dropped when the activity is destroyed or the view is still locked.
            // Otherwise the view is locked with 1000 before the page launches, so further taps are
            // dropped while it stays locked.
            if (!PageLifeUtils.isActivityDestroyed(fragmentActivityActivityOrNull) && !ClickBlocker.isLocked(v)) {
                ClickBlocker.lockClickable(v, 1000);
                // The page launches before the analytics event is built, so it opens even if
                // building the event fails.
                ItemPageHelper.launchPage(fragmentActivityActivityOrNull, ProgramLinks.fromProgram(genericProgramModel), null);
                EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
                eventBundleBuilder.setItemName(AnalyticsUtils.getProgramTitle(genericProgramModel));
                eventBundleBuilder.setItemId(genericProgramModel.id);
                eventBundleBuilder.setItemVariant(AnalyticsUtils.getProgramType(genericProgramModel));
                // position is the value the caller passes in, recorded as the sequence number.
                eventBundleBuilder.setSeqNumber(position);
                eventBundleBuilder.setListType("SeeAll(Grid)");
                eventBundleBuilder.setTab("ALL");
                eventBundleBuilder.setLabel(AnalyticsUtils.getTagTypes(genericProgramModel));
                String str = genericSearchSeeAllProgramFragment.sectionTitle;
                // The list name is set only when the fragment has a section title.
                if (str != null) {
                    eventBundleBuilder.setList(str);
                }
                eventBundleBuilder.sendEvent(genericSearchSeeAllProgramFragment.T(), Event.VIEW_ITEM);
            }
        }
    }
}
