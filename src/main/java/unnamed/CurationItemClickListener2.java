/*
 * Handles a tap on a program inside a home curation section. It opens the program's page from the
 * section manager's activity with the source tag "curation", then sends a view-item analytics
 * event describing the program, its position and its curation.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.cloud.models.GenericCurationModel;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.commonlib.analytics.Event;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.tool.ClickBlocker;

public final class CurationItemClickListener2 implements ItemClickListener5 {
    public final HomeCurationSectionManager host;
    public final GenericCurationModel curation;

    public CurationItemClickListener2(HomeCurationSectionManager homeCurationSectionManager, GenericCurationModel genericCurationModel) {
        this.host = homeCurationSectionManager;
        this.curation = genericCurationModel;
    }

    @Override // unnamed.ItemClickListener5
    public final void onItemClick(View view, Object obj, int i) {
        ItemWrapper itemWrapper = (ItemWrapper) obj;
        // A null wrapper, or a wrapper with no data, is ignored without any effect.
        if (itemWrapper != null) {
            Object data = itemWrapper.data;
            if (data == null) {
                return;
            }
            HomeCurationSectionManager homeCurationSectionManager = this.host;
            FragmentActivity fragmentActivity = homeCurationSectionManager.activity;
            // Nothing happens once the activity is destroyed or while the view is still locked
            // from an earlier tap.
            if (!PageLifeUtils.isActivityDestroyed(fragmentActivity) && !ClickBlocker.isLocked(view)) {
                // Locks the view for a duration of 1000 before any work starts, so a quick second
                // tap fails the isLocked check above.
                ClickBlocker.lockClickable(view, 1000);
                // The cast assumes every wrapped item here is a program model; any other data type
                // throws ClassCastException.
                GenericProgramModel genericProgramModel = (GenericProgramModel) data;
                ItemPageHelper.launchPage(fragmentActivity, AnalyticsPayloadFactory.fromProgram(genericProgramModel), "curation");
                EventBundleBuilder builder = new EventBundleBuilder();
                builder.setItemName(AnalyticsUtils.getProgramTitle(genericProgramModel));
                builder.setItemId(genericProgramModel.id);
                builder.setItemVariant(AnalyticsUtils.getProgramType(genericProgramModel));
                // The list position i becomes the event's sequence number.
                builder.setSeqNumber(i);
                builder.setListType("list");
                builder.setCurations(AnalyticsUtils.getArgumentValues(this.curation));
                builder.setLabel(AnalyticsUtils.getTagTypes(genericProgramModel));
                // Sent with the manager's application context rather than the activity.
                builder.sendEvent(homeCurationSectionManager.appContext, Event.VIEW_ITEM);
            }
        }
    }
}
