/*
 * Rebuilds a ProxyRequest from a Parcel in the SafeParcel layout. The header gives the end
 * position, and the loop reads tagged fields until it reaches that position, storing each by id
 * and skipping ids it does not know. Fields that never appear keep their defaults: null for the
 * string, byte array and bundle, and zero for the numbers. ensureAtEnd then checks that reading
 * stopped exactly at the end before the request is built.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.proxy.ProxyRequest;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ProxyRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is the data position where this object's fields end.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        byte[] bytes = null;
        Bundle bundle = null;
        long longValue = 0L;
        int versionCode = 0;
        int intValue = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the field id is the low 16 bits of the header
            char fieldId = (char) header;
            // Field ids map as 1 string, 2 int, 3 long, 4 byte array, 5 bundle and 1000 version
            // code; any other id is skipped by its size, so unknown fields do not break reading.
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        if (fieldId != 4) {
                            if (fieldId != 5) {
                                if (fieldId != 1000) {
                                    SafeParcelReader.skipUnknownField(parcel, header);
                                } else {
                                    versionCode = SafeParcelReader.readInt(parcel, header);
                                }
                            } else {
                                bundle = SafeParcelReader.createBundle(parcel, header);
                            }
                        } else {
                            bytes = SafeParcelReader.createByteArray(parcel, header);
                        }
                    } else {
                        longValue = SafeParcelReader.readLong(parcel, header);
                    }
                } else {
                    intValue = SafeParcelReader.readInt(parcel, header);
                }
            } else {
                str = SafeParcelReader.createString(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor takes the version code first, so the argument order differs from the
        // field ids.
        return new ProxyRequest(versionCode, str, intValue, longValue, bytes, bundle);
    }

    @Override
    public final Object[] newArray(int i) {
        // Typed array used when Parcel reads arrays of this type.
        return new ProxyRequest[i];
    }
}
