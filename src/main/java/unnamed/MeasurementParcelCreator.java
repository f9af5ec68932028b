/*
 * Rebuilds a zzdd from a safe-parcel encoding by reading field headers up to the end position that
 * SafeParcelReader.y returns. Field ids 1, 2, 3, 7 and 8 fill two longs, a flag, a Bundle and a
 * String, and every other id is skipped. Fields absent from the parcel keep their defaults of 0,
 * false or null.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.measurement.zzdd;

public final class MeasurementParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.y(parcel);
        long first = 0;
        boolean flag = false;
        long second = 0;
        Bundle bundle = null;
        String text = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps only the low 16 bits of the header, which are matched as the
            // field id.
            switch ((char) header) {
                case 1:
                    first = SafeParcelReader.u(parcel, header);
                    break;
                case 2:
                    second = SafeParcelReader.u(parcel, header);
                    break;
                case 3:
                    flag = SafeParcelReader.m(parcel, header);
                    break;
                case 4:
                case 5:
                case 6:
                default:
                    // Ids 4 to 6 and any unknown id are passed to x with their header, so reading
                    // continues at the next field.
                    SafeParcelReader.x(parcel, header);
                    break;
                case 7:
                    bundle = SafeParcelReader.b(parcel, header);
                    break;
                case 8:
                    text = SafeParcelReader.g(parcel, header);
                    break;
            }
        }
        SafeParcelReader.l(parcel, end);
        // Constructor order is first, second, flag, bundle, text, which differs from the field-id
        // order 1, 2, 3, 7, 8.
        return new zzdd(first, second, flag, bundle, text);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzdd[size];
    }
}
