/*
 * Serves as both an item-click handler and a completion callback. A click collapses the fragment's
 * drop list and selects the clicked curation detail's id and title; completion invokes the
 * Callback if it is present.
 */
package unnamed;

import android.view.View;

import com.zentevia.asiaplay.cloud.model3.GqlCurationDetail;
import com.zentevia.asiaplay.fragment.GenericSeeAllProgramFragment;

public final class ProgramListCallbacks implements ItemProvider, CompletionListener {

    public final Object target;

    public ProgramListCallbacks(Object target) {
        this.target = target;
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // Each role casts target to a different type, so an instance works only for the role
        // matching its target; the other role throws ClassCastException.
        GenericSeeAllProgramFragment fragment = (GenericSeeAllProgramFragment) target;
        fragment.collapseDropList();
        GqlCurationDetail selected = (GqlCurationDetail) item;
        fragment.selectGenre(selected.id, selected.title);
    }

    @Override
    public void run() {
        Callback callback = (Callback) target;
        if (callback != null) {
            callback.invoke();
        }
    }
}
