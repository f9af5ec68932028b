/*
 * Measurement hit with network, action and target entries whose toString formats all three as null
 * through MeasurementHit.buildString with 0 as first argument.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;

public final class NetworkActionTargetAttributes extends MeasurementHit {
    @Override // unnamed.MeasurementHit
    public final void mergeFrom(MeasurementHit measurementHit) {
        // The cast makes merging from any other MeasurementHit subtype throw ClassCastException.
        NetworkActionTargetAttributes networkActionTargetAttributes = (NetworkActionTargetAttributes) measurementHit;
        TextUtils.isEmpty(null);
        TextUtils.isEmpty(null);
        TextUtils.isEmpty(null);
    }

    @Override
    public final String toString() {
        HashMap hashMap = new HashMap();
        hashMap.put("network", null);
        hashMap.put("action", null);
        hashMap.put("target", null);
        return MeasurementHit.buildString(0, hashMap);
    }
}
