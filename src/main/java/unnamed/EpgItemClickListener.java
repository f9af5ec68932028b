/*
 * Handles a click on an EPG item by opening the channel player for the given program id, with
 * tracking arguments built from the item index and the view model's selected category.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.activity.MainActivity;
import com.zentevia.asiaplay.fragment.LiveTvEpgFragment;
import com.zentevia.asiaplay.navigation.LiveTVNavigation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EpgItemClickListener implements Function2<Integer, String, Unit> {
    public final LiveTvEpgFragment fragment;

    public EpgItemClickListener(LiveTvEpgFragment liveTvEpgFragment) {
        this.fragment = liveTvEpgFragment;
    }

    @Override
    public final Unit invoke(Integer index, String programId) {
        LiveTvEpgFragment liveTvEpgFragment = this.fragment;
        FragmentActivity activity = liveTvEpgFragment.getActivity();
        // A null activity, or one that is not MainActivity, skips navigation, so the click does
        // nothing.
        MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
        if (mainActivity != null) {
            // The tracking source is always "epg"; the category is the selected one.
            LiveTVNavigation.navigateToChannelPlayer(mainActivity, programId, new LiveTVNavigation.NavigateChannelPlayerTrackingArguments(programId, liveTvEpgFragment.getViewModel().getSelectedCategoryId(), "epg", index));
        }
        return Unit.INSTANCE;
    }
}
