/*
 * Rebuilds a ChannelIdValue from a Parcel in the SafeParcelable layout. It validates the object
 * header to learn where the object ends, reads tagged fields until the parcel reaches that offset,
 * and then builds the value from the collected fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.u2f.api.common.ChannelIdValue;

public final class ChannelIdValueCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String field3 = null;
        int field2 = 0;
        String field4 = null;
        while (parcel.dataPosition() < end) {
            // Each header holds the field id in its low 16 bits, which the char cast extracts; the
            // full header still goes to the reader so it can find the field's length.
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 2:
                    field2 = SafeParcelReader.readInt(parcel, readInt);
                    continue;
                case 3:
                    field3 = SafeParcelReader.createString(parcel, readInt);
                    continue;
                case 4:
                    field4 = SafeParcelReader.createString(parcel, readInt);
                    continue;
                // Unknown field ids are skipped rather than rejected, so parcels carrying extra
                // fields still load.
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    continue;
            }
        }
        // Throws if reading did not stop exactly at the end offset taken from the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Fields absent from the parcel keep their defaults, 0 and null.
        return new ChannelIdValue(field2, field3, field4);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new ChannelIdValue[size];
    }
}
