/*
 * Handles taps on a program tile in a see-all grid. It resolves the id of the page to open,
 * launches that page with the fragment's referral source, then sends a view-item analytics event
 * that describes the tapped program and its grid position. The fragment supplies the activity, the
 * referral source and the list title.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.cloud.model2.Program;
import com.zentevia.asiaplay.adapter.OnGenericItemClickListener;
import com.zentevia.asiaplay.cloud.model2.ProgramWrap;
import com.zentevia.asiaplay.commonlib.analytics.Event;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.fragment.SeeAllProgramFragment;
import com.zentevia.asiaplay.helper.GenericItemPageHelper;
import com.zentevia.asiaplay.tool.ClickBlocker;

public final class SeeAllItemClickListener implements OnGenericItemClickListener<ProgramWrap> {
    public final SeeAllProgramFragment fragment;

    public SeeAllItemClickListener(SeeAllProgramFragment seeAllProgramFragment) {
        this.fragment = seeAllProgramFragment;
    }

    @Override
    public final void onItemClick(View view, ProgramWrap programWrap, int position) {
        if (programWrap == null) {
            return;
        }
        SeeAllProgramFragment seeAllProgramFragment = this.fragment;
        FragmentActivity activity = seeAllProgramFragment.getActivity();
        // Ignores taps once the activity is destroyed or while the view is still locked, then
        // locks the view with 1000 so that rapid repeat taps are dropped.
        if (PageLifeUtils.isActivityDestroyed(activity) || ClickBlocker.isLocked(view)) {
            return;
        }
        ClickBlocker.lockClickable(view, 1000);
        // Movies open by videoId. Other programs open by the seriesId of their season, which is
        // the program itself when its type is "Season", and fall back to the program's own
        // seriesId. The id stays empty if none of these applies or the program is null.
        String videoId = "";
        Program program = programWrap.program;
        if (program != null) {
            if (ProgramUtil.isMovie(program)) {
                videoId = program.videoId;
            } else {
                Program season = TextUtils.equals(program.programType, "Season") ? program : program.season;
                if (season != null) {
                    videoId = season.seriesId;
                } else if (!TextUtils.isEmpty(program.seriesId)) {
                    videoId = program.seriesId;
                }
            }
        }
        GenericItemPageHelper.launchItemPageById(activity, videoId, seeAllProgramFragment.referralSource);
        EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
        Program program2 = programWrap.program;
        String itemName = "";
        // The English title is reported only for movies or when a season resolves; every other
        // case, and a null title, sends an empty name.
        if (program2 != null) {
            if (ProgramUtil.isMovie(program2)) {
                itemName = program2.titleEng;
                if (itemName == null) {
                    itemName = "";
                }
            } else if ((TextUtils.equals(program2.programType, "Season") ? program2 : program2.season) != null) {
                itemName = program2.titleEng;
                if (itemName == null) {
                    itemName = "";
                }
            }
        }
        eventBundleBuilder.setItemName(itemName);
        Program program3 = programWrap.program;
        // Unlike the launch id, this uses the program's own seriesId for non-movies, and null when
        // there is no program.
        eventBundleBuilder.setItemId(program3 != null ? ProgramUtil.isMovie(program3) ? program3.videoId : program3.seriesId : null);
        Program program4 = programWrap.program;
        eventBundleBuilder.setItemVariant(GenericModelUtils.getTrackingType(program4 != null ? program4.programType : null));
        eventBundleBuilder.setSeqNumber(position);
        eventBundleBuilder.setListType("SeeAll(Grid)");
        eventBundleBuilder.setLabel("");
        eventBundleBuilder.setTab("ALL");
        String listName = seeAllProgramFragment.title;
        // The list name is set only when the fragment has a title.
        if (listName != null) {
            eventBundleBuilder.setList(listName);
        }
        eventBundleBuilder.sendEvent(activity, Event.VIEW_ITEM);
    }
}
