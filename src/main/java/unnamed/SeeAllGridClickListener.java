/*
 * Handles taps on items of a see-all program grid. It opens the tapped program's page from the
 * host activity and then sends a view-item analytics event with the program's title, id, type and
 * position. Taps on null items, taps while the activity is destroyed, and taps on a view that is
 * still locked are ignored.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.commonlib.analytics.Event;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.fragment.SimpleSeeAllProgramFragment;
import com.zentevia.asiaplay.tool.ClickBlocker;
import kotlin.jvm.internal.Intrinsics;

public final class SeeAllGridClickListener implements ItemClickListener2 {
    /**
     * Both fields are held as Object and later cast to SimpleSeeAllProgramFragment and Context.
     */
    public final Object fragment;
    public final Object context;

    public SeeAllGridClickListener(Object obj, Object obj2) {
        this.fragment = obj;
        this.context = obj2;
    }

    @Override
    public void onItemClick(View view, Object obj, int i) {
        GenericProgramModel genericProgramModel = (GenericProgramModel) obj;
        // A null view throws here, while a null item is simply ignored below.
        Intrinsics.checkNotNullParameter(view, "view");
        if (genericProgramModel != null) {
            FragmentActivity hostActivity = ((SimpleSeeAllProgramFragment) this.fragment).getHostActivity();
            if (PageLifeUtils.isActivityDestroyed(hostActivity) || ClickBlocker.isLocked(view)) {
                return;
            }
            // Locking the view makes the isLocked check above drop repeat taps until the lock
            // ends.
            ClickBlocker.lockClickable(view, 1000);
            GenericProgramModel genericProgramModel2 = genericProgramModel;
            ItemPageHelper.launchPage(hostActivity, AnalyticsPayloadFactory.createPayload(genericProgramModel), null);
            EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
            eventBundleBuilder.setItemName(AnalyticsUtils.getProgramTitle(genericProgramModel2));
            eventBundleBuilder.setItemId(genericProgramModel2.id);
            eventBundleBuilder.setItemVariant(AnalyticsUtils.getProgramType(genericProgramModel));
            // The grid position becomes the sequence number; the label is left empty and the tab
            // is fixed to ALL.
            eventBundleBuilder.setSeqNumber(i);
            eventBundleBuilder.setListType("SeeAll(Grid)");
            eventBundleBuilder.setLabel("");
            eventBundleBuilder.setTab("ALL");
            eventBundleBuilder.sendEvent((Context) this.context, Event.VIEW_ITEM);
        }
    }
}
