/*
 * Rebuilds DeviceMetaData from a safe-parcel Parcel. It reads tagged fields until the object's end
 * position, then constructs the object from the values read. Fields absent from the parcel keep
 * their defaults of 0, false and 0L.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.accounttransfer.DeviceMetaData;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class DeviceMetaDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        boolean isPlugged = false;
        int batteryHealth = 0;
        // validateObjectHeader returns the end position of this object's data, and that position
        // bounds the read loop.
        int queryPos = SafeParcelReader.validateObjectHeader(parcel);

        boolean booleanField = false;
        long longField = 0L;

        while (parcel.dataPosition() < queryPos) {
            int pos = parcel.readInt();
            // The char cast keeps the low 16 bits of the header, which hold the field id. The full
            // header is still passed on so the reader can find the field's size.
            switch ((char) pos) {
                case 1:
                    batteryHealth = SafeParcelReader.readInt(parcel, pos);
                    break;
                case 2:
                    isPlugged = SafeParcelReader.readBoolean(parcel, pos);
                    break;
                case 3:
                    longField = SafeParcelReader.readLong(parcel, pos);
                    break;
                case 4:
                    booleanField = SafeParcelReader.readBoolean(parcel, pos);
                    break;
                default:
                    // Unknown ids are skipped, so parcels written with extra fields can still be
                    // read.
                    SafeParcelReader.skipUnknownField(parcel, pos);
                    break;
            }
        }

        // Checks that reading stopped exactly at the object's end position.
        SafeParcelReader.ensureAtEnd(parcel, queryPos);

        return new DeviceMetaData(batteryHealth, isPlugged, longField, booleanField);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DeviceMetaData[size];
    }
}
