/*
 * Rebuilds a ClearRegistryResponse from a parcel by walking field headers up to the end offset,
 * keeping field 1 as the boolean result and skipping every other field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.identitycredentials.ClearRegistryResponse;

public final class ClearRegistryResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.y(parcel);
        // Stays false when field 1 is absent; if field 1 appears twice, the later value wins.
        boolean value = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if (((char) header) != 1) {
                SafeParcelReader.x(parcel, header);
            } else {
                value = SafeParcelReader.m(parcel, header);
            }
        }
        SafeParcelReader.l(parcel, end);
        return new ClearRegistryResponse(value);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ClearRegistryResponse[size];
    }
}
