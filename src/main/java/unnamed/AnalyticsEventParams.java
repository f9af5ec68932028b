/*
 * A measurement hit with no values of its own: merging only casts the other hit, and the debug
 * text is built from the same four fixed entries.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;

public final class AnalyticsEventParams extends MeasurementHit {

    @Override // unnamed.MeasurementHit
    public final void mergeTo(MeasurementHit measurementHit) {
        // Only checks the type; this hit carries no values to merge.
        AnalyticsEventParams analyticsEventParams = (AnalyticsEventParams) measurementHit;
        TextUtils.isEmpty(null);
        TextUtils.isEmpty(null);
        TextUtils.isEmpty(null);
    }

    @Override
    public final String toString() {
        // Every key maps to null except timeInMillis, which is zero, so every instance prints the
        // same; the 0 is passed unchanged to toDebugString.
        HashMap hashMap = new HashMap();
        hashMap.put("variableName", null);
        hashMap.put("timeInMillis", Long.valueOf(0L));
        hashMap.put("category", null);
        hashMap.put("label", null);
        return MeasurementHit.toDebugString(0, hashMap);
    }
}
