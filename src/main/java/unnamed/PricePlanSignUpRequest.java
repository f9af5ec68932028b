/*
 * Pairs price-plan sign-up info with a no-argument completion callback. Both are stored exactly as
 * given, with no checks.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model3.GqlPricePlanSignUpInfo;

public final class PricePlanSignUpRequest {
    public final NoArgFunction<VoidResult> completion;
    public final GqlPricePlanSignUpInfo info;

    public PricePlanSignUpRequest(GqlPricePlanSignUpInfo gqlPricePlanSignUpInfo, NoArgFunction<VoidResult> completion) {
        this.info = gqlPricePlanSignUpInfo;
        this.completion = completion;
    }
}
