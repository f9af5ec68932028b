/*
 * Holds the products, promotions and impressions of one measurement hit, where impressions map a
 * list name to its products. mergeInto appends all three onto another hit, and toString reports
 * only the collections that are non-empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class EcommerceHitData extends MeasurementHit {
    public final ArrayList products = new ArrayList();
    public final ArrayList promotions = new ArrayList();
    public final HashMap impressions = new HashMap();

    @Override
    public final void mergeInto(MeasurementHit measurementHit) {
        // A target that is not an EcommerceHitData fails this cast with ClassCastException.
        // Products and promotions are appended in order, and duplicates are kept.
        EcommerceHitData ecommerceHitData = (EcommerceHitData) measurementHit;
        ArrayList arrayList = ecommerceHitData.products;
        HashMap hashMap = ecommerceHitData.impressions;
        arrayList.addAll(this.products);
        ArrayList arrayList2 = this.promotions;
        ArrayList arrayList3 = ecommerceHitData.promotions;
        arrayList3.addAll(arrayList2);
        for (Map.Entry entry : (Set<Map.Entry>) this.impressions.entrySet()) {
            String str = (String) entry.getKey();
            for (ImpressionProduct product : (List<ImpressionProduct>) entry.getValue()) {
                if (product != null) {
                    String listName;
                    // A null key is merged under "", and null products are skipped; for example,
                    // {null: [p1, null]} adds only p1 under "".
                    if (str == null) {
                        listName = "";
                    } else {
                        listName = str;
                    }
                    // The target gets a new list only for a name it lacks; an existing list is
                    // extended, not replaced.
                    if (!hashMap.containsKey(listName)) {
                        hashMap.put(listName, new ArrayList());
                    }
                    ((List) hashMap.get(listName)).add(product);
                }
            }
        }
    }

    @Override
    public final String toString() {
        HashMap hashMap = new HashMap();
        ArrayList arrayList = this.products;
        if (!arrayList.isEmpty()) {
            hashMap.put("products", arrayList);
        }
        ArrayList arrayList2 = this.promotions;
        if (!arrayList2.isEmpty()) {
            hashMap.put("promotions", arrayList2);
        }
        HashMap hashMap2 = this.impressions;
        if (!hashMap2.isEmpty()) {
            hashMap.put("impressions", hashMap2);
        }
        // productAction is always present with a null value, unlike the other keys, which appear
        // only when non-empty.
        hashMap.put("productAction", null);
        return MeasurementHit.format(0, hashMap);
    }
}
