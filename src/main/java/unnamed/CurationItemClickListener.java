/*
 * Handles a click on a program inside a curation section. It unwraps the clicked item and opens
 * its page using a payload built from the program. It then sends a VIEW_ITEM analytics event with
 * the program's title, id, type, tag types, clicked position and the curation's argument values.
 * Work happens only while the owner's activity is alive and the clicked view is not locked.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.cloud.models.GenericCurationModel;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.commonlib.analytics.Event;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.tool.ClickBlocker;

public final class CurationItemClickListener implements ItemClickListener {

    public final HomeCurationSectionManager owner;

    public final GenericCurationModel curation;

    public CurationItemClickListener(HomeCurationSectionManager homeCurationSectionManager, GenericCurationModel genericCurationModel) {
        this.owner = homeCurationSectionManager;
        this.curation = genericCurationModel;
    }

    @Override
    public final void onItemClick(View view, Object obj, int i) {
        ItemWrapper itemWrapper = (ItemWrapper) obj;
        // A null wrapper or a wrapper with a null item is ignored silently.
        if (itemWrapper != null) {
            Object item = itemWrapper.item;
            if (item != null) {
                HomeCurationSectionManager homeCurationSectionManager = this.owner;
                FragmentActivity fragmentActivity = homeCurationSectionManager.activity;
                // A destroyed activity or a still-locked view drops the click before any
                // navigation or tracking.
                if (!PageLifeUtils.isActivityDestroyed(fragmentActivity) && !ClickBlocker.isLocked(view)) {
                    // The view is locked with 1000 before navigating, so a repeat click while it
                    // stays locked fails the isLocked check above.
                    ClickBlocker.lockClickable(view, 1000);
                    // The item must be a GenericProgramModel; any other type throws
                    // ClassCastException here.
                    GenericProgramModel genericProgramModel = (GenericProgramModel) item;
                    ItemPageHelper.launchPage(fragmentActivity, AnalyticsPayloadFactory.createPayload(genericProgramModel), "curation");
                    EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
                    eventBundleBuilder.setItemName(AnalyticsUtils.getProgramTitle(genericProgramModel));
                    eventBundleBuilder.setItemId(genericProgramModel.id);
                    eventBundleBuilder.setItemVariant(AnalyticsUtils.getProgramType(genericProgramModel));
                    // The index is the clicked position passed in by the caller.
                    eventBundleBuilder.setIndex(i);
                    eventBundleBuilder.setListType("list");
                    eventBundleBuilder.setCurations(AnalyticsUtils.getArgumentValues(this.curation));
                    eventBundleBuilder.setLabel(AnalyticsUtils.getTagTypes(genericProgramModel));
                    eventBundleBuilder.sendEvent(homeCurationSectionManager.appContext, Event.VIEW_ITEM);
                }
            }
        }
    }
}
