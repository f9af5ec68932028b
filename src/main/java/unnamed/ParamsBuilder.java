/*
 * Callers fill params, promos, items and the named groups, optionally set parent, and then call
 * buildParams to get one flat HashMap. The map is written in a fixed order, and a later write
 * replaces an earlier one under the same key. The order is own params, then the parent's a map,
 * then promotion entries, then product entries, then impression entries. Each of the last three is
 * keyed by a prefix that hna.a derives from a 1-based counter and a fixed prefix string.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builder that collects params, promotions, products and named
 * impression lists and flattens them into a single param map.
 */
public class ParamsBuilder<T extends ParamsBuilder> {
    /**
     * Optional; when null, buildParams adds no inherited entries.
     */
    public yv6 parent;
    public final HashMap<String, String> params = new HashMap<>();
    /**
     * Impression lists keyed by list name; a list is created the first time its name is used and
     * keeps entries in the order they were added.
     */
    public final HashMap<String, List<xv6>> groups = new HashMap<>();
    public final ArrayList<jy6> promos = new ArrayList<>();
    public final ArrayList<xv6> items = new ArrayList<>();

    /***
     * Adds the entry to the impression list with the given name.
     *
     * @param entry A product entry
     * @param list The impression list name; null is treated as an empty name.
     */
    public final void addEntry(final xv6 entry, final String list) {
        // A null name and an empty name share one list, and buildParams writes no name entry for
        // that list.
        final String listName = list == null ? "" : list;
        if (!groups.containsKey(listName)) {
            groups.put(listName, new ArrayList<xv6>());
        }
        this.groups.get(listName).add(entry);
    }

    public final HashMap<String, String> buildParams() {
        HashMap<String, String> hitParams = new HashMap(this.params);
        int promotionIndex = 1;
        int productIndex = 1;

        if (this.parent != null) {
            final HashMap<String, String> parentParams = new HashMap(this.parent.a);
            // Applied after the copy of this builder's own params, so a parent value replaces an
            // own value under the same key.
            hitParams.putAll(parentParams);
        }

        // Promotions are numbered from 1 in list order, so the first one gets the prefix built
        // from index 1.
        for (jy6 promotion : this.promos) {
            String promoParam = hna.a(promotionIndex, "&promo");
            Map<String, String> promoParams = promotion.a(promoParam);
            hitParams.putAll(promoParams);
            promotionIndex++;
        }

        // Products get their own counter that also starts at 1, independent of the promotion
        // counter.
        for (xv6 product : this.items) {
            String prodParam = hna.a(productIndex, "&pr");
            Map<String, String> prodParams = product.a(prodParam);
            hitParams.putAll(prodParams);
            productIndex++;
        }

        int impListIndex = 1;
        // Lists are visited in HashMap iteration order, so which list receives index 1, 2 and so
        // on does not follow the order in which the names were first added.
        for (Map.Entry<String, List<xv6>> entry : this.groups.entrySet()) {
            final List<xv6> impList = entry.getValue();
            int impIndex = 1;
            final String impListParam = hna.a(impListIndex, "&il");

            for (xv6 impression : impList) {
                // The item key is the list prefix followed by the item prefix, and the item
                // counter restarts at 1 for every list.
                final String impProductParam =
                        impListParam.concat(hna.a(impIndex, "pi"));
                final Map<String, String> impParams =
                        impression.a(impProductParam);
                hitParams.putAll(impParams);
                impIndex++;
            }

            final String key = entry.getKey();
            // Only a non-empty name is written, under the list prefix plus "nm"; the unnamed list
            // still contributes its items.
            if (!TextUtils.isEmpty(key)) {
                hitParams.put(impListParam.concat("nm"), key);
            }

            impListIndex++;
        }

        return hitParams;
    }

    public final void putParam(String key, String val) {
        this.params.put(key, val);
    }
}
