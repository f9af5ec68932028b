/*
 * Reads the parcelable stored under "order" in a Bundle, typed as GqlOrder.
 */
package unnamed;

import android.os.Bundle;

import com.zentevia.asiaplay.cloud.model3.GqlOrder;

public final class OrderExtractor {
    public static Object getOrder(Bundle bundle) {
        return bundle.getParcelable("order", GqlOrder.class);
    }
}
