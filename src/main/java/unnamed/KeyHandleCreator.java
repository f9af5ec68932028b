package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.common.Transport;
import com.google.android.gms.fido.u2f.api.common.KeyHandle;

import java.util.ArrayList;

public final class KeyHandleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        byte[] bytes = null;
        ArrayList transports = null;
        int intValue = 0;
        String stringValue = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char c = (char) header;
            if (c != '\u0001') {
                if (c != '\u0002') {
                    if (c != '\u0003') {
                        if (c != '\u0004') {
                            SafeParcelReader.skipUnknownField(parcel, header);
                            continue;
                        }
                        transports = SafeParcelReader.createTypedList(parcel, header, Transport.CREATOR);
                        continue;
                    }
                    stringValue = SafeParcelReader.createString(parcel, header);
                    continue;
                }
                bytes = SafeParcelReader.createByteArray(parcel, header);
                continue;
            }
            intValue = SafeParcelReader.readInt(parcel, header);
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new KeyHandle(intValue, bytes, stringValue, transports);
    }

    @Override
    public final Object[] newArray(int n) {
        return new KeyHandle[n];
    }
}
