/*
 * Handles taps on the program items of one home curation section. An image tap hands the item's
 * program to ProgramTypeFetcher with a ProgramTypeCallback that refers back to this handler. A
 * title tap opens the program's item page from the section's activity and then sends a VIEW_ITEM
 * analytics event that carries the curation's argument values. Items with no wrapped program are
 * ignored.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.cloud.models.GenericCurationModel;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.commonlib.analytics.Event;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.tool.ClickBlocker;

public final class CurationClickHandler extends BarcodeWriterBase {
    public final GenericCurationModel curation;
    public final HomeCurationSectionManager host;

    public CurationClickHandler(HomeCurationSectionManager host, GenericCurationModel curation) {
        super(17);
        this.host = host;
        this.curation = curation;
    }

    @Override
    public final void bindImage(View view, Object item, int position) {
        ItemWrapper wrapper = (ItemWrapper) item;
        // Both the wrapper and its program must be non-null, or nothing happens.
        if (wrapper != null && wrapper.getItem() != null) {
            ProgramTypeCallback callback = new ProgramTypeCallback(this);
            GenericProgramModel model = (GenericProgramModel) wrapper.getItem();
            boolean playFinished = ((GenericProgramModel) wrapper.getItem()).playFinished;
            ProgramTypeFetcher.fetch(callback, model);
        }
    }

    @Override
    public final void bindTitle(View view, Object item, int position) {
        ItemWrapper wrapper = (ItemWrapper) item;
        if (wrapper != null) {
            Object programItem = wrapper.item;
            if (programItem != null) {
                HomeCurationSectionManager manager = this.host;
                FragmentActivity activity = manager.activity;
                // A destroyed activity or a still-locked view drops the tap; locking before
                // launching means a second quick tap fails isLocked and cannot open the page
                // twice.
                if (!PageLifeUtils.isActivityDestroyed(activity) && !ClickBlocker.isLocked(view)) {
                    ClickBlocker.lockClickable(view, 1000);
                    GenericProgramModel model = (GenericProgramModel) programItem;
                    ItemPageHelper.launchPage(activity, AnalyticsPayloadFactory.createPayload(model), "curation");
                    EventBundleBuilder builder = new EventBundleBuilder();
                    builder.setItemName(AnalyticsUtils.getProgramTitle(model));
                    builder.setItemId(model.id);
                    builder.setItemVariant(AnalyticsUtils.getProgramType(model));
                    // The bound position is sent as the sequence number, with list type "list" and
                    // the source "curation" on the page launch.
                    builder.setSeqNumber(position);
                    builder.setListType("list");
                    builder.setCurations(AnalyticsUtils.getArgumentValues(this.curation));
                    builder.setLabel(AnalyticsUtils.getTagTypes(model));
                    builder.sendEvent(manager.context, Event.VIEW_ITEM);
                }
            }
        }
    }
}
