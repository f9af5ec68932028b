/*
 * Shared stateless Function that casts its argument to zzog and returns its w field; any other
 * argument type throws ClassCastException.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzog;

import java.util.function.Function;

public final class MeasurementFieldExtractor implements Function {
    public static final MeasurementFieldExtractor INSTANCE = new MeasurementFieldExtractor();

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return ((zzog) obj).w;
    }
}
