/*
 * Maps a billing Purchase to its toString text; a null input fails the Kotlin not-null check
 * before conversion.
 */
package unnamed;

import com.android.billingclient.api.Purchase;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseToString implements UnaryFunction {
    @Override
    public final Object apply(Object value) {
        Purchase purchase = (Purchase) value;
        Intrinsics.checkNotNullParameter(purchase, "it");
        String string = purchase.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        return string;
    }
}
