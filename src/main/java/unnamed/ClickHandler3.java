/*
 * One click listener serves two cases, chosen by kind. Kind 0 opens the awards program list for
 * the clicked award. Any other kind passes the clicked term's hint to a hint listener. Owner and
 * item are cast per case, so the caller must pair them with the matching kind, or the cast throws
 * on click.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.model3.GqlTermAndCondition;
import com.zentevia.asiaplay.cloud.models.GenericAwardsModel;
import com.zentevia.asiaplay.commonlib.analytics.EventParams;
import com.zentevia.asiaplay.fragment.GenericSearchSeeAllProgramFragment;

public final class ClickHandler3 implements View.OnClickListener {
    /**
     * Selects the branch: 0 for award clicks, and any other value for term hints.
     */
    public final int kind;
    public final Object owner;
    public final Parcelable item;

    public ClickHandler3(Object obj, Parcelable parcelable, int i) {
        this.kind = i;
        this.owner = obj;
        this.item = parcelable;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                AwardsViewHolder holder = (AwardsViewHolder) this.owner;
                GenericAwardsModel award = (GenericAwardsModel) this.item;
                AwardClickAction clickAction = holder.clickAction;
                // With no click action set, an award click does nothing.
                if (clickAction != null) {
                    AwardsPageHost host = (AwardsPageHost) clickAction.owner;
                    String id = award.id;
                    if (id != null) {
                        int year = award.year;
                        // A year of 0 counts as unset, so the list opens only when there is both
                        // an id and a nonzero year. For example, an id with year 0 does nothing.
                        if (year != 0) {
                            // Opens the program list of the clicked award and year.
                            Context context = host.context;
                            Integer awardYear = year;
                            Bundle bundle = new Bundle();
                            // The award id goes into the tracking bundle under the screen-class
                            // key, with "AwardPage" as the content group.
                            bundle.putString(EventParams.KEY_SCREEN_CLASS, id);
                            bundle.putString(EventParams.KEY_CONTENT_GROUP, "AwardPage");
                            String title = context.getString(R.string.Item_Awards);
                            GenericSearchSeeAllProgramFragment fragment = new GenericSearchSeeAllProgramFragment();
                            // Query, category and filter tag stay null, so the fragment is set up
                            // by award id and year alone.
                            fragment.queryText = null;
                            fragment.awardId = id;
                            fragment.categoryId = null;
                            fragment.awardYear = awardYear;
                            fragment.pageTitle = title;
                            fragment.filterTag = null;
                            fragment.screenName = "AwardPage";
                            fragment.trackingParams = bundle;
                            host.navigator.openFragment(fragment);
                        }
                    }
                }
                return;
            }
            default: {
                TermHintListener listener = (TermHintListener) this.owner;
                GqlTermAndCondition term = (GqlTermAndCondition) this.item;
                // Only the listener is null-checked, so this kind needs a non-null term item.
                if (listener != null) {
                    listener.onHintClick(term.getHint());
                }
                return;
            }
        }
    }
}
