/*
 * Converts one zzby request into a zzbz value, with the mapping left to implementations.
 */
package unnamed;

import com.google.ads.interactivemedia.v3.impl.data.zzby;
import com.google.ads.interactivemedia.v3.impl.data.zzbz;

public interface RequestAdapter {
    zzbz convert(zzby request);
}
