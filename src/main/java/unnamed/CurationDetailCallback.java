/*
 * Turns a fetched curation detail into a new GenericSeeAllProgramFragment and hands it to the
 * navigator. On success the detail is stored on the shared selection, and the selection's first
 * two ids become the fragment's genre and filter ids. The detail then goes into the fragment's
 * arguments. A null result or an error opens nothing.
 */
package unnamed;

import android.os.Bundle;

import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.GqlCurationDetail;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.fragment.GenericSeeAllProgramFragment;

import java.util.List;

public final class CurationDetailCallback implements ResultCallback {
    public final GenericSeeAllProgramFragment.Selection holder;
    public final FilterOptions.Navigator navigator;

    public CurationDetailCallback(GenericSeeAllProgramFragment.Selection selection, FilterOptions.Navigator navigator) {
        this.holder = selection;
        this.navigator = navigator;
    }

    @Override
    public final void onError(Throwable throwable, GqlBaseErrors gqlBaseErrors) {
    }

    @Override
    public final void onSuccess(Object object) {
        GqlCurationDetail gqlCurationDetail = (GqlCurationDetail) object;
        // A null detail stops here, with no navigation and the selection left unchanged.
        if (gqlCurationDetail != null) {
            GenericSeeAllProgramFragment.Selection holder = this.holder;
            holder.detail = gqlCurationDetail;
            GenericSeeAllProgramFragment genericSeeAllProgramFragment = new GenericSeeAllProgramFragment();
            Bundle bundle = new Bundle();
            List<String> ids = holder.ids;
            // The ids list may be null or short: one id sets only genreId, and two or more also
            // set filterId, e.g. ["g1","f9"] gives genreId g1 and filterId f9.
            if (ids != null) {
                if (ids.size() > 0) {
                    genericSeeAllProgramFragment.genreId = holder.ids.get(0);
                    int logLevel = CPLog.LOG_LEVEL;
                }
                if (holder.ids.size() > 1) {
                    genericSeeAllProgramFragment.filterId = holder.ids.get(1);
                    int logLevel = CPLog.LOG_LEVEL;
                }
            }
            GqlCurationDetail detail = holder.detail;
            // Reads back the detail just stored on the selection and puts it into the arguments
            // under "curation_detail".
            if (detail != null) {
                bundle.putParcelable("curation_detail", detail);
            }
            // Arguments are attached before navigation, so the fragment already has them when the
            // navigator receives it.
            genericSeeAllProgramFragment.setArguments(bundle);
            this.navigator.navigateTo(genericSeeAllProgramFragment);
        }
    }
}
