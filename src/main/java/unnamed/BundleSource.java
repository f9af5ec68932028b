package unnamed;

import com.zentevia.asiaplay.analytics.AnalyticsScreenHandle;

/**
 * A page that reports its screen view (name, params) through AnalyticsScreenHandleUtils. Pages
 * that do not say otherwise are tracked when attached as well.
 */
public interface BundleSource extends AnalyticsScreenHandle {
    @Override
    default boolean isScreenTrackable() {
        return true;
    }
}
