/*
 * Mirrors a loading Boolean on a series page fragment. true shows the loading indicator and false
 * hides it, after which the click lock on clickLockView is released. A null value changes nothing.
 */
package unnamed;

import com.zentevia.asiaplay.fragment.GenericSeriesItemPageFragment;
import com.zentevia.asiaplay.tool.ClickBlocker;

public final class SeriesLoadingCallback implements Observer {
    public final GenericSeriesItemPageFragment fragment;

    public SeriesLoadingCallback(GenericSeriesItemPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        Boolean isLoading = (Boolean) value;
        GenericSeriesItemPageFragment fragment = this.fragment;
        if (isLoading != null) {
            if (isLoading) {
                fragment.showLoading();
            } else {
                fragment.hideLoading();
            }
            // The lock is released for both true and false, so clicks are not left blocked after
            // the loading state changes.
            ClickBlocker.releaseLockClickable(fragment.clickLockView);
        }
    }
}
