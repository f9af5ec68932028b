/*
 * Formats a billing UnfetchedProduct as one line of text, for example "productId: p1, productType:
 * subs, statusCode: 0".
 */
package unnamed;

import com.android.billingclient.api.UnfetchedProduct;
import kotlin.jvm.internal.Intrinsics;

public final class UnfetchedProductDescriber implements Callback {
    @Override
    public final Object apply(Object unfetchedProduct) {
        UnfetchedProduct product = (UnfetchedProduct) unfetchedProduct;
        // A null argument fails immediately in the Kotlin parameter check, before any getter is
        // called.
        Intrinsics.checkNotNullParameter(product, "unfetchedProduct");
        String productId = product.getProductId();
        String productType = product.getProductType();
        int statusCode = product.getStatusCode();
        return TextBuilders.newBuilder("productId: ", productId, ", productType: ", productType, ", statusCode: ").append(statusCode)
                .toString();
    }
}
