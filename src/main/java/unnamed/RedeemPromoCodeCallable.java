/*
 * Redeems a promo code for one video through the payment API when called, returning the
 * PromoCodeRedeemResponse from a successful reply. The request runs synchronously on the calling
 * thread, and each failure path ends in a PromoCodeHelper.WrappedRuntimeException.
 */
package unnamed;

import android.util.Log;

import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiservice.PaymentApiService;
import com.zentevia.asiaplay.cloud.model.ApiResponse;
import com.zentevia.asiaplay.cloud.model.PromoCodeRedeemResponse;
import com.zentevia.asiaplay.cloud.model.RedeemPromoCodeParam;

import java.util.concurrent.Callable;

public final class RedeemPromoCodeCallable implements Callable {

    public final String authToken;
    public final String videoId;

    /**
     * The second argument is the token passed to redeemPromoCode ahead of the request body.
     */
    public RedeemPromoCodeCallable(String videoId, String str) {
        this.videoId = videoId;
        this.authToken = str;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        String token = this.authToken;
        boolean z = false;
        Log.v("DevTest", "obtainConsumePromoCodeSingle exec");
        RedeemPromoCodeParam redeemPromoCodeParam = new RedeemPromoCodeParam();
        redeemPromoCodeParam.videoId = this.videoId;
        PaymentApiService paymentApiService = (PaymentApiService) ServiceGenerator.createService(PaymentApiService.class);
        try {
            ApiResponse2 execute = paymentApiService.redeemPromoCode(token, redeemPromoCodeParam).execute();
            // A successful status with no body, or with a body whose data is null, still ends in a
            // failure.
            if (execute.type.isSuccessful()) {
                if (execute.value != null) {
                    z = true;
                }
                if (z) {
                    Object obj = ((ApiResponse) execute.value).data;
                    if (obj != null) {
                        return (PromoCodeRedeemResponse) obj;
                    }
                    throw new PromoCodeHelper.WrappedRuntimeException(null);
                }
                throw new PromoCodeHelper.WrappedRuntimeException(null);
            }
            // The error body is read and then closed, passing on any failure while reading it.
            try {
                ResponseErrors.read(execute.metadata);
            } catch (Throwable th) {
                ValueKind.closeFinally(execute.metadata, th);
                throw th;
            }
            ValueKind.closeFinally(execute.metadata, null);
            throw new PromoCodeHelper.WrappedRuntimeException(null);
        } catch (Exception e) {
            throw new PromoCodeHelper.WrappedRuntimeException(e);
        }
    }
}
