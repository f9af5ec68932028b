/*
 * Immutable value object for an ad event that holds an event type, the ad, an optional map of
 * extra data and a progress object. It compares, hashes and prints by those four fields. equals
 * and hashCode use the same four fields, so equal events also hash alike.
 */
package unnamed;

import com.google.ads.interactivemedia.v3.internal.zzqe;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

public final class AdEvent implements AdEventInfo {
    public final AdEventInfo.Type type;
    public final AdInfo ad;
    public final Map adData;
    public final AdProgress adProgressInfo;

    public AdEvent(AdEventInfo.Type type, AdInfo ad, Map adData, AdProgress adProgressInfo) {
        this.type = type;
        this.ad = ad;
        this.adData = adData;
        this.adProgressInfo = adProgressInfo;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdEvent)) {
            return false;
        }
        AdEvent adEvent = (AdEvent) obj;
        // The type is compared with != rather than with equals.
        if (this.type != adEvent.type) {
            return false;
        }
        if (!zzqe.a(this.ad, adEvent.ad)) {
            return false;
        }
        if (!zzqe.a(this.adData, adEvent.adData)) {
            return false;
        }
        return zzqe.a(this.adProgressInfo, adEvent.adProgressInfo);
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode gives a null element 0, so any of the four fields may be null here.
        return Arrays.hashCode(new Object[]{this.type, this.ad, this.adData, this.adProgressInfo});
    }

    @Override
    public final String toString() {
        // The format string leaves the closing bracket off on purpose, because the suffix always
        // supplies it.
        String formatted = String.format("AdEvent[type=%s, ad=%s, adProgressInfo=%s", this.type, this.ad, this.adProgressInfo);
        String suffix = "]";
        Map map = this.adData;
        // When adData is null, the text just ends with ']'. Otherwise each key and value is cast
        // to String, so a non-String entry throws ClassCastException. Entries are written as {key:
        // value, key: value} in the map's own iteration order.
        if (map != null) {
            StringBuilder sb = new StringBuilder("{");
            Iterator it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                sb.append((String) entry.getKey());
                sb.append(": ");
                sb.append((String) entry.getValue());
                if (it.hasNext()) {
                    sb.append(", ");
                }
            }
            suffix = ArticleListMapper.concatStrings(", adData=", sb.append("}").toString(), "]");
        }
        return formatted.concat(suffix);
    }
}
