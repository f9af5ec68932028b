/*
 * Settle listener that does nothing when the scroll view settles.
 */
package unnamed;

import com.zentevia.asiaplay.view.CPScrollView;

public final class EmptyScrollListener implements CPScrollView.OnSettledListener {
    @Override
    public final void onSettled() {
    }
}
