/*
 * Event hit type whose toString serializes a fixed parameter map through
 * MeasurementHit.buildParams.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;

public final class AnalyticsEvent extends MeasurementHit {
    @Override
    public final void copyFrom(MeasurementHit measurementHit) {
        AnalyticsEvent analyticsEvent = (AnalyticsEvent) measurementHit;
        TextUtils.isEmpty(null);
        TextUtils.isEmpty(null);
        TextUtils.isEmpty(null);
    }

    @Override
    public final String toString() {
        // Category, action and label are null and value is 0L, so the text is the same for every
        // instance.
        HashMap map = new HashMap();
        map.put("category", null);
        map.put("action", null);
        map.put("label", null);
        map.put("value", 0L);
        return MeasurementHit.buildParams(0, map);
    }
}
