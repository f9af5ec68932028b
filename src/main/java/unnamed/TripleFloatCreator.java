/*
 * Parcelable creator that rebuilds a zzat from a SafeParcel. It reads floats for field ids 2, 3
 * and 4 and skips any other id. It then checks that reading ended at the object's end and builds
 * the object from the three values.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.zzat;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TripleFloatCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zzat[i];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // y is the end position of this object's data, and the loop below reads field headers
        // until it reaches y.
        int y = SafeParcelReader.validateObjectHeader(parcel);
        // A field missing from the parcel leaves its value at 0.0f.
        float f = 0.0f;
        float f2 = 0.0f;
        float f3 = 0.0f;
        while (parcel.dataPosition() < y) {
            int readInt = parcel.readInt();
            // the low 16 bits of the header hold the field id
            char c = (char) readInt;
            if (c == 2) {
                f = SafeParcelReader.readFloat(parcel, readInt);
            } else if (c == 3) {
                f2 = SafeParcelReader.readFloat(parcel, readInt);
            } else if (c != 4) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                f3 = SafeParcelReader.readFloat(parcel, readInt);
            }
        }
        // Checks that the read position stopped exactly at y before the object is built.
        SafeParcelReader.ensureAtEnd(parcel, y);
        return new zzat(f, f2, f3);
    }
}
