/*
 * Acts as both a corruption callback and a value supplier whose behavior depends on an int kind,
 * with shared instances for kinds 1, 5 and 6. It also hosts two static helpers. Corruption is
 * always rethrown, so no replacement value is produced. splitFraction turns one fraction into two
 * weights, and buildPricePlanBundle turns a price plan into an analytics Bundle with fixed
 * fallbacks for absent values.
 */
package unnamed;

import android.os.Bundle;

import androidx.datastore.core.CorruptionException;

import com.zentevia.asiaplay.cloud.model3.GqlPrice;
import com.zentevia.asiaplay.cloud.model3.GqlPricePlanDetail;
import com.zentevia.asiaplay.cloud.model3.GqlPurchaseType;
import com.zentevia.asiaplay.cloud.model3.type.CurrencyType;
import com.zentevia.asiaplay.cloud.model3.type.GqlPricePlanPackageType;
import com.zentevia.asiaplay.commonlib.analytics.EventParams;

import java.util.List;

public class MultiModeProvider implements CorruptionCallback, ValueSupplier2 {

    public static final MultiModeProvider KIND_SIX = new MultiModeProvider(6);
    public final int kind;
    public static final MultiModeProvider KIND_ONE = new MultiModeProvider(1);
    public static final MultiModeProvider KIND_FIVE = new MultiModeProvider(5);

    public MultiModeProvider(int i) {
        this.kind = i;
    }

    @Override
    public Object onCorruption(CorruptionException corruptionException) throws CorruptionException {
        throw corruptionException;
    }

    @Override
    public Object supply() {
        // Kind 5 returns getFlagValue; every other kind, including 1 and 6, returns
        // getLongFlagValue narrowed to int, which keeps only its low 32 bits.
        switch (this.kind) {
            case 5:
                {
                    List flags = FlagList.VALUES;
                    return SingletonProvider5.INSTANCE.get().getFlagValue();
                }
            default:
                {
                    List flags = FlagList.VALUES;
                    return (int) SingletonProvider5.INSTANCE.get().getLongFlagValue();
                }
        }
    }

    /**
     * Splits a fraction into two weights: the first falls from 1 to 0 up to the midpoint,
     * the second rises from 0 to 1 after it.
     */
    public static void splitFraction(float f, float[] fArr) {
        // fArr needs at least two slots. For example, f = 0.25 gives {0.5, 0}, f = 0.5 gives {0,
        // 0} and f = 0.75 gives {0, 0.5}. Inputs are not clamped, so f = 1.5 gives {0, 2}.
        if (f <= 0.5F) {
            fArr[0] = 1.0f - (f * 2.0f);
            fArr[1] = 0.0f;
            return;
        }
        fArr[0] = 0.0f;
        fArr[1] = (f * 2.0f) - 1.0f;
    }

    public static Bundle buildPricePlanBundle(GqlPricePlanDetail detail, int index, GqlPricePlanPackageType packageType) {
        EventBundleBuilder bundleBuilder = new EventBundleBuilder();
        bundleBuilder.setItemId(detail.getId());
        bundleBuilder.setItemName(detail.getTitle());
        GqlPurchaseType type = detail.getPurchaseType();
        String purchaseType;
        // A null purchase type or name falls back to an empty string, while a null package type
        // leaves the category null.
        if (type == null || (purchaseType = type.name()) == null) {
            purchaseType = "";
        }
        bundleBuilder.setItemVariant(purchaseType);
        String currencyName = null;
        bundleBuilder.setItemCategory(packageType != null ? packageType.name() : null);
        // When the plan is not a best offer, the value stored is the literal text "null", not a
        // null value.
        bundleBuilder.setItemCategory2(detail.getBestOffer() ? "bestOffer" : "null");
        bundleBuilder.bundle.putString(EventParams.KEY_INDEX, String.valueOf(index));

        GqlPrice calculatedPrice = detail.getCalculatedPrice();
        // No calculated price means a price of 0 and a null currency.
        bundleBuilder.setPrice(calculatedPrice != null ? calculatedPrice.price : 0.0F);
        GqlPrice currencyPrice = detail.getCalculatedPrice();
        if (currencyPrice != null) {
            CurrencyType currency = currencyPrice.currency;
            if (currency != null) {
                currencyName = currency.name();
            }
        }
        bundleBuilder.setCurrency(currencyName);
        bundleBuilder.setQuantity(detail.getAvailable() ? 1 : 0);
        // Returns a new Bundle built from the builder's bundle rather than the builder's own
        // instance.
        return new Bundle(bundleBuilder.bundle);
    }
}
