package unnamed;

import com.android.billingclient.api.UnfetchedProduct;

public final class UnfetchedProductDescriber implements Callback {
    @Override
    public final Object apply(Object unfetchedProduct) {
        UnfetchedProduct product = (UnfetchedProduct) unfetchedProduct;
        y84.e("unfetchedProduct", product);
        String productId = product.getProductId();
        String productType = product.getProductType();
        int statusCode = product.getStatusCode();
        return TextBuilders.newBuilder("productId: ", productId, ", productType: ", productType, ", statusCode: ").append(statusCode)
                .toString();
    }
}
