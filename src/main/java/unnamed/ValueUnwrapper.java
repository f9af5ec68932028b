/*
 * Kotlin function that takes a billing product item and returns its describe() text.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.zentevia.asiaplay.payment.GpBillingProductItem;

public final class ValueUnwrapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        GpBillingProductItem item = (GpBillingProductItem) obj;
        // Throws if the item is null before describe() is called.
        Intrinsics.checkNotNullParameter(item, "it");
        return item.describe();
    }
}
