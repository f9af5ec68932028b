/*
 * Creates objects from a Parcel by reading headered fields up to a computed end position and
 * keeping a single string value, which is passed to the new object. newArray supplies a typed
 * array of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.internal.zza;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelableStringCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.y(parcel);
            String value = null;
            // Each pass consumes one field, so the loop stops once the data position reaches end;
            // if field 2 never appears, value stays null and null is passed on.
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                // Field id 2 carries the string; any other field is skipped.
                if (((char) header) != 2) {
                    SafeParcelReader.x(parcel, header);
                } else {
                    value = SafeParcelReader.g(parcel, header);
                }
            }
            SafeParcelReader.l(parcel, end);
            return new zza(value);
    }
    @Override
    public final Object[] newArray(int size) {
        return new zza[size];
    }
}
