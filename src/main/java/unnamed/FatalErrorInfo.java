/*
 * MeasurementHit subclass whose toString passes MeasurementHit.format a map with a null
 * description and fatal set to false; mergeTo casts its target, so a different hit type throws
 * ClassCastException.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;

public final class FatalErrorInfo extends MeasurementHit {
    @Override
    public final void mergeTo(MeasurementHit measurementHit) {
        FatalErrorInfo target = (FatalErrorInfo) measurementHit;
        boolean isEmpty = TextUtils.isEmpty(null);
    }

    @Override
    public final String toString() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("description", null);
        hashMap.put("fatal", Boolean.FALSE);
        return MeasurementHit.format(0, hashMap);
    }
}
