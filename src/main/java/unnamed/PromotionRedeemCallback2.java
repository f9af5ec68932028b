/*
 * Adapts a network response callback to an AsyncCall emitter for promotion code redemption. A
 * non-null PromotionRedeemInfo is passed on as success, while a null body or a failure is reported
 * as a PromoCodeProcessor.ApiErrorException.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model.PromotionRedeemInfo;

import org.json.JSONObject;

public final class PromotionRedeemCallback2 extends BarcodeWriterBase {

    public final AsyncCall.Emitter callback;

    public PromotionRedeemCallback2(final AsyncCall.Emitter callback) {
        super(13);
        this.callback = callback;
    }


    @Override
    public final void onSuccess(Object response) {
        final PromotionRedeemInfo redeemInfo = (PromotionRedeemInfo) response;
        if (redeemInfo != null) {
            callback.onSuccess(redeemInfo);
        } else {
            // A null body becomes an error with no parsed details, so the emitter never sees a
            // null success.
            callback.onError(new PromoCodeProcessor.ApiErrorException(null));
        }

    }

    @Override
    public final void onFailure(int statusCode, JSONObject errorResponse, String responseString, Throwable throwable) {
        // Only the error JSON is parsed and forwarded; the status code, raw response string and
        // throwable are dropped.
        final PromoCodeProcessor.ApiErrorException exception = new PromoCodeProcessor.ApiErrorException(ErrorParser.parseApiErrorJson(errorResponse));
        callback.onError(exception);
    }
}
