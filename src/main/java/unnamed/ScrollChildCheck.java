/*
 * One class that plays two roles, depending on what owner is: the scroll check treats owner as a
 * GenericFeatureFragment, and the task continuation treats it as a TaskCallable. Using it in the
 * role that doesn't match its owner throws ClassCastException.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.fragment.GenericFeatureFragment;
import com.zentevia.asiaplay.view.CPScrollView;
import com.google.android.gms.tasks.Task;

public final class ScrollChildCheck implements ChildScrollChecker, SwipeRefreshLayout.e {

    public final Object owner;

    public ScrollChildCheck(Object obj) {
        super();
        this.owner = obj;
    }

    @Override
    public final boolean a(SwipeRefreshLayout swipe) {


        GenericFeatureFragment fr = (GenericFeatureFragment) owner;

        // The result stays true unless the fragment is alive and its scroll view sits at the top
        // and is settled.
        boolean canScrollUp = true;
        if (!PageLifeUtils.isFragmentDestroyed(fr)) {
            CPScrollView scroivew = fr.featureScrollView;
            // Both conditions must hold: a view at Y 0 that is not settled still gives true.
            if (scroivew != null && scroivew.getScrollY() == 0) {
                if (fr.featureScrollView != null && fr.featureScrollView.settled) {
                    canScrollUp = false;
                }
            }
        }

        return canScrollUp;
    }

    @Override
    public Object continueWith(Task task) throws Exception {
        // The completed task is ignored; only owner's call result is returned, and any exception
        // it throws propagates.
        return ((TaskCallable) owner).call();
    }
}
