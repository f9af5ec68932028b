/*
 * Serves two roles through one owner object, which each callback casts to the type it needs. As an
 * event-dispatcher listener, it hands the owner, as an EntryTimeline, to a player listener's
 * onMetadata. As a famous-pick click listener, it treats the owner as a series page fragment,
 * opens a filtered program list for the clicked note's id and sends an "ItemInfluencerClick"
 * event. Using it in a role whose owner has another type fails with ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.zentevia.asiaplay.cloud.models.GenericFamousPickModel;
import com.zentevia.asiaplay.fragment.GenericSeeAllProgramFragment;
import com.zentevia.asiaplay.fragment.GenericSeriesItemPageFragment;

import java.util.ArrayList;
import java.util.Collections;

public final class InfluencerClickListener implements EventDispatcher.Listener, FamousPickAdapter.OnItemClickListener {
    public final Object owner;

    public InfluencerClickListener(Object obj) {
        this.owner = obj;
    }

    @Override // unnamed.EventDispatcher.Listener
    public final void invoke(Object obj) {
        EntryTimeline timeline = (EntryTimeline) this.owner;
        ((PlayerEvents.PlayerListener) obj).onMetadata(timeline);
    }

    @Override // unnamed.FamousPickAdapter.OnItemClickListener
    public final void onItemClick(Object obj) {
        GenericSeriesItemPageFragment genericSeriesItemPageFragment = (GenericSeriesItemPageFragment) this.owner;
        GenericFamousPickModel.GenericFamousPickNote genericFamousPickNote = (GenericFamousPickModel.GenericFamousPickNote) obj;
        Context context = genericSeriesItemPageFragment.T();
        // Does nothing when T() returns null or when the note id is null or empty.
        if (context == null || TextUtils.isEmpty(genericFamousPickNote.id)) {
            return;
        }
        // The selection and the open call share one mutable single-element list holding the id.
        ArrayList arrayList = new ArrayList(Collections.singleton(genericFamousPickNote.id));
        GenericSeeAllProgramFragment.Selection2 selection2 = new GenericSeeAllProgramFragment.Selection2(0);
        selection2.ids = arrayList;
        FilterOptions.open(context, arrayList, selection2, new SeeAllCallback(genericSeriesItemPageFragment));
        EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
        String str = genericFamousPickNote.id;
        // The note id is logged under the key "genre".
        eventBundleBuilder.bundle.putString("genre", str);
        eventBundleBuilder.sendEvent(genericSeriesItemPageFragment.T(), "ItemInfluencerClick");
    }
}
