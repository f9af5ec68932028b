/*
 * Starts a promotion-redeem lookup when subscribed. Each accept creates a PaymentApiService,
 * requests the redeem info for promoCode, and enqueues the call; PromotionRedeemCallback2 receives
 * the emitter and handles the reply.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiservice.PaymentApiService;

public final class PromotionRedeemCallback implements ThrowingConsumer
{
    public final String promoCode;
    
    public PromotionRedeemCallback(final String promoCode) {
        this.promoCode = promoCode;
    }
    
    @Override
    public final void accept(final SingleCreate2.Emitter emitter) {
        ServiceGenerator.createService(PaymentApiService.class).getPromotionRedeemInfo(this.promoCode).enqueue(new PromotionRedeemCallback2(emitter));
    }
}
