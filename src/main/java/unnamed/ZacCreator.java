package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ZacCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validate = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        String description = null;
        int httpStatusCode = 0;

        while (parcel.dataPosition() < validate) {
            int field = parcel.readInt();
            switch ((char) field) {
                case '\u0001':
                    version = SafeParcelReader.readInt(parcel, field);
                    break;
                case '\u0002':
                    description = SafeParcelReader.createString(parcel, field);
                    break;
                case '\u0003':
                    httpStatusCode = SafeParcelReader.readInt(parcel, field);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, field);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validate);
        return new com.google.android.gms.common.server.converter.zac(version, httpStatusCode, description);
    }

    @Override
    public final Object[] newArray(int i) {
        return new com.google.android.gms.common.server.converter.zac[i];
    }
}
