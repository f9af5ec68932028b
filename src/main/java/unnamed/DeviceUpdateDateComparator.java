/*
 * Orders GqlDevice objects by their parsed updatedDate, newest first.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model3.GqlDevice;
import com.zentevia.asiaplay.cloud.utils.ParseDateUtils;

import java.util.Comparator;

public final class DeviceUpdateDateComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        // The arguments are swapped (t2 before t), so the order is descending, and a null parse
        // result sorts after every date.
        return kotlin.comparisons.ComparisonsKt.compareValues(ParseDateUtils.parseDate(((GqlDevice) t2).updatedDate), ParseDateUtils.parseDate(((GqlDevice) t).updatedDate));
    }
}
