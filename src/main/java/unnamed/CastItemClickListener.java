package unnamed;

import com.zentevia.asiaplay.cloud.models.GenericPersonModel;
import com.zentevia.asiaplay.fragment.VerticalItemPageFragment;
import com.zentevia.asiaplay.helper.SeeAllHelper;
import com.zentevia.asiaplay.helper.VerticalDramaTrackingHelper;
import com.zentevia.asiaplay.navigation.NavigationUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The info page's cast tap: tracks it (CastClick) and opens the person's titles, the cast and crew
 * search page that the item pages open for a person. A person without an id opens nothing.
 */
public final class CastItemClickListener implements Function2<GenericPersonModel, Integer, Unit> {
    public final VerticalItemPageFragment fragment;

    public CastItemClickListener(VerticalItemPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(GenericPersonModel person, Integer position) {
        VerticalItemPageFragment fragment = this.fragment;
        if (fragment.isViewReady() && person.id != null) {
            VerticalDramaTrackingHelper.INSTANCE.trackCastClick(fragment.getProgramModel(), person, "item");
            NavigationUtils.navigateTo(fragment.getActivity(), SeeAllHelper.createCastCrewSearchFragment(fragment.requireContext(), person.id));
        }
        return Unit.INSTANCE;
    }
}
