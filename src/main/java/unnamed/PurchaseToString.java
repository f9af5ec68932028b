package unnamed;

import com.android.billingclient.api.Purchase;

/**
 * Maps a Purchase to its toString text. A null input fails the not-null check first.
 */
public final class PurchaseToString implements UnaryFunction {
    @Override
    public final Object apply(Object value) {
        Purchase purchase = (Purchase) value;
        Intrinsics.checkNotNullParameter("it", purchase);
        String string = purchase.toString();
        Intrinsics.checkNotNullExpressionValue("toString(...)", string);
        return string;
    }
}
