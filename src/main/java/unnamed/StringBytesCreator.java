/*
 * Builds a zzaz from a parcel made of tagged fields, keeping a string and a byte array. It reads
 * headers until the end position given by y, routes each field by its id, and then calls l on that
 * end. Fields that never appear stay null in the result.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.auth.zzaz;

public final class StringBytesCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.y(parcel);
        byte[] bytes = null;
        String str = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The cast keeps the low 16 bits of the header as the field id; for example, a header
            // of 0x00080002 gives id 2.
            char c = (char) readInt;
            if (c != 1) {
                switch (c) {
                    case 2:
                        str = SafeParcelReader.g(parcel, readInt);
                        break;
                    case 3:
                        bytes = SafeParcelReader.c(parcel, readInt);
                        break;
                    default:
                        SafeParcelReader.x(parcel, readInt);
                        break;
                }
            } else {
                SafeParcelReader.s(parcel, readInt);
            }
        }
        SafeParcelReader.l(parcel, end);
        return new zzaz(str, bytes);
    }

    @Override
    public final Object[] newArray(int i) {
        // The array is created with the parcelled element type so typed array creation works.
        return new zzaz[i];
    }
}
