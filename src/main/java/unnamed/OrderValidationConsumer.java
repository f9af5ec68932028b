/*
 * Takes a validated current-order result and publishes it to the user profile view model's
 * currentOrder holder.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model3.GqlValidCurrentOrderOutput;
import kotlin.jvm.internal.Intrinsics;
import com.zentevia.asiaplay.viewmodel.UserProfileViewModel;

public final class OrderValidationConsumer implements Consumer3 {
    /**
     * Typed as Object but must be a UserProfileViewModel, since accept casts it on every call.
     */
    public final Object holder;

    public OrderValidationConsumer(Object holder) {
        this.holder = holder;
    }


    @Override // unnamed.Consumer3
    public void accept(final Object obj) {
        GqlValidCurrentOrderOutput gqlValidCurrentOrderOutput = (GqlValidCurrentOrderOutput) obj;
        // Throws on a null result before the view model is touched, so observers never receive
        // null from here.
        Intrinsics.checkNotNullParameter(gqlValidCurrentOrderOutput, "");
        ((UserProfileViewModel) holder).currentOrder.setValue(gqlValidCurrentOrderOutput);
    }
}
