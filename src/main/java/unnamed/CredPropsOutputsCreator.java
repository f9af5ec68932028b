/*
 * Rebuilds an AuthenticationExtensionsCredPropsOutputs from a parcel by reading headers up to the
 * end position and keeping the boolean stored under field id 1. newArray supplies typed arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsCredPropsOutputs;

public final class CredPropsOutputsCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.y(parcel);
        boolean value = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of each header are the field id. Only id 1 is read: if it appears
            // more than once, the last value wins, and if it is absent the value stays false.
            if (((char) header) != 1) {
                SafeParcelReader.x(parcel, header);
            } else {
                value = SafeParcelReader.m(parcel, header);
            }
        }
        SafeParcelReader.l(parcel, end);
        return new AuthenticationExtensionsCredPropsOutputs(value);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new AuthenticationExtensionsCredPropsOutputs[size];
    }
}
