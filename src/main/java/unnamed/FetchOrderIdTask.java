/*
 * Redeems a video by id through the payment API and returns the order id from the response, or an
 * empty string on any failure. The request runs synchronously inside call(), so the task belongs
 * on a background executor.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiservice.PaymentApiService;
import com.zentevia.asiaplay.cloud.model.ApiResponse;
import com.zentevia.asiaplay.cloud.model.RedeemVideoResult;

import java.util.concurrent.Callable;

import retrofit2.Response;

public final class FetchOrderIdTask implements Callable {
    public final String videoId;

    public FetchOrderIdTask(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public final Object call() {
        String videoId = this.videoId;
        try {
            // execute() blocks until the response arrives, so on Android it must not run on the
            // main thread.
            Response<ApiResponse<RedeemVideoResult>> response = ServiceGenerator.createService(PaymentApiService.class).redeemByVideoId(videoId).execute();
            if (response != null) {
                // A non-2xx HTTP status is treated the same as no response.
                if (!response.raw().isSuccessful()) {
                    response = null;
                }
                if (response != null) {
                    ApiResponse body = (ApiResponse) response.body();
                    if (body != null) {
                        RedeemVideoResult redeemVideoResult = (RedeemVideoResult) body.data;
                        if (redeemVideoResult != null) {
                            String orderId = redeemVideoResult.orderId;
                            // A null at any step (body, data or order id) falls through to the
                            // empty-string result.
                            if (orderId != null) {
                                return orderId;
                            }
                        }
                    }
                }
            }
        } catch (Exception unused) {
        }
        // Exceptions from the network call also end here, so callers never see an exception and
        // must check for an empty string instead.
        return "";
    }
}
