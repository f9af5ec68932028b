/*
 * Receives a continue-watch API response and publishes the ContinueWatchOfSeries model to a
 * SafeLiveData; errors and failures are ignored.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model.APIError;
import com.zentevia.asiaplay.cloud.model2.ContinueWatchOfSeries;

public final class ContinueWatchCallback extends BarcodeWriterBase {
    public final SafeLiveData listener;

    public ContinueWatchCallback(SafeLiveData liveData) {
        super(22);
        this.listener = liveData;
    }

    @Override
    public void onError(APIError error) {
    }

    @Override
    public void onSuccess(Object o) {
        // The cast throws ClassCastException if the response is not a ContinueWatchOfSeries.
        ContinueWatchOfSeries model = (ContinueWatchOfSeries) o;
        this.listener.publish(model);
    }

    @Override
    public void handleFailure() {
    }
}
